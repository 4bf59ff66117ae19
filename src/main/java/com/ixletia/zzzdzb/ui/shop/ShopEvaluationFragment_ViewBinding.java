/*
 * Connects ShopEvaluationFragment's view fields to the views found under a root view, and sends
 * clicks on the checkbox image to its btnClick method. The constructor finds each view by id, and
 * the ButterKnife Utils lookups throw if a view is missing or has the wrong type. unbind clears
 * those fields and removes the click listener, and it may run only once.
 */
package com.ixletia.zzzdzb.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ShopEvaluationFragment_ViewBinding implements Unbinder {
  private ShopEvaluationFragment target;

  private View checkBoxView;

  @UiThread
  public ShopEvaluationFragment_ViewBinding(final ShopEvaluationFragment target, View source) {
    this.target = target;

    View view;
    target.tvTotalScore = Utils.findRequiredViewAsType(source, R.id.tv_total_score, "field 'tvTotalScore'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", MaterialRatingBar.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
    target.tvLogistics = Utils.findRequiredViewAsType(source, R.id.tv_logistics, "field 'tvLogistics'", TextView.class);
    // This view is both a field and a click target, so it is looked up without a type and then
    // cast.
    view = Utils.findRequiredView(source, R.id.iv_check_box, "field 'ivCheckBox' and method 'btnClick'");
    target.ivCheckBox = Utils.castView(view, R.id.iv_check_box, "field 'ivCheckBox'", ImageView.class);
    // Kept so that unbind can remove the listener even after the fragment's field has been
    // cleared.
    checkBoxView = view;
    // ButterKnife's debouncing listener drops rapid repeated clicks before calling btnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
    target.llShowContent = Utils.findRequiredViewAsType(source, R.id.ll_show_content, "field 'llShowContent'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopEvaluationFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalScore = null;
    target.ratingBar = null;
    target.tvService = null;
    target.tvLogistics = null;
    target.ivCheckBox = null;
    target.llShowContent = null;
    target.mRecyclerView = null;

    // Removing the listener stops the view from holding on to the fragment through the click
    // callback.
    checkBoxView.setOnClickListener(null);
    checkBoxView = null;
  }
}
