/*
 * Connects WorkersDetailActivity's view fields to views in its layout, and sends clicks on the
 * phone button and both tab bars to onViewClicked. The constructor looks up each view by id before
 * the activity uses it. unbind nulls those fields, removes the three click listeners, and may run
 * only once.
 */
package com.ixletia.zzzdzb.ui.decorate.service.workers;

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

import de.hdodenhof.circleimageview.CircleImageView;

public class WorkersDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private WorkersDetailActivity target;

  /**
   * The three click views are kept so that unbind can remove their listeners after the target's
   * fields are nulled.
   */
  private View viewTvCallPhone;

  private View viewLlZfwgd;

  private View viewLlGdgd;

  @UiThread
  public WorkersDetailActivity_ViewBinding(WorkersDetailActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkersDetailActivity_ViewBinding(final WorkersDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type. The quoted text names the field in that error.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
    // Both the field and the click handler use this one lookup, and the view is then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_call_phone, "field 'tvCallPhone' and method 'onViewClicked'");
    target.tvCallPhone = Utils.castView(view, R.id.tv_call_phone, "field 'tvCallPhone'", TextView.class);
    viewTvCallPhone = view;
    // DebouncingOnClickListener ignores taps that come too soon after an earlier one, so a double
    // tap opens one dialog or switches tabs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tvOrgName'", TextView.class);
    target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'tvStyle'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvServiceCategory = Utils.findRequiredViewAsType(source, R.id.tv_service_category, "field 'tvServiceCategory'", TextView.class);
    target.recyclerViewDetail = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerViewDetail'", RecyclerView.class);
    target.recyclerViewLabour = Utils.findRequiredViewAsType(source, R.id.recycler_view_evaluate, "field 'recyclerViewLabour'", RecyclerView.class);
    target.tvZfwgd = Utils.findRequiredViewAsType(source, R.id.tv_zfwgd, "field 'tvZfwgd'", TextView.class);
    target.viewDiZfwgd = Utils.findRequiredView(source, R.id.view_di_zfwgd, "field 'viewDiZfwgd'");
    // The tab bar needs a LinearLayout cast, because that is the field's type.
    view = Utils.findRequiredView(source, R.id.ll_zfwgd, "field 'llZfwgd' and method 'onViewClicked'");
    target.llZfwgd = Utils.castView(view, R.id.ll_zfwgd, "field 'llZfwgd'", LinearLayout.class);
    viewLlZfwgd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGdgd = Utils.findRequiredViewAsType(source, R.id.tv_gdgd, "field 'tvGdgd'", TextView.class);
    target.viewDiGdgd = Utils.findRequiredView(source, R.id.view_di_gdgd, "field 'viewDiGdgd'");
    view = Utils.findRequiredView(source, R.id.ll_gdgd, "field 'llGdgd' and method 'onViewClicked'");
    target.llGdgd = Utils.castView(view, R.id.ll_gdgd, "field 'llGdgd'", LinearLayout.class);
    viewLlGdgd = view;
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
    WorkersDetailActivity target = this.target;
    // A second unbind fails here instead of quietly running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.civAvatar = null;
    target.tvCallPhone = null;
    target.tvMobile = null;
    target.tvName = null;
    target.tvOrgName = null;
    target.tvStyle = null;
    target.tvLocation = null;
    target.tvPrice = null;
    target.tvServiceCategory = null;
    target.recyclerViewDetail = null;
    target.recyclerViewLabour = null;
    target.tvZfwgd = null;
    target.viewDiZfwgd = null;
    target.llZfwgd = null;
    target.tvGdgd = null;
    target.viewDiGdgd = null;
    target.llGdgd = null;

    // Removing the listeners lets the views stop referring to the activity through their anonymous
    // handlers.
    viewTvCallPhone.setOnClickListener(null);
    viewTvCallPhone = null;
    viewLlZfwgd.setOnClickListener(null);
    viewLlZfwgd = null;
    viewLlGdgd.setOnClickListener(null);
    viewLlGdgd = null;
  }
}
