/*
 * Connects a MaterialMallDzbFragment to the views of its inflated layout. The constructor looks up
 * each view by resource id in the given root, casts it, and stores it in a field of the fragment.
 * It also installs click listeners on six of those views, and all six forward to the fragment's
 * btnClick. Those six views are kept here as well, so that unbind can detach the listeners later.
 * unbind can run only once per binding; it nulls every fragment field the constructor set and
 * removes every listener it added, so the fragment holds no views once unbound.
 */
package com.ixletia.zzzdzb.ui.dzb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class MaterialMallDzbFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; the constructor sets it and unbind resets it to null, which unbind
   * then treats as its already-unbound marker.
   */
  private MaterialMallDzbFragment target;

  /**
   * This and the five View fields below hold the views that carry a click listener, so unbind can
   * remove each listener even after the fragment's typed field has been nulled.
   */
  private View tvLocationView;

  private View tvScanView;

  private View llAllBusinessCircleView;

  private View llAllCategoriesView;

  private View llHotStyleView;

  private View rlFilterView;

  /**
   * Must run on the UI thread, and source is the root of the fragment's layout. Every lookup is
   * required, so a layout lacking any of these ids, or holding a view of another class under one,
   * makes Butter Knife throw, and the fragment is left with only the fields assigned before that
   * point.
   */
  @UiThread
  public MaterialMallDzbFragment_ViewBinding(final MaterialMallDzbFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each view that gets both a field and a click listener.
    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.id_banner, "field 'mBannerView'", Banner.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // Clickable views are found untyped first so the same View object can be cast into the field,
    // kept here, and given a listener; the description string is what appears in the error if the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'btnClick'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    tvLocationView = view;
    // The debouncing listener drops further clicks until the main thread has processed the
    // previous one, so a quick double tap calls btnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same method with the clicked view, so btnClick has to tell
        // the sources apart by the view's id.
        target.btnClick(v);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_scan, "field 'tvScan' and method 'btnClick'");
    target.tvScan = Utils.castView(view, R.id.tv_scan, "field 'tvScan'", TextView.class);
    tvScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    target.tvAllBusinessCircle = Utils.findRequiredViewAsType(source, R.id.tv_all_business_circle, "field 'tvAllBusinessCircle'", TextView.class);
    target.ivAllBusinessCircle = Utils.findRequiredViewAsType(source, R.id.iv_all_business_circle, "field 'ivAllBusinessCircle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_all_business_circle, "field 'llAllBusinessCircle' and method 'btnClick'");
    target.llAllBusinessCircle = Utils.castView(view, R.id.ll_all_business_circle, "field 'llAllBusinessCircle'", RelativeLayout.class);
    llAllBusinessCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    target.tvAllCategories = Utils.findRequiredViewAsType(source, R.id.tv_all_categories, "field 'tvAllCategories'", TextView.class);
    target.ivAllCategories = Utils.findRequiredViewAsType(source, R.id.iv_all_categories, "field 'ivAllCategories'", ImageView.class);
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    target.ivFilter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_all_categories, "field 'llAllCategories' and method 'btnClick'");
    target.llAllCategories = Utils.castView(view, R.id.ll_all_categories, "field 'llAllCategories'", RelativeLayout.class);
    llAllCategoriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    target.tvHotStyle = Utils.findRequiredViewAsType(source, R.id.tv_hot_style, "field 'tvHotStyle'", TextView.class);
    target.ivHotStyle = Utils.findRequiredViewAsType(source, R.id.iv_hot_style, "field 'ivHotStyle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_hot_style, "field 'llHotStyle' and method 'btnClick'");
    target.llHotStyle = Utils.castView(view, R.id.ll_hot_style, "field 'llHotStyle'", RelativeLayout.class);
    llHotStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    // The field named mRlBg is bound to the ll_search_top view and typed as LinearLayout; the
    // field name and the id differ, so search by the id when changing the layout.
    target.mRlBg = Utils.findRequiredViewAsType(source, R.id.ll_search_top, "field 'mRlBg'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // Bound without a type, so the field receives a plain View and any view class under this id is
    // accepted.
    target.viewAllBusinessCircleDi = Utils.findRequiredView(source, R.id.view_all_business_circle_di, "field 'viewAllBusinessCircleDi'");
    target.lllAllBusinessCircle = Utils.findRequiredViewAsType(source, R.id.lll_all_business_circle, "field 'lllAllBusinessCircle'", RelativeLayout.class);
    target.viewAllCategoriesDi = Utils.findRequiredView(source, R.id.view_all_categories_di, "field 'viewAllCategoriesDi'");
    target.lllAllCategories = Utils.findRequiredViewAsType(source, R.id.lll_all_categories, "field 'lllAllCategories'", RelativeLayout.class);
    target.viewHotStyleDi = Utils.findRequiredView(source, R.id.view_hot_style_di, "field 'viewHotStyleDi'");
    target.lllHotStyle = Utils.findRequiredViewAsType(source, R.id.lll_hot_style, "field 'lllHotStyle'", RelativeLayout.class);
    // Last of the six clickable views; like the others it routes to btnClick.
    view = Utils.findRequiredView(source, R.id.rl_filter, "field 'rlFilter' and method 'btnClick'");
    target.rlFilter = Utils.castView(view, R.id.rl_filter, "field 'rlFilter'", RelativeLayout.class);
    rlFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * Releases what the constructor set up; a second call throws IllegalStateException rather than
   * doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    MaterialMallDzbFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first marks this binding as spent before any field is touched.
    this.target = null;

    target.mRecyclerView = null;
    target.mBannerView = null;
    target.etSearch = null;
    target.tvLocation = null;
    target.toolbarTitle = null;
    target.tvNum = null;
    target.ivShare = null;
    target.toolbar = null;
    target.appbarLayout = null;
    target.ivSearch = null;
    target.tvScan = null;
    target.tvAllBusinessCircle = null;
    target.ivAllBusinessCircle = null;
    target.llAllBusinessCircle = null;
    target.tvAllCategories = null;
    target.ivAllCategories = null;
    target.tvFilter = null;
    target.ivFilter = null;
    target.llAllCategories = null;
    target.tvHotStyle = null;
    target.ivHotStyle = null;
    target.llHotStyle = null;
    target.mRlBg = null;
    target.scrollView = null;
    target.viewAllBusinessCircleDi = null;
    target.lllAllBusinessCircle = null;
    target.viewAllCategoriesDi = null;
    target.lllAllCategories = null;
    target.viewHotStyleDi = null;
    target.lllHotStyle = null;
    target.rlFilter = null;
    target.llTab = null;
    target.refreshLayout = null;

    // Removing each listener drops the anonymous listener's reference to the fragment, so a view
    // that outlives the binding no longer calls btnClick; nulling the held field then stops this
    // binding from keeping the view reachable.
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    tvScanView.setOnClickListener(null);
    tvScanView = null;
    llAllBusinessCircleView.setOnClickListener(null);
    llAllBusinessCircleView = null;
    llAllCategoriesView.setOnClickListener(null);
    llAllCategoriesView = null;
    llHotStyleView.setOnClickListener(null);
    llHotStyleView = null;
    rlFilterView.setOnClickListener(null);
    rlFilterView = null;
  }
}
