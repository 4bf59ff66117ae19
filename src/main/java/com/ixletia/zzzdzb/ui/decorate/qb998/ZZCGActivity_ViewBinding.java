/*
 * Binds the activity's ivImg field to the R.id.iv_img ImageView, found under either the window's
 * decor view or a given root view, and sets it back to null in unbind, which may run only once per
 * binding.
 */
package com.ixletia.zzzdzb.ui.decorate.qb998;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;

public class ZZCGActivity_ViewBinding implements Unbinder {
  private ZZCGActivity target;

  @UiThread
  public ZZCGActivity_ViewBinding(ZZCGActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZZCGActivity_ViewBinding(ZZCGActivity target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZZCGActivity target = this.target;
    // A second call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
  }
}
