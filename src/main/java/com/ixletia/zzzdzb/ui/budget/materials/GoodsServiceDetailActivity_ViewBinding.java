/*
 * Binds the banner, remark and name views of GoodsServiceDetailActivity's layout to its fields,
 * with no click handlers. Each lookup is required and typed, so a missing or wrongly typed view
 * fails at bind time. unbind nulls the three fields and throws if called a second time.
 */
package com.ixletia.zzzdzb.ui.budget.materials;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;
import com.youth.banner.Banner;

public class GoodsServiceDetailActivity_ViewBinding implements Unbinder {
  private GoodsServiceDetailActivity target;

  @UiThread
  public GoodsServiceDetailActivity_ViewBinding(GoodsServiceDetailActivity target) {
    // Uses the window's decor view as the search root, so the content layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsServiceDetailActivity_ViewBinding(GoodsServiceDetailActivity target, View source) {
    this.target = target;

    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.id_banner, "field 'mBannerView'", Banner.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsServiceDetailActivity target = this.target;
    // The target is nulled on the first unbind, so a repeat call fails here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerView = null;
    target.tvRemark = null;
    target.tvName = null;
  }
}
