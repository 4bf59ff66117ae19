/*
 * Looks up the views EditLogActivity uses by id under a root view and stores them in the
 * activity's fields. The four clickable views share one debounced listener that forwards to
 * onViewClicked, and unbind nulls every field and detaches those listeners. The activity's field
 * names and types and the layout's ids must match what is looked up, or binding throws. unbind can
 * run only once.
 */
package com.ixletia.zzzdzb.ui.constructionSite.regulation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.ixletia.zzzdzb.R;

/**
 * Binds the views of EditLogActivity and sends the date, submit, history and process clicks to
 * onViewClicked.
 */
public class EditLogActivity_ViewBinding implements Unbinder {
  private EditLogActivity target;

  /**
   * The four clickable views, kept so unbind can remove their listeners.
   */
  private View ivDateView;
  private View tvBtn2View;
  private View tvGotoLogView;
  private View tvXuanzheTypeView;

  @UiThread
  public EditLogActivity_ViewBinding(EditLogActivity target) {
    // Takes the decor view as the root, so it must be called once the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditLogActivity_ViewBinding(final EditLogActivity target, View source) {
    this.target = target;

    View view;
    // One listener instance serves all four clickable views, so onViewClicked has to tell them
    // apart by the clicked view's id, and repeat clicks are debounced across all four together.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    };
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // Each clickable view is looked up once as a plain View for the listener, then cast for the
    // typed field; the cast throws if the layout's view has another type.
    view = Utils.findRequiredView(source, R.id.iv_date, "field 'ivDate' and method 'onViewClicked'");
    target.ivDate = Utils.castView(view, R.id.iv_date, "field 'ivDate'", ImageView.class);
    ivDateView = view;
    view.setOnClickListener(click);
    // The image list is bound to the layout's recycler_view id, while the log list below uses
    // recycler_view_log.
    target.recyclerViewImg = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerViewImg'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_goto_log, "field 'tvGotoLog' and method 'onViewClicked'");
    target.tvGotoLog = Utils.castView(view, R.id.tv_goto_log, "field 'tvGotoLog'", TextView.class);
    tvGotoLogView = view;
    view.setOnClickListener(click);
    target.recyclerViewLog = Utils.findRequiredViewAsType(source, R.id.recycler_view_log, "field 'recyclerViewLog'", RecyclerView.class);
    target.tvBtn1 = Utils.findRequiredViewAsType(source, R.id.tv_btn1, "field 'tvBtn1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn2, "field 'tvBtn2' and method 'onViewClicked'");
    // The submit button's field is typed as RoundTextView, so the layout must use that class for
    // tv_btn2.
    target.tvBtn2 = Utils.castView(view, R.id.tv_btn2, "field 'tvBtn2'", RoundTextView.class);
    tvBtn2View = view;
    view.setOnClickListener(click);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_xuanzhe_type, "field 'tvXuanzheType' and method 'onViewClicked'");
    target.tvXuanzheType = Utils.castView(view, R.id.tv_xuanzhe_type, "field 'tvXuanzheType'", TextView.class);
    tvXuanzheTypeView = view;
    view.setOnClickListener(click);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.viewBottomDi = Utils.findRequiredView(source, R.id.view_bottom_di, "field 'viewBottomDi'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditLogActivity target = this.target;
    // The null target marks bindings already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appbarLayout = null;
    target.ivShare = null;
    target.rlTop = null;
    target.tvName = null;
    target.tvTips = null;
    target.tvDate = null;
    target.ivDate = null;
    target.recyclerViewImg = null;
    target.etContent = null;
    target.tvGotoLog = null;
    target.recyclerViewLog = null;
    target.tvBtn1 = null;
    target.tvBtn2 = null;
    target.llBottom = null;
    target.tvXuanzheType = null;
    target.viewBottomDi = null;
    target.toolbar = null;
    target.toolbarTitle = null;

    // Each listener is removed so the clickable views stop holding a reference to the activity.
    ivDateView.setOnClickListener(null);
    ivDateView = null;
    tvBtn2View.setOnClickListener(null);
    tvBtn2View = null;
    tvGotoLogView.setOnClickListener(null);
    tvGotoLogView = null;
    tvXuanzheTypeView.setOnClickListener(null);
    tvXuanzheTypeView = null;
  }
}
