/*
 * Binds the views of a GoodsMatDetailActivity layout to that activity's fields and wires five
 * clickable views to its onViewClicked handler. The constructor looks up each required view by id
 * inside the source view and casts it to the field's declared type. For clickable views it also
 * keeps the view in a private field of this binder. unbind then detaches those listeners and nulls
 * every bound field. An instance supports exactly one unbind after construction; a second call
 * throws.
 */
package com.ixletia.zzzdzb.ui.budget.materials;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;
import com.flyco.roundview.RoundTextView;
import com.youth.banner.Banner;

public class GoodsMatDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; null means the bindings were already cleared, which unbind
   * checks.
   */
  private GoodsMatDetailActivity target;

  /**
   * Click-source views are kept here only so unbind can remove their listeners; iv_go_shop,
   * tv_go_shop and iv_share have no matching field on the activity.
   */
  private View viewTvCollect;

  private View viewTvAddCart;

  private View viewIvGoShop;

  private View viewTvGoShop;

  private View viewIvShare;

  @UiThread
  public GoodsMatDetailActivity_ViewBinding(GoodsMatDetailActivity target) {
    // Searches the window's decor view, so the activity's content layout must already be set, or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsMatDetailActivity_ViewBinding(final GoodsMatDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, because those need the plain View both for the listener and
    // for the cast field.
    View view;
    // A required lookup fails with an error quoting the description string when the id is missing
    // or the view is not of the requested class.
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.id_banner, "field 'mBannerView'", Banner.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.recyclerViewProduct = Utils.findRequiredViewAsType(source, R.id.recycler_view_product, "field 'recyclerViewProduct'", RecyclerView.class);
    target.tvHtmlDetail = Utils.findRequiredViewAsType(source, R.id.tv_html_detail, "field 'tvHtmlDetail'", TextView.class);
    // Looked up as a plain View first so the same reference can be cast into the field and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    viewTvCollect = view;
    // The debouncing listener ignores a click that follows another debounced click too closely,
    // which guards against double taps firing the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view routes to this one handler, so it must tell them apart by the
        // clicked view's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_cart, "field 'tvAddCart' and method 'onViewClicked'");
    target.tvAddCart = Utils.castView(view, R.id.tv_add_cart, "field 'tvAddCart'", RoundTextView.class);
    viewTvAddCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFQuantityType2 = Utils.findRequiredViewAsType(source, R.id.tv_fQuantity_type2, "field 'tvFQuantityType2'", TextView.class);
    target.tvFPriceType22 = Utils.findRequiredViewAsType(source, R.id.tv_fPrice_type22, "field 'tvFPriceType22'", TextView.class);
    target.tvFAmountType2 = Utils.findRequiredViewAsType(source, R.id.tv_fAmount_type2, "field 'tvFAmountType2'", TextView.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tvSale'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.tvAreaPosition = Utils.findRequiredViewAsType(source, R.id.tv_area_position, "field 'tvAreaPosition'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvBottomContent = Utils.findRequiredViewAsType(source, R.id.tv_bottom_content, "field 'tvBottomContent'", TextView.class);
    target.tvMiddlePosition = Utils.findRequiredViewAsType(source, R.id.tv_middle_position, "field 'tvMiddlePosition'", TextView.class);
    target.tvMiddleArea = Utils.findRequiredViewAsType(source, R.id.tv_middle_area, "field 'tvMiddleArea'", TextView.class);
    target.tvMiddlePrice = Utils.findRequiredViewAsType(source, R.id.tv_middle_price, "field 'tvMiddlePrice'", TextView.class);
    // Listener only: this view is bound to no activity field.
    view = Utils.findRequiredView(source, R.id.iv_go_shop, "method 'onViewClicked'");
    viewIvGoShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_shop, "method 'onViewClicked'");
    viewTvGoShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    viewIvShare = view;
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
    GoodsMatDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise null already-cleared fields and
    // dereference the null listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a later call hits the check above.
    this.target = null;

    // Dropping the references means the activity no longer reaches the view tree through these
    // fields after unbinding.
    target.mBannerView = null;
    target.tvName = null;
    target.tvPrice = null;
    target.recyclerViewProduct = null;
    target.tvHtmlDetail = null;
    target.tvCollect = null;
    target.tvAddCart = null;
    target.tvFQuantityType2 = null;
    target.tvFPriceType22 = null;
    target.tvFAmountType2 = null;
    target.tvSale = null;
    target.tvOriginalPrice = null;
    target.tvAreaPosition = null;
    target.llContent = null;
    target.tvBottomContent = null;
    target.tvMiddlePosition = null;
    target.tvMiddleArea = null;
    target.tvMiddlePrice = null;

    // The anonymous listeners capture the activity, so removing them stops these views from
    // keeping it alive.
    viewTvCollect.setOnClickListener(null);
    viewTvCollect = null;
    viewTvAddCart.setOnClickListener(null);
    viewTvAddCart = null;
    viewIvGoShop.setOnClickListener(null);
    viewIvGoShop = null;
    viewTvGoShop.setOnClickListener(null);
    viewTvGoShop = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
  }
}
