/*
 * Connects WalletActivity to its layout. The constructor finds the balance text view and the two
 * buttons under the given root view. It sends clicks on both buttons to the activity's click
 * method through debounced listeners. unbind undoes this once, clearing the field and both
 * listeners so the views no longer point at the activity.
 */
package com.ixletia.zzzdzb.ui.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  private View accountDetailsView;

  private View rechargeView;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // With no explicit root, the window's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    target.mWalletView = Utils.findRequiredViewAsType(source, R.id.wallet, "field 'mWalletView'", AppCompatTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.account_details, "method 'click'");
    accountDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge, "method 'click'");
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWalletView = null;

    accountDetailsView.setOnClickListener(null);
    accountDetailsView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
  }
}
