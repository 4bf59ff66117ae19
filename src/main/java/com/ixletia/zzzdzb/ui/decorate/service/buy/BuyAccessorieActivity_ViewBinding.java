/*
 * ButterKnife binding that sets the activity's search box, list and refresh layout from a view
 * tree. It wires the search button to onSearchClicked, and unbind clears the fields and detaches
 * the listener.
 */
package com.ixletia.zzzdzb.ui.decorate.service.buy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the search box, the list and its refresh layout, and the search button's click.
 */
public class BuyAccessorieActivity_ViewBinding implements Unbinder {
  private BuyAccessorieActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View viewBtnSearch;

  @UiThread
  public BuyAccessorieActivity_ViewBinding(BuyAccessorieActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyAccessorieActivity_ViewBinding(final BuyAccessorieActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The error text names the handler method, which is reported if the button id is missing.
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onSearchClicked'");
    viewBtnSearch = view;
    // ButterKnife's debouncing listener drops further clicks that arrive while one is still being
    // handled, so a quick double tap searches once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyAccessorieActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.srlRefresh = null;
    target.mRecyclerView = null;

    // Detaches the handler so the button no longer calls into the activity.
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
  }
}
