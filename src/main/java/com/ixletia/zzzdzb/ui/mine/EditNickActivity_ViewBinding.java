/*
 * Binds et_nick to etNick and sends clicks on iv_clear and tv_save to onViewClicked through
 * DebouncingOnClickListener, which drops clicks that arrive in quick succession. Both clicked
 * views are kept in fields so unbind can detach their listeners and clear every reference to the
 * activity.
 */
package com.ixletia.zzzdzb.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;

public class EditNickActivity_ViewBinding implements Unbinder {
  private EditNickActivity target;

  /**
   * Held only so unbind can remove the listener that was set on it.
   */
  private View clearButton;

  private View saveButton;

  @UiThread
  public EditNickActivity_ViewBinding(EditNickActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditNickActivity_ViewBinding(final EditNickActivity target, View source) {
    this.target = target;

    target.etNick = Utils.findRequiredViewAsType(source, R.id.et_nick, "field 'etNick'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onViewClicked'");
    clearButton = view;
    // Clicks pass through DebouncingOnClickListener, so a fast double tap on save calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    saveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditNickActivity target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNick = null;

    // Removing the listeners means the views no longer hold listeners that call back into the
    // activity.
    clearButton.setOnClickListener(null);
    clearButton = null;
    saveButton.setOnClickListener(null);
    saveButton = null;
  }
}
