/*
 * Wires QuickSelectActivity to its layout. The constructor looks up four RecyclerViews, the
 * empty-state and bottom-bar layouts, two total TextViews and the select-all image. It then routes
 * clicks from six views into the activity's single onViewClicked(View), which must tell them apart
 * by v.getId(). The clickable views are also kept in this object's own fields, since only one of
 * them is an activity field and unbind needs all six to detach their listeners. unbind reverses
 * the constructor and can run once.
 */
package com.ixletia.zzzdzb.ui.decorate.quick;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;

public class QuickSelectActivity_ViewBinding implements Unbinder {
  private QuickSelectActivity target;

  /**
   * References to the six clickable views, kept here because only iv_check_box_all is also an
   * activity field; unbind needs each one to clear its listener.
   */
  private View checkBoxAllView;
  private View showBudgetView;
  private View scanView;
  private View createOrderView;
  private View bottomBtnView;
  private View checkAllView;

  @UiThread
  public QuickSelectActivity_ViewBinding(QuickSelectActivity target) {
    // Uses the window's decor view as the lookup root, so every id in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickSelectActivity_ViewBinding(final QuickSelectActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing from the layout or the
    // view has another type, so a layout mismatch fails here rather than as a null later.
    target.mRecyclerViewTop = Utils.findRequiredViewAsType(source, R.id.recycler_view_top, "field 'mRecyclerViewTop'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerViewDetail = Utils.findRequiredViewAsType(source, R.id.recycler_view_detail, "field 'mRecyclerViewDetail'", RecyclerView.class);
    target.mRecyclerViewDetail2 = Utils.findRequiredViewAsType(source, R.id.recycler_view_detail_2, "field 'mRecyclerViewDetail2'", RecyclerView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.llBottomScan = Utils.findRequiredViewAsType(source, R.id.ll_bottom_scan, "field 'llBottomScan'", LinearLayout.class);
    target.llBottomOrder = Utils.findRequiredViewAsType(source, R.id.ll_bottom_order, "field 'llBottomOrder'", LinearLayout.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    View view;
    // iv_check_box_all is looked up once as a plain View, so the same instance becomes both the
    // typed activity field and a click target.
    view = Utils.findRequiredView(source, R.id.iv_check_box_all, "field 'ivCheckBoxAll' and method 'onViewClicked'");
    target.ivCheckBoxAll = Utils.castView(view, R.id.iv_check_box_all, "field 'ivCheckBoxAll'", ImageView.class);
    checkBoxAllView = view;
    // The debouncing listener ignores further clicks until a posted re-enable runs on the main
    // thread, so a quick double tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // show_budget and the four views after it bind no field; their clicks only reach
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.show_budget, "method 'onViewClicked'");
    showBudgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_order, "method 'onViewClicked'");
    createOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_btn, "method 'onViewClicked'");
    bottomBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_all, "method 'onViewClicked'");
    checkAllView = view;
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
    QuickSelectActivity target = this.target;
    // target is set to null before the fields are cleared, so a second unbind call fails above
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewTop = null;
    target.mRecyclerView = null;
    target.mRecyclerViewDetail = null;
    target.mRecyclerViewDetail2 = null;
    target.rlEmpty = null;
    target.llBottomScan = null;
    target.llBottomOrder = null;
    target.tvTotalNum = null;
    target.tvTotalPrice = null;
    target.ivCheckBoxAll = null;

    // The anonymous listeners capture the activity, so removing them stops the views from reaching
    // it after unbind.
    checkBoxAllView.setOnClickListener(null);
    checkBoxAllView = null;
    showBudgetView.setOnClickListener(null);
    showBudgetView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    createOrderView.setOnClickListener(null);
    createOrderView = null;
    bottomBtnView.setOnClickListener(null);
    bottomBtnView = null;
    checkAllView.setOnClickListener(null);
    checkAllView = null;
  }
}
