/*
 * Connects ConstructionLogActivity's @BindView fields and its ll_all_btn click handler to the
 * views of a layout, and releases them in unbind.
 */
package com.ixletia.zzzdzb.ui.constructionSite.log;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;

public class ConstructionLogActivity_ViewBinding implements Unbinder {
  private ConstructionLogActivity target;

  private View llAllBtnView;

  @UiThread
  public ConstructionLogActivity_ViewBinding(ConstructionLogActivity target) {
    // Uses the window's decor view as the root, so every bound id must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConstructionLogActivity_ViewBinding(final ConstructionLogActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type, and the message
    // names the field.
    target.mRecyclerViewProcess = Utils.findRequiredViewAsType(source, R.id.recycler_view_process, "field 'mRecyclerViewProcess'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.ivAllImg = Utils.findRequiredViewAsType(source, R.id.iv_all_img, "field 'ivAllImg'", ImageView.class);
    target.tvAllName = Utils.findRequiredViewAsType(source, R.id.tv_all_name, "field 'tvAllName'", TextView.class);
    target.viewAllDi = Utils.findRequiredView(source, R.id.view_all_di, "field 'viewAllDi'");
    view = Utils.findRequiredView(source, R.id.ll_all_btn, "method 'btnClick'");
    llAllBtnView = view;
    // DebouncingOnClickListener drops clicks that come too quickly after one another, then
    // forwards the click to btnClick.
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
    ConstructionLogActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewProcess = null;
    target.mRecyclerView = null;
    target.ivAllImg = null;
    target.tvAllName = null;
    target.viewAllDi = null;

    // The click listener is removed so the button no longer points back to the activity.
    llAllBtnView.setOnClickListener(null);
    llAllBtnView = null;
  }
}
