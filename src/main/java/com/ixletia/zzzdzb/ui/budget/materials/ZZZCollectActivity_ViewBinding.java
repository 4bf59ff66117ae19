/*
 * Wires ZZZCollectActivity to its layout: it looks up each required view by id, casts it to the
 * field's declared type and stores it on the activity. Nine clickable views get a debouncing
 * listener that forwards the clicked view to target.onViewClicked, so one handler serves them all.
 * The instance keeps the target and each clickable view until unbind, which releases the
 * activity's view fields, detaches every listener it set and then refuses a second call. It must
 * be built after the activity's content view exists and must be unbound at most once.
 */
package com.ixletia.zzzdzb.ui.budget.materials;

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
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public class ZZZCollectActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. A null value means unbind has already run, and unbind uses it as its
     * guard.
     */
    private ZZZCollectActivity target;

    /**
     * Each of these keeps a clickable view so unbind can detach its listener after the target's
     * fields are nulled. For tv_scan and iv_scan they are the only references, since the activity
     * has no field for those views.
     */
    private View viewBtnCopySpace;
    private View viewIvDelete;
    private View viewIvDeleteHistory;
    private View viewIvScan;
    private View viewIvImg;
    private View viewGotoShop;
    private View viewBtnScan;
    private View viewTvAddOrder;
    private View viewTvScan;

    @UiThread
    public ZZZCollectActivity_ViewBinding(ZZZCollectActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZZZCollectActivity_ViewBinding(final ZZZCollectActivity target, View source) {
        this.target = target;

        // Scratch reference reused for every clickable view. Each one is found once, cast into the
        // target field where there is one, saved in its own field for unbind, and then given a
        // listener.
        View view;
        target.recyclerViewRecommend = Utils.findRequiredViewAsType(source, R.id.recycler_view_recommend, "field 'recyclerViewRecommend'", RecyclerView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // The description string is used only in the error Utils raises when the id is missing or
        // the view has the wrong type.
        view = Utils.findRequiredView(source, R.id.btn_copy_space, "field 'btnCopySpace' and method 'onViewClicked'");
        target.btnCopySpace = Utils.castView(view, R.id.btn_copy_space, "field 'btnCopySpace'", TextView.class);
        viewBtnCopySpace = view;
        // Every clickable view uses this same pattern of a debouncing listener that calls
        // onViewClicked. A quick repeat tap is therefore not delivered twice, and the activity
        // must tell the views apart by the id of v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.viewDiShape = Utils.findRequiredView(source, R.id.view_di_shape, "field 'viewDiShape'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivImgIcon = Utils.findRequiredViewAsType(source, R.id.iv_img_icon, "field 'ivImgIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
        target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        viewIvDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete_history, "field 'ivDeleteHistory' and method 'onViewClicked'");
        target.ivDeleteHistory = Utils.castView(view, R.id.iv_delete_history, "field 'ivDeleteHistory'", ImageView.class);
        viewIvDeleteHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views with no click handling are only looked up and cast. Nothing is attached to them,
        // so unbind only nulls their fields.
        target.ivRecommendEmptyOne = Utils.findRequiredViewAsType(source, R.id.iv_recommend_empty_one, "field 'ivRecommendEmptyOne'", ImageView.class);
        target.ivShowMore = Utils.findRequiredViewAsType(source, R.id.iv_show_more, "field 'ivShowMore'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onViewClicked'");
        target.ivImg = Utils.castView(view, R.id.iv_img, "field 'ivImg'", RoundedImageView.class);
        viewIvImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.goto_shop, "field 'gotoShop' and method 'onViewClicked'");
        target.gotoShop = Utils.castView(view, R.id.goto_shop, "field 'gotoShop'", TextView.class);
        viewGotoShop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_scan, "field 'btnScan' and method 'onViewClicked'");
        target.btnScan = Utils.castView(view, R.id.btn_scan, "field 'btnScan'", LinearLayout.class);
        viewBtnScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvDisplay = Utils.findRequiredViewAsType(source, R.id.tv_display, "field 'tvDisplay'", RoundTextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.tvArea1 = Utils.findRequiredViewAsType(source, R.id.tv_area1, "field 'tvArea1'", TextView.class);
        target.tvArea2 = Utils.findRequiredViewAsType(source, R.id.tv_area2, "field 'tvArea2'", TextView.class);
        target.tvAreaPrice = Utils.findRequiredViewAsType(source, R.id.tv_area_price, "field 'tvAreaPrice'", TextView.class);
        target.tvSwitchPrice = Utils.findRequiredViewAsType(source, R.id.tv_switch_price, "field 'tvSwitchPrice'", TextView.class);
        target.llCollectHistory = Utils.findRequiredViewAsType(source, R.id.ll_collect_history, "field 'llCollectHistory'", RoundLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_add_order, "field 'tvAddOrder' and method 'onViewClicked'");
        target.tvAddOrder = Utils.castView(view, R.id.tv_add_order, "field 'tvAddOrder'", RoundTextView.class);
        viewTvAddOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llBuildTop = Utils.findRequiredViewAsType(source, R.id.ll_build_top, "field 'llBuildTop'", LinearLayout.class);
        target.llSwitchTop = Utils.findRequiredViewAsType(source, R.id.ll_switch_top, "field 'llSwitchTop'", LinearLayout.class);
        target.recyclerViewSwitch = Utils.findRequiredViewAsType(source, R.id.recycler_view_switch, "field 'recyclerViewSwitch'", RecyclerView.class);
        // Looked up for its click only: the description names a method and no field, so the
        // activity never holds this view.
        view = Utils.findRequiredView(source, R.id.tv_scan, "method 'onViewClicked'");
        viewTvScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Like tv_scan, iv_scan exists only to forward clicks, so viewIvScan is its sole reference
        // here.
        view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
        viewIvScan = view;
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
        ZZZCollectActivity target = this.target;
        // A second unbind would throw here. The target is nulled before any other cleanup, so a
        // call that fails later still counts as done.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references stops the activity from holding views that belong to a layout
        // it no longer uses.
        target.recyclerViewRecommend = null;
        target.recyclerView = null;
        target.btnCopySpace = null;
        target.viewDiShape = null;
        target.tvTitle = null;
        target.ivImgIcon = null;
        target.ivDelete = null;
        target.ivDeleteHistory = null;
        target.ivRecommendEmptyOne = null;
        target.ivShowMore = null;
        target.ivImg = null;
        target.tvName = null;
        target.tvDetail = null;
        target.tvPrice = null;
        target.tvOriginalPrice = null;
        target.gotoShop = null;
        target.btnScan = null;
        target.tvDisplay = null;
        target.tvState = null;
        target.tvArea1 = null;
        target.tvArea2 = null;
        target.tvAreaPrice = null;
        target.tvSwitchPrice = null;
        target.llCollectHistory = null;
        target.tvAddOrder = null;
        target.llBuildTop = null;
        target.llSwitchTop = null;
        target.recyclerViewSwitch = null;

        // The anonymous listeners capture target. Removing them stops the views from keeping the
        // activity reachable after the bindings are cleared.
        viewBtnCopySpace.setOnClickListener(null);
        viewBtnCopySpace = null;
        viewIvDelete.setOnClickListener(null);
        viewIvDelete = null;
        viewIvDeleteHistory.setOnClickListener(null);
        viewIvDeleteHistory = null;
        viewIvImg.setOnClickListener(null);
        viewIvImg = null;
        viewGotoShop.setOnClickListener(null);
        viewGotoShop = null;
        viewBtnScan.setOnClickListener(null);
        viewBtnScan = null;
        viewTvAddOrder.setOnClickListener(null);
        viewTvAddOrder = null;
        viewTvScan.setOnClickListener(null);
        viewTvScan = null;
        viewIvScan.setOnClickListener(null);
        viewIvScan = null;
    }
}
