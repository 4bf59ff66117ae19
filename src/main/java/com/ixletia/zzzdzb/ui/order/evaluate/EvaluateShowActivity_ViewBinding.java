/*
 * Connects EvaluateShowActivity's view fields to views found under a root view and routes clicks
 * on the button to onViewClicked. unbind undoes both: it clears the fields and detaches the
 * listener, and it may run only once.
 */
package com.ixletia.zzzdzb.ui.order.evaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;
import com.flyco.roundview.RoundTextView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class EvaluateShowActivity_ViewBinding implements Unbinder {
  private EvaluateShowActivity target;

  private View btnView;

  @UiThread
  public EvaluateShowActivity_ViewBinding(EvaluateShowActivity target) {
    // The window's decor view is used as the root, so the lookups search the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateShowActivity_ViewBinding(final EvaluateShowActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", MaterialRatingBar.class);
    target.tvRatingBar = Utils.findRequiredViewAsType(source, R.id.tv_rating_bar, "field 'tvRatingBar'", TextView.class);
    target.serviceRank = Utils.findRequiredViewAsType(source, R.id.service_rank, "field 'serviceRank'", MaterialRatingBar.class);
    target.tvServiceRank = Utils.findRequiredViewAsType(source, R.id.tv_service_rank, "field 'tvServiceRank'", TextView.class);
    target.deliverRank = Utils.findRequiredViewAsType(source, R.id.deliver_rank, "field 'deliverRank'", MaterialRatingBar.class);
    target.tvDeliverRank = Utils.findRequiredViewAsType(source, R.id.tv_deliver_rank, "field 'tvDeliverRank'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    View view;
    // The button is looked up once and then used both as the field and as the click source.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", RoundTextView.class);
    // The button is kept so unbind can remove its listener.
    btnView = view;
    // ButterKnife's debouncing listener suppresses rapid repeated clicks before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateShowActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingBar = null;
    target.tvRatingBar = null;
    target.serviceRank = null;
    target.tvServiceRank = null;
    target.deliverRank = null;
    target.tvDeliverRank = null;
    target.tvContent = null;
    target.rvList = null;
    target.btn = null;
    target.rlBottom = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
