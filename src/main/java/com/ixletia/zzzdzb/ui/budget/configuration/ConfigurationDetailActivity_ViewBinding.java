/*
 * Connects a ConfigurationDetailActivity to its layout by finding views by id under a root view,
 * storing them in the activity's fields, and sending clicks from thirteen views to the activity's
 * single onViewClicked(View) method. That method must tell the clicks apart by the view it
 * receives. The constructor does all the wiring at once, and unbind undoes it: it clears the
 * activity's view fields, detaches every listener and drops the bound activity. Because the
 * activity reference is set to null at that point, unbind can run only once per instance.
 */
package com.ixletia.zzzdzb.ui.budget.configuration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;

public class ConfigurationDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to the bound activity until unbind runs; null means the bindings are already cleared,
   * which unbind checks first.
   */
  private ConfigurationDetailActivity target;

  /**
   * Each view that gets a click listener is also kept here, because unbind clears the activity's
   * fields before it detaches the listeners and still needs these references.
   */
  private View viewTvBtn1;

  private View viewTvBtn2;

  private View viewExpandSpace;

  private View viewExpandAllConfig;

  private View viewExpandRoutine;

  private View viewExpandRoutine2;

  private View viewExpandPersonality;

  /**
   * The show_img view and the other views declared below it are never stored on the activity, so
   * this field is their only reference.
   */
  private View viewShowImg;

  private View viewTvChangeAllConfig;

  private View viewTvChangeRoutine;

  private View viewTvChangeRoutine2;

  private View viewTvChangePersonality;

  private View viewIvQuestion;

  /**
   * Uses the window's decor view as the search root, so every id bound below must exist in the
   * activity's current content view.
   */
  @UiThread
  public ConfigurationDetailActivity_ViewBinding(ConfigurationDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any missing id makes Butter Knife throw IllegalStateException, and any view of the wrong class
   * makes it throw too. The text passed with each lookup names the field or method in that error
   * message.
   */
  @UiThread
  public ConfigurationDetailActivity_ViewBinding(final ConfigurationDetailActivity target,
      View source) {
    this.target = target;

    // Holds each clickable view for the moment it is stored, cast and given its listener; the
    // variable is reused for every clickable view.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_btn1, "field 'tvBtn1' and method 'onViewClicked'");
    // castView throws if the layout's tv_btn1 is not a TextView.
    target.tvBtn1 = Utils.castView(view, R.id.tv_btn1, "field 'tvBtn1'", TextView.class);
    viewTvBtn1 = view;
    // Butter Knife's debouncing listener drops a repeat click that lands before the main thread
    // has processed the previous one. This stops a double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a plain View with no cast, so any widget type under this id is accepted; it has no
    // click handler.
    target.viewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'viewSpace'");
    view = Utils.findRequiredView(source, R.id.tv_btn2, "field 'tvBtn2' and method 'onViewClicked'");
    target.tvBtn2 = Utils.castView(view, R.id.tv_btn2, "field 'tvBtn2'", TextView.class);
    viewTvBtn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.fStyle = Utils.findRequiredViewAsType(source, R.id.fStyle, "field 'fStyle'", TextView.class);
    target.fArea = Utils.findRequiredViewAsType(source, R.id.fArea, "field 'fArea'", TextView.class);
    target.fArea2 = Utils.findRequiredViewAsType(source, R.id.fArea2, "field 'fArea2'", TextView.class);
    target.fAmount = Utils.findRequiredViewAsType(source, R.id.fAmount, "field 'fAmount'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.expand_space, "field 'expandSpace' and method 'onViewClicked'");
    target.expandSpace = Utils.castView(view, R.id.expand_space, "field 'expandSpace'", TextView.class);
    viewExpandSpace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerViewSpace = Utils.findRequiredViewAsType(source, R.id.recycler_view_space, "field 'recyclerViewSpace'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.expand_all_config, "field 'expandAllConfig' and method 'onViewClicked'");
    target.expandAllConfig = Utils.castView(view, R.id.expand_all_config, "field 'expandAllConfig'", TextView.class);
    viewExpandAllConfig = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerViewAllConfig = Utils.findRequiredViewAsType(source, R.id.recycler_view_all_config, "field 'recyclerViewAllConfig'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.expand_routine, "field 'expandRoutine' and method 'onViewClicked'");
    target.expandRoutine = Utils.castView(view, R.id.expand_routine, "field 'expandRoutine'", TextView.class);
    viewExpandRoutine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerViewRoutine = Utils.findRequiredViewAsType(source, R.id.recycler_view_routine, "field 'recyclerViewRoutine'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.expand_routine2, "field 'expandRoutine2' and method 'onViewClicked'");
    target.expandRoutine2 = Utils.castView(view, R.id.expand_routine2, "field 'expandRoutine2'", TextView.class);
    viewExpandRoutine2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerViewRoutine2 = Utils.findRequiredViewAsType(source, R.id.recycler_view_routine2, "field 'recyclerViewRoutine2'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.expand_personality, "field 'expandPersonality' and method 'onViewClicked'");
    target.expandPersonality = Utils.castView(view, R.id.expand_personality, "field 'expandPersonality'", TextView.class);
    viewExpandPersonality = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerViewPersonality = Utils.findRequiredViewAsType(source, R.id.recycler_view_personality, "field 'recyclerViewPersonality'", RecyclerView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.rlAllConfig = Utils.findRequiredViewAsType(source, R.id.rl_all_config, "field 'rlAllConfig'", RelativeLayout.class);
    target.rlRoutine = Utils.findRequiredViewAsType(source, R.id.rl_routine, "field 'rlRoutine'", RelativeLayout.class);
    target.rlRoutine2 = Utils.findRequiredViewAsType(source, R.id.rl_routine2, "field 'rlRoutine2'", RelativeLayout.class);
    target.rlPersonality = Utils.findRequiredViewAsType(source, R.id.rl_personality, "field 'rlPersonality'", RelativeLayout.class);
    // The text says 'method' only: this view gets a click listener but is never assigned to a
    // field on the activity.
    view = Utils.findRequiredView(source, R.id.show_img, "method 'onViewClicked'");
    viewShowImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_all_config, "method 'onViewClicked'");
    viewTvChangeAllConfig = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_routine, "method 'onViewClicked'");
    viewTvChangeRoutine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_routine2, "method 'onViewClicked'");
    viewTvChangeRoutine2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_personality, "method 'onViewClicked'");
    viewTvChangePersonality = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_question, "method 'onViewClicked'");
    viewIvQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Undoes the constructor's wiring. Each anonymous listener holds the final target parameter, so
   * the listeners must be detached as well as the fields cleared, or the views would keep the
   * activity reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    ConfigurationDetailActivity target = this.target;
    // A second unbind lands here, because the first call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field the constructor set, so the activity no longer holds views from its
    // old layout.
    target.tvBtn1 = null;
    target.viewSpace = null;
    target.tvBtn2 = null;
    target.ivImg = null;
    target.fStyle = null;
    target.fArea = null;
    target.fArea2 = null;
    target.fAmount = null;
    target.content = null;
    target.expandSpace = null;
    target.recyclerViewSpace = null;
    target.expandAllConfig = null;
    target.recyclerViewAllConfig = null;
    target.expandRoutine = null;
    target.recyclerViewRoutine = null;
    target.expandRoutine2 = null;
    target.recyclerViewRoutine2 = null;
    target.expandPersonality = null;
    target.recyclerViewPersonality = null;
    target.llBottom = null;
    target.rlAllConfig = null;
    target.rlRoutine = null;
    target.rlRoutine2 = null;
    target.rlPersonality = null;

    // Detaching the listener removes the view's reference to the anonymous listener and, through
    // it, to the activity; the field is then nulled.
    viewTvBtn1.setOnClickListener(null);
    viewTvBtn1 = null;
    viewTvBtn2.setOnClickListener(null);
    viewTvBtn2 = null;
    viewExpandSpace.setOnClickListener(null);
    viewExpandSpace = null;
    viewExpandAllConfig.setOnClickListener(null);
    viewExpandAllConfig = null;
    viewExpandRoutine.setOnClickListener(null);
    viewExpandRoutine = null;
    viewExpandRoutine2.setOnClickListener(null);
    viewExpandRoutine2 = null;
    viewExpandPersonality.setOnClickListener(null);
    viewExpandPersonality = null;
    viewShowImg.setOnClickListener(null);
    viewShowImg = null;
    viewTvChangeAllConfig.setOnClickListener(null);
    viewTvChangeAllConfig = null;
    viewTvChangeRoutine.setOnClickListener(null);
    viewTvChangeRoutine = null;
    viewTvChangeRoutine2.setOnClickListener(null);
    viewTvChangeRoutine2 = null;
    viewTvChangePersonality.setOnClickListener(null);
    viewTvChangePersonality = null;
    viewIvQuestion.setOnClickListener(null);
    viewIvQuestion = null;
  }
}
