/*
 * Connects the activity's annotated fields and click handler to its layout. The constructor looks
 * up each view by id and fails with an exception that names the field when a required view is
 * missing or has another type. Clicks on tv_call_phone and tv_num are routed to onViewClicked
 * through a debouncing listener. unbind reverses all of this: it nulls every bound field, detaches
 * both listeners, and throws if it is called a second time.
 */
package com.ixletia.zzzdzb.ui.decorate.company;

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
import com.makeramen.roundedimageview.RoundedImageView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class DecorateCompanyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null here marks the bindings as already
   * released.
   */
  private DecorateCompanyDetailActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View tvCallPhoneView;
  private View tvNumView;

  @UiThread
  public DecorateCompanyDetailActivity_ViewBinding(DecorateCompanyDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DecorateCompanyDetailActivity_ViewBinding(final DecorateCompanyDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", RoundedImageView.class);
    // findRequiredView followed by castView, rather than findRequiredViewAsType, keeps the plain
    // View for the listener and for tvCallPhoneView.
    view = Utils.findRequiredView(source, R.id.tv_call_phone, "field 'tvCallPhone' and method 'onViewClicked'");
    target.tvCallPhone = Utils.castView(view, R.id.tv_call_phone, "field 'tvCallPhone'", TextView.class);
    tvCallPhoneView = view;
    // DebouncingOnClickListener ignores further clicks on any such listener until the next frame,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rankBar = Utils.findRequiredViewAsType(source, R.id.rank_bar, "field 'rankBar'", MaterialRatingBar.class);
    target.tvRatingBar = Utils.findRequiredViewAsType(source, R.id.tv_rating_bar, "field 'tvRatingBar'", TextView.class);
    target.llRankBar = Utils.findRequiredViewAsType(source, R.id.ll_rank_bar, "field 'llRankBar'", LinearLayout.class);
    target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'tvStyle'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvLocation2 = Utils.findRequiredViewAsType(source, R.id.tv_location_2, "field 'tvLocation2'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_num, "field 'tvNum' and method 'onViewClicked'");
    target.tvNum = Utils.castView(view, R.id.tv_num, "field 'tvNum'", TextView.class);
    tvNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.recyclerViewDetail = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerViewDetail'", RecyclerView.class);
    target.recyclerViewAvatar = Utils.findRequiredViewAsType(source, R.id.recycler_view_avatar, "field 'recyclerViewAvatar'", RecyclerView.class);
    target.recyclerViewEvaluate = Utils.findRequiredViewAsType(source, R.id.recycler_view_evaluate, "field 'recyclerViewEvaluate'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorateCompanyDetailActivity target = this.target;
    // Copying target into a local and nulling the field first makes a second unbind throw instead
    // of clearing again.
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
    target.tvLocation2 = null;
    target.tvPrice = null;
    target.tvNum = null;
    target.recyclerViewDetail = null;
    target.recyclerViewAvatar = null;
    target.recyclerViewEvaluate = null;

    // Removing the listeners drops their references to the activity, which they captured as
    // target.
    tvCallPhoneView.setOnClickListener(null);
    tvCallPhoneView = null;
    tvNumView.setOnClickListener(null);
    tvNumView = null;
  }
}
