/*
 * Binds the activity's annotated fields to views and routes the phone and "more works" clicks to
 * onViewClicked, then undoes all of this on unbind. The constructor looks up each view once from
 * the given root and stores the two clickable views so their listeners can be removed later.
 * unbind nulls every field and listener and may be called only once.
 */
package com.ixletia.zzzdzb.ui.decorate.service.supervision;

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

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class SeparateSupervisionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind is detected.
   */
  private SeparateSupervisionDetailActivity target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View viewCallPhone;

  private View viewWorkMore;

  @UiThread
  public SeparateSupervisionDetailActivity_ViewBinding(SeparateSupervisionDetailActivity target) {
    // With no root given, the activity's decor view is searched, which covers its whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeparateSupervisionDetailActivity_ViewBinding(final SeparateSupervisionDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception that names the field if the id is missing or has the
    // wrong type.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
    // One lookup serves both the field and the click method, and castView then checks the type.
    view = Utils.findRequiredView(source, R.id.tv_call_phone, "field 'tvCallPhone' and method 'onViewClicked'");
    target.tvCallPhone = Utils.castView(view, R.id.tv_call_phone, "field 'tvCallPhone'", TextView.class);
    viewCallPhone = view;
    // The debouncing listener ignores clicks that come in too quickly after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rankBar = Utils.findRequiredViewAsType(source, R.id.rank_bar, "field 'rankBar'", MaterialRatingBar.class);
    target.tvRatingBar = Utils.findRequiredViewAsType(source, R.id.tv_rating_bar, "field 'tvRatingBar'", TextView.class);
    target.llRankBar = Utils.findRequiredViewAsType(source, R.id.ll_rank_bar, "field 'llRankBar'", LinearLayout.class);
    target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'tvStyle'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvServiceCategory = Utils.findRequiredViewAsType(source, R.id.tv_service_category, "field 'tvServiceCategory'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_work_more, "field 'tvWorkMore' and method 'onViewClicked'");
    target.tvWorkMore = Utils.castView(view, R.id.tv_work_more, "field 'tvWorkMore'", TextView.class);
    viewWorkMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerViewDetail = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerViewDetail'", RecyclerView.class);
    target.recyclerViewEvaluate = Utils.findRequiredViewAsType(source, R.id.recycler_view_evaluate, "field 'recyclerViewEvaluate'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeparateSupervisionDetailActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.civAvatar = null;
    target.tvCallPhone = null;
    target.tvMobile = null;
    target.tvName = null;
    target.rankBar = null;
    target.tvRatingBar = null;
    target.llRankBar = null;
    target.tvStyle = null;
    target.tvLocation = null;
    target.tvPrice = null;
    target.tvServiceCategory = null;
    target.tvNum = null;
    target.tvWorkMore = null;
    target.recyclerViewDetail = null;
    target.recyclerViewEvaluate = null;

    // Removing the listeners drops their hold on the activity, so the views no longer keep it
    // reachable.
    viewCallPhone.setOnClickListener(null);
    viewCallPhone = null;
    viewWorkMore.setOnClickListener(null);
    viewWorkMore = null;
  }
}
