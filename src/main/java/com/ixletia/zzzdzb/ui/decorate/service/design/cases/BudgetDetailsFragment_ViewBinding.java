/*
 * Binds the fragment's view fields by id from the inflated layout and routes clicks on both view
 * selectors to onViewClicked. The two clickable views are also kept here so unbind can remove
 * their listeners after clearing every bound field; calling unbind a second time throws.
 */
package com.ixletia.zzzdzb.ui.decorate.service.design.cases;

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

public class BudgetDetailsFragment_ViewBinding implements Unbinder {
  private BudgetDetailsFragment target;

  /**
   * Held only so unbind can detach the click listener set on it.
   */
  private View engineeringView;

  private View spaceView;

  @UiThread
  public BudgetDetailsFragment_ViewBinding(final BudgetDetailsFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id or the view has the wrong type,
    // naming the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_engineering_view, "field 'llEngineeringView' and method 'onViewClicked'");
    target.llEngineeringView = Utils.castView(view, R.id.ll_engineering_view, "field 'llEngineeringView'", LinearLayout.class);
    engineeringView = view;
    // The debouncing listener ignores clicks that arrive again before the main thread's next pass,
    // so one tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_space_view, "field 'llSpaceView' and method 'onViewClicked'");
    target.llSpaceView = Utils.castView(view, R.id.ll_space_view, "field 'llSpaceView'", LinearLayout.class);
    spaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvEngineering = Utils.findRequiredViewAsType(source, R.id.tv_engineering, "field 'tvEngineering'", TextView.class);
    target.viewEngineeringDi = Utils.findRequiredView(source, R.id.view_engineering_di, "field 'viewEngineeringDi'");
    target.tvSpace = Utils.findRequiredViewAsType(source, R.id.tv_space, "field 'tvSpace'", TextView.class);
    target.viewSpaceDi = Utils.findRequiredView(source, R.id.view_space_di, "field 'viewSpaceDi'");
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BudgetDetailsFragment target = this.target;
    // A null target means unbind already ran, so a second call fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llEngineeringView = null;
    target.llSpaceView = null;
    target.tvPrice = null;
    target.tvEngineering = null;
    target.viewEngineeringDi = null;
    target.tvSpace = null;
    target.viewSpaceDi = null;
    target.ivImg = null;

    // Listeners are removed through the views kept here, because the fragment's own fields were
    // nulled just above.
    engineeringView.setOnClickListener(null);
    engineeringView = null;
    spaceView.setOnClickListener(null);
    spaceView = null;
  }
}
