/*
 * Binds ProjectLuckActivity's annotated fields to the views in its layout and sends seven
 * clickable ids to its onViewClicked, whose switch decides what each tap does. Two of those views,
 * ivStepPop and tvBottomBtn, are both a field and a click source; the other five only carry
 * listeners. llBottom and the image and list views only fill fields. unbind clears the fields and
 * listeners and can run only once.
 */
package com.ixletia.zzzdzb.ui.decorate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;
import com.flyco.roundview.RoundTextView;

/**
 * 开工大吉
 */
public class ProjectLuckActivity_ViewBinding implements Unbinder {
    private ProjectLuckActivity target;
    /**
     * The clickable views are held here only so unbind can remove their listeners.
     */
    private View stepPopView;
    private View bottomBtnView;
    private View zxfwView;
    private View jzmdView;
    private View zcscView;
    private View showDrawingsView;
    private View ksxcView;


    /**
     * Uses the window's decor view as source, so every id is looked up across the whole activity
     * window, which must already have its content set.
     */
    @UiThread
    public ProjectLuckActivity_ViewBinding(ProjectLuckActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * An id missing from source, or a view of the wrong type, makes the lookup throw, with the
     * quoted field or method name in the message.
     */
    @UiThread
    public ProjectLuckActivity_ViewBinding(final ProjectLuckActivity target, View source) {
        this.target = target;

        View view;
        target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'ivTopBg'", ImageView.class);
        target.recyclerViewTaskDay = Utils.findRequiredViewAsType(source, R.id.recycler_view_task_day, "field 'recyclerViewTaskDay'", RecyclerView.class);
        target.recyclerViewTask = Utils.findRequiredViewAsType(source, R.id.recycler_view_task, "field 'recyclerViewTask'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_step_pop, "field 'ivStepPop' and method 'onViewClicked'");
        target.ivStepPop = Utils.castView(view, R.id.iv_step_pop, "field 'ivStepPop'", ImageView.class);
        stepPopView = view;
        // The debouncing listener passes only one of several rapid taps on to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bottom_btn, "field 'tvBottomBtn' and method 'onViewClicked'");
        target.tvBottomBtn = Utils.castView(view, R.id.tv_bottom_btn, "field 'tvBottomBtn'", RoundTextView.class);
        bottomBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        // This id and the next four have no field; they are looked up only to attach the shared
        // click handler.
        view = Utils.findRequiredView(source, R.id.ll_zxfw, "method 'onViewClicked'");
        zxfwView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.ll_jzmd, "method 'onViewClicked'");
        jzmdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_zcsc, "method 'onViewClicked'");
        zcscView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_show_drawings, "method 'onViewClicked'");
        showDrawingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_ksxc, "method 'onViewClicked'");
        ksxcView = view;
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
        // Nulling this.target first makes a second unbind throw.
        ProjectLuckActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTopBg = null;
        target.recyclerViewTaskDay = null;
        target.recyclerViewTask = null;
        target.ivStepPop = null;
        target.tvBottomBtn = null;
        target.llBottom = null;

        // The listeners capture the activity, so they are removed before the view references are
        // dropped, and the views can no longer reach it.
        stepPopView.setOnClickListener(null);
        stepPopView = null;
        bottomBtnView.setOnClickListener(null);
        bottomBtnView = null;

        zxfwView.setOnClickListener(null);
        zxfwView = null;
        jzmdView.setOnClickListener(null);
        jzmdView = null;
        zcscView.setOnClickListener(null);
        zcscView = null;
        showDrawingsView.setOnClickListener(null);
        showDrawingsView = null;
        ksxcView.setOnClickListener(null);
        ksxcView = null;

    }
}
