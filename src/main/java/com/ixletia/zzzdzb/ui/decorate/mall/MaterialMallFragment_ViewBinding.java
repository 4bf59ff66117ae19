/*
 * Binds MaterialMallFragment's layout views into its fields and sends taps on the expand icon, the
 * All label and the search button to btnClick. The constructor looks up each view by id, failing
 * when one is missing or of the wrong type, and keeps the three clickable views so unbind can
 * detach their listeners. unbind clears the fields and listeners once; a second call throws.
 */
package com.ixletia.zzzdzb.ui.decorate.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class MaterialMallFragment_ViewBinding implements Unbinder {
  private MaterialMallFragment target;

  private View viewIvExpend;

  private View viewBtnSearch;

  private View viewTvAllName;

  /**
   * Required lookups throw when an id is absent from source, using the quoted description in the
   * message.
   */
  @UiThread
  public MaterialMallFragment_ViewBinding(final MaterialMallFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.id_banner, "field 'mBannerView'", Banner.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.mRecyclerViewProcess = Utils.findRequiredViewAsType(source, R.id.recycler_view_process, "field 'mRecyclerViewProcess'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_expend, "field 'ivExpend' and method 'btnClick'");
    target.ivExpend = Utils.castView(view, R.id.iv_expend, "field 'ivExpend'", ImageView.class);
    viewIvExpend = view;
    // DebouncingOnClickListener drops taps that come too soon after a previous one, so a double
    // tap reaches btnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_name, "field 'tvAllName' and method 'btnClick'");
    target.tvAllName = Utils.castView(view, R.id.tv_all_name, "field 'tvAllName'", TextView.class);
    viewTvAllName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    target.viewAllDi = Utils.findRequiredView(source, R.id.view_all_di, "field 'viewAllDi'");
    target.rlExpend = Utils.findRequiredViewAsType(source, R.id.rl_expend, "field 'rlExpend'", RelativeLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
    // The search button has no field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'btnClick'");
    viewBtnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialMallFragment target = this.target;
    // Clearing target first makes a second unbind fail at once instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mBannerView = null;
    target.etSearch = null;
    target.mRecyclerViewProcess = null;
    target.ivExpend = null;
    target.tvAllName = null;
    target.viewAllDi = null;
    target.rlExpend = null;
    target.toolbarTitle = null;
    target.srlRefresh = null;

    // Listeners are removed so the released views no longer hold a reference to the fragment.
    viewIvExpend.setOnClickListener(null);
    viewIvExpend = null;
    viewTvAllName.setOnClickListener(null);
    viewTvAllName = null;
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
  }
}
