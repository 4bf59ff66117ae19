/*
 * Connects WalletPayActivity's amount field, WeChat icon and pay button, and routes taps on the
 * icon and the button into the activity's click method. unbind clears the three fields and removes
 * both listeners.
 */
package com.ixletia.zzzdzb.ui.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;
import com.flyco.roundview.RoundTextView;

public class WalletPayActivity_ViewBinding implements Unbinder {
  private WalletPayActivity target;

  /**
   * Kept only so unbind can detach the listener from this view.
   */
  private View imgWechatView;

  private View goPayView;

  @UiThread
  public WalletPayActivity_ViewBinding(WalletPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletPayActivity_ViewBinding(final WalletPayActivity target, View source) {
    this.target = target;

    View view;
    target.payWayTvPrice = Utils.findRequiredViewAsType(source, R.id.payWayTvPrice, "field 'payWayTvPrice'", AppCompatEditText.class);
    // Looks the view up once and casts it separately, so the same view serves both as the field
    // and as the click source.
    view = Utils.findRequiredView(source, R.id.img_wechat, "field 'imgWechat' and method 'click'");
    target.imgWechat = Utils.castView(view, R.id.img_wechat, "field 'imgWechat'", ImageView.class);
    imgWechatView = view;
    // DebouncingOnClickListener ignores further taps until the current one has been dispatched, so
    // a rapid double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_pay, "field 'goPay' and method 'click'");
    target.goPay = Utils.castView(view, R.id.go_pay, "field 'goPay'", RoundTextView.class);
    goPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletPayActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payWayTvPrice = null;
    target.imgWechat = null;
    target.goPay = null;

    // Removing the listeners drops the anonymous classes that reference the activity.
    imgWechatView.setOnClickListener(null);
    imgWechatView = null;
    goPayView.setOnClickListener(null);
    goPayView = null;
  }
}
