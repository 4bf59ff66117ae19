/*
 * Connects ShopActivity's view fields to views found under a root view, and sends clicks on five
 * of those views to onViewClicked. The constructor looks up each view and wires the click
 * listeners, and unbind reverses every step. Each lookup is a required one: ButterKnife's Utils
 * throws if an id is missing from the layout or the view has the wrong type.
 */
package com.ixletia.zzzdzb.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;
import com.flyco.roundview.RoundTextView;
import com.flyco.tablayout.CommonTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public class ShopActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which is how a second unbind call is detected.
   */
  private ShopActivity target;

  /**
   * Each of the five fields keeps a clicked view so that unbind can remove its listener. tv_add_ys
   * has no activity field, so this class holds its only reference.
   */
  private View view2131296558;

  private View view2131296560;

  private View view2131296514;

  private View view2131296960;

  private View view2131296550;

  @UiThread
  public ShopActivity_ViewBinding(ShopActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopActivity_ViewBinding(final ShopActivity target, View source) {
    this.target = target;

    View view;
    // Field-only bindings: each view is found and cast in one step, with no click listener
    // attached.
    target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'ivTopBg'", ImageView.class);
    target.viewDi = Utils.findRequiredView(source, R.id.view_di, "field 'viewDi'");
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvShopLocation = Utils.findRequiredViewAsType(source, R.id.tv_shop_location, "field 'tvShopLocation'", TextView.class);
    target.tvSale1 = Utils.findRequiredViewAsType(source, R.id.tv_sale_1, "field 'tvSale1'", TextView.class);
    target.ivShopIcon = Utils.findRequiredViewAsType(source, R.id.iv_shop_icon, "field 'ivShopIcon'", RoundedImageView.class);
    // iv_search is both a field and a click target, so the view is looked up once and then cast
    // for the field. The same view object is also kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view2131296558 = view;
    // The DebouncingOnClickListener from ButterKnife ignores a second click that arrives before
    // its reset, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view2131296560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    view2131296514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShopCityType = Utils.findRequiredViewAsType(source, R.id.tv_shop_city_type, "field 'tvShopCityType'", RoundTextView.class);
    target.mTabLayout_1 = Utils.findRequiredViewAsType(source, R.id.tl_1, "field 'mTabLayout_1'", CommonTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_2, "field 'mViewPager'", ViewPager.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.llBottomBg = Utils.findRequiredViewAsType(source, R.id.ll_bottom_bg, "field 'llBottomBg'", LinearLayout.class);
    target.tvBottomMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvBottomMsg'", TextView.class);
    target.tvBottomPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvBottomPrice'", TextView.class);
    target.ivBottomGWL = Utils.findRequiredViewAsType(source, R.id.iv_gwl, "field 'ivBottomGWL'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_my_collect, "field 'ivMyCollect' and method 'onViewClicked'");
    target.ivMyCollect = Utils.castView(view, R.id.iv_my_collect, "field 'ivMyCollect'", ImageView.class);
    view2131296960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_add_ys is bound only for clicks; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.tv_add_ys, "method 'onViewClicked'");
    view2131296550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopActivity target = this.target;
    // Calling unbind a second time throws instead of clearing the references again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the activity from holding on to views after unbinding.
    target.ivTopBg = null;
    target.viewDi = null;
    target.tvShopName = null;
    target.tvShopLocation = null;
    target.tvSale1 = null;
    target.ivShopIcon = null;
    target.ivSearch = null;
    target.ivShare = null;
    target.ivCollect = null;
    target.tvShopCityType = null;
    target.mTabLayout_1 = null;
    target.mViewPager = null;
    target.rlBottom = null;
    target.llBottomBg = null;
    target.tvBottomMsg = null;
    target.tvBottomPrice = null;
    target.ivBottomGWL = null;
    target.ivMyCollect = null;

    // Each listener refers to target, so removing it breaks the link from the view back to the
    // activity before the stored view is dropped.
    view2131296558.setOnClickListener(null);
    view2131296558 = null;
    view2131296560.setOnClickListener(null);
    view2131296560 = null;
    view2131296514.setOnClickListener(null);
    view2131296514 = null;
    view2131296960.setOnClickListener(null);
    view2131296960 = null;
    view2131296550.setOnClickListener(null);
    view2131296550 = null;
  }
}
