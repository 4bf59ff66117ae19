/*
 * Binds the views of a goods detail screen into fields of GoodsDetailActivity and later clears
 * them. The constructor looks up each view by resource id inside a source view and assigns it to
 * the matching activity field, so those fields must be reachable from this package. unbind nulls
 * the same fields and the stored target, so the activity keeps no view references after teardown.
 * A binding is used once: bind first, then unbind a single time.
 */
package com.ixletia.zzzdzb.ui.budget.configuration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;
import com.flyco.roundview.RoundTextView;
import com.youth.banner.Banner;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set to null by the first unbind, which is how a
   * second unbind is detected.
   */
  private GoodsDetailActivity target;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // The window's decor view is the search root, so every id must be present in the activity's
    // inflated window. The content view must already be set, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is not found or the view is not of
    // the given class. A layout missing any of these ids stops binding at that lookup.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.id_banner, "field 'mBannerView'", Banner.class);
    target.rtvGQ = Utils.findRequiredViewAsType(source, R.id.rtv_gq, "field 'rtvGQ'", RoundTextView.class);
    target.rtvLQ = Utils.findRequiredViewAsType(source, R.id.rtv_lq, "field 'rtvLQ'", RoundTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvFPrice3 = Utils.findRequiredViewAsType(source, R.id.tv_fPrice3, "field 'tvFPrice3'", TextView.class);
    target.tvFPrice4 = Utils.findRequiredViewAsType(source, R.id.tv_fPrice4, "field 'tvFPrice4'", TextView.class);
    target.tvFAmount = Utils.findRequiredViewAsType(source, R.id.tv_fAmount, "field 'tvFAmount'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.llType1 = Utils.findRequiredViewAsType(source, R.id.ll_type_1, "field 'llType1'", LinearLayout.class);
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip_1, "field 'tvTip1'", TextView.class);
    target.tvTipGq = Utils.findRequiredViewAsType(source, R.id.tv_tip_gq, "field 'tvTipGq'", TextView.class);
    target.tvAmountJG = Utils.findRequiredViewAsType(source, R.id.tv_fAmountJG, "field 'tvAmountJG'", TextView.class);
    target.llMiddle = Utils.findRequiredViewAsType(source, R.id.ll_middle, "field 'llMiddle'", LinearLayout.class);
    // Plain View fields are fetched without a type check, so a view of any class with this id is
    // accepted.
    target.viewDiMiddle = Utils.findRequiredView(source, R.id.view_di_middle, "field 'viewDiMiddle'");
    target.tvFQuantityType2 = Utils.findRequiredViewAsType(source, R.id.tv_fQuantity_type2, "field 'tvFQuantityType2'", TextView.class);
    target.tvFPriceType22 = Utils.findRequiredViewAsType(source, R.id.tv_fPrice_type22, "field 'tvFPriceType22'", TextView.class);
    target.tvFAmountType2 = Utils.findRequiredViewAsType(source, R.id.tv_fAmount_type2, "field 'tvFAmountType2'", TextView.class);
    target.viewSyfcSpace = Utils.findRequiredView(source, R.id.view_syfc_space, "field 'viewSyfcSpace'");
    target.llSyfc = Utils.findRequiredViewAsType(source, R.id.ll_syfc, "field 'llSyfc'", LinearLayout.class);
    target.viewSyfcDi = Utils.findRequiredView(source, R.id.view_syfc_di, "field 'viewSyfcDi'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // A second call throws instead of passing silently, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null so the views can be collected even if the activity object
    // lives on. Code that reads these fields after unbind sees null.
    target.recyclerView = null;
    target.mBannerView = null;
    target.rtvGQ = null;
    target.rtvLQ = null;
    target.tvName = null;
    target.tvFPrice3 = null;
    target.tvFPrice4 = null;
    target.tvFAmount = null;
    target.tvRemark = null;
    target.llType1 = null;
    target.tvTip1 = null;
    target.tvTipGq = null;
    target.tvAmountJG = null;
    target.llMiddle = null;
    target.viewDiMiddle = null;
    target.tvFQuantityType2 = null;
    target.tvFPriceType22 = null;
    target.tvFAmountType2 = null;
    target.viewSyfcSpace = null;
    target.llSyfc = null;
    target.viewSyfcDi = null;
  }
}
