/*
 * Binds SeparateDesignDetailActivity's annotated view fields to views found in its layout and
 * routes clicks on the call and count views to onViewClicked. The constructor looks up each view
 * once and fails on any missing required id. unbind reverses this by nulling every field and
 * detaching both click listeners, and it may run only once, since a second call finds target
 * cleared and throws.
 */
package com.ixletia.zzzdzb.ui.decorate.service.design;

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

/**
 * Holds the target and the two clickable views so that unbind can later detach their listeners.
 */
public class SeparateDesignDetailActivity_ViewBinding implements Unbinder {
  private SeparateDesignDetailActivity target;

  private View tvCallPhoneView;

  private View tvNumView;

  @UiThread
  public SeparateDesignDetailActivity_ViewBinding(SeparateDesignDetailActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeparateDesignDetailActivity_ViewBinding(final SeparateDesignDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so the
    // layout and the field types must match.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
    // Fetched as a plain View first, so the same instance can be cast for the field and also kept
    // for removing its listener later.
    view = Utils.findRequiredView(source, R.id.tv_call_phone, "field 'tvCallPhone' and method 'onViewClicked'");
    target.tvCallPhone = Utils.castView(view, R.id.tv_call_phone, "field 'tvCallPhone'", TextView.class);
    tvCallPhoneView = view;
    // A debouncing listener keeps rapid repeated taps from calling onViewClicked more than once.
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
    // Same pattern as the call view: one lookup serves the field, the click listener and the later
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_num, "field 'tvNum' and method 'onViewClicked'");
    target.tvNum = Utils.castView(view, R.id.tv_num, "field 'tvNum'", TextView.class);
    tvNumView = view;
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
    SeparateDesignDetailActivity target = this.target;
    // target is cleared before anything else, which is what makes a second unbind call throw.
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
    target.recyclerViewDetail = null;
    target.recyclerViewEvaluate = null;

    // Removing the listeners stops these views from keeping a reference back to the activity.
    tvCallPhoneView.setOnClickListener(null);
    tvCallPhoneView = null;
    tvNumView.setOnClickListener(null);
    tvNumView = null;
  }
}
