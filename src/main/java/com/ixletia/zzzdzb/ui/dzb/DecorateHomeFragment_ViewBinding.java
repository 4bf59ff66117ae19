/*
 * Binds the fragment's views for ButterKnife: the constructor looks up each id in source, assigns
 * the fragment's fields and routes clicks on four views to onViewClicked. It keeps those four
 * clickable views in its own fields so that unbind can detach their listeners after clearing the
 * fragment's fields. unbind may run only once, and a second call throws.
 */
package com.ixletia.zzzdzb.ui.dzb;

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

public class DecorateHomeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here marks the bindings as already released.
   */
  private DecorateHomeFragment target;

  /**
   * Each of these four fields keeps one clickable view, set in the constructor, only so that
   * unbind can remove its click listener.
   */
  private View view2131296649;

  private View view2131296976;

  private View view2131296539;

  private View view2131296619;

  @UiThread
  public DecorateHomeFragment_ViewBinding(final DecorateHomeFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an exception naming the field when the id is absent from source
    // or the view has another type.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The view is found and cast in two steps because the same view also receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_engineering_view, "field 'llEngineeringView' and method 'onViewClicked'");
    target.llEngineeringView = Utils.castView(view, R.id.ll_engineering_view, "field 'llEngineeringView'", LinearLayout.class);
    view2131296649 = view;
    // DebouncingOnClickListener drops clicks that follow too closely on an earlier one, then
    // passes the rest on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_space_view, "field 'llSpaceView' and method 'onViewClicked'");
    target.llSpaceView = Utils.castView(view, R.id.ll_space_view, "field 'llSpaceView'", LinearLayout.class);
    view2131296976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvEngineering = Utils.findRequiredViewAsType(source, R.id.tv_engineering, "field 'tvEngineering'", TextView.class);
    target.viewEngineeringDi = Utils.findRequiredView(source, R.id.view_engineering_di, "field 'viewEngineeringDi'");
    target.tvSpace = Utils.findRequiredViewAsType(source, R.id.tv_space, "field 'tvSpace'", TextView.class);
    target.viewSpaceDi = Utils.findRequiredView(source, R.id.view_space_di, "field 'viewSpaceDi'");
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onViewClicked'");
    target.ivImg = Utils.castView(view, R.id.iv_img, "field 'ivImg'", ImageView.class);
    view2131296539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_bottom_btn has no field on the fragment; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.tv_bottom_btn, "method 'onViewClicked'");
    view2131296619 = view;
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
    DecorateHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.recyclerView = null;
    target.llEngineeringView = null;
    target.llSpaceView = null;
    target.tvPrice = null;
    target.tvEngineering = null;
    target.viewEngineeringDi = null;
    target.tvSpace = null;
    target.viewSpaceDi = null;
    target.ivImg = null;

    // Removing the listeners stops these views from calling back into the released fragment.
    view2131296649.setOnClickListener(null);
    view2131296649 = null;
    view2131296976.setOnClickListener(null);
    view2131296976 = null;
    view2131296539.setOnClickListener(null);
    view2131296539 = null;
    view2131296619.setOnClickListener(null);
    view2131296619 = null;
  }
}
