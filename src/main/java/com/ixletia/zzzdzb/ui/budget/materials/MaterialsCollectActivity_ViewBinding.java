/*
 * Looks up thirty views by id in source and writes twenty-seven of them into the matching
 * non-private fields of MaterialsCollectActivity. The other three are used only as click targets.
 * One debouncing listener is attached to each of eight clickable views. All eight forward to the
 * same onViewClicked(v), so the activity tells them apart by the view it is handed. These views
 * are also kept here, because unbind nulls the activity's fields but must still reach the views to
 * remove their listeners.
 */
package com.ixletia.zzzdzb.ui.budget.materials;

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

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.ixletia.zzzdzb.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Sets the collect screen's view fields and routes each clickable view to onViewClicked. unbind
 * clears them again.
 */
public class MaterialsCollectActivity_ViewBinding implements Unbinder {
    private MaterialsCollectActivity target;
    /**
     * One entry per clickable view, including three that have no field in the activity. Each stays
     * non-null from construction until unbind.
     */
    private View viewBtnCopySpace;
    private View viewTvScan;
    private View viewIvDelete;
    private View viewTvAddOrder;
    private View viewRrlTopClick;
    private View viewTvBatch;
    private View viewIvDeleteHistory;
    private View viewGotoShop;

    @UiThread
    public MaterialsCollectActivity_ViewBinding(MaterialsCollectActivity target) {
        // The decor view is searched when no source is given, so this form needs the activity's
        // content view to be set already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MaterialsCollectActivity_ViewBinding(final MaterialsCollectActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another class throws at once, with the quoted text naming the
        // field. Every id here must therefore exist in the activity's layout, with
        // RoundedImageView declared for this one.
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", RoundedImageView.class);
        target.ivImgIcon = Utils.findRequiredViewAsType(source, R.id.iv_img_icon, "field 'ivImgIcon'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
        // A clickable view is fetched as a plain View first, so the same reference can receive the
        // listener and be kept in viewIvDelete; it is then cast for the field.
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
        target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        viewIvDelete = view;
        // The debouncing listener drops a second click on any such view until the main thread has
        // processed the first, so a double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvDisplay, like the area labels below it, is bound for display only and gets no
        // listener.
        target.tvDisplay = Utils.findRequiredViewAsType(source, R.id.tv_display, "field 'tvDisplay'", RoundTextView.class);
        target.tvArea1 = Utils.findRequiredViewAsType(source, R.id.tv_area1, "field 'tvArea1'", TextView.class);
        target.tvArea2 = Utils.findRequiredViewAsType(source, R.id.tv_area2, "field 'tvArea2'", TextView.class);
        target.tvAreaPrice = Utils.findRequiredViewAsType(source, R.id.tv_area_price, "field 'tvAreaPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_copy_space, "field 'btnCopySpace' and method 'onViewClicked'");
        target.btnCopySpace = Utils.castView(view, R.id.btn_copy_space, "field 'btnCopySpace'", TextView.class);
        viewBtnCopySpace = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvAddOrder is both a field and a click route, as are ivDelete, btnCopySpace,
        // ivDeleteHistory and gotoShop; the three click routes without fields come last.
        view = Utils.findRequiredView(source, R.id.tv_add_order, "field 'tvAddOrder' and method 'onViewClicked'");
        target.tvAddOrder = Utils.castView(view, R.id.tv_add_order, "field 'tvAddOrder'", RoundTextView.class);
        viewTvAddOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_delete_history, "field 'ivDeleteHistory' and method 'onViewClicked'");
        target.ivDeleteHistory = Utils.castView(view, R.id.iv_delete_history, "field 'ivDeleteHistory'", ImageView.class);
        viewIvDeleteHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        // The description names both the field and the method, so an error message shows which
        // binding failed.
        view = Utils.findRequiredView(source, R.id.goto_shop, "field 'gotoShop' and method 'onViewClicked'");
        target.gotoShop = Utils.castView(view, R.id.goto_shop, "field 'gotoShop'", TextView.class);
        viewGotoShop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llSwitchTop = Utils.findRequiredViewAsType(source, R.id.ll_switch_top, "field 'llSwitchTop'", LinearLayout.class);
        target.llBuildTop = Utils.findRequiredViewAsType(source, R.id.ll_build_top, "field 'llBuildTop'", LinearLayout.class);
        // Typed as RoundLinearLayout, so the layout must declare that class and not a plain
        // LinearLayout, or binding throws.
        target.llCollectHistory = Utils.findRequiredViewAsType(source, R.id.ll_collect_history, "field 'llCollectHistory'", RoundLinearLayout.class);
        target.tvSwitchPrice = Utils.findRequiredViewAsType(source, R.id.tv_switch_price, "field 'tvSwitchPrice'", TextView.class);
        target.llTjTop = Utils.findRequiredViewAsType(source, R.id.ll_tj_top, "field 'llTjTop'", LinearLayout.class);
        target.recyclerViewRecommend = Utils.findRequiredViewAsType(source, R.id.recycler_view_recommend, "field 'recyclerViewRecommend'", RecyclerView.class);
        target.ivTjTop = Utils.findRequiredViewAsType(source, R.id.iv_tj_top, "field 'ivTjTop'", ImageView.class);
        target.recyclerViewSwitch = Utils.findRequiredViewAsType(source, R.id.recycler_view_switch, "field 'recyclerViewSwitch'", RecyclerView.class);
        // tv_scan has no field in the activity, so its description names only the method, and the
        // view is held only here, in viewTvScan.
        view = Utils.findRequiredView(source, R.id.tv_scan, "method 'onViewClicked'");
        viewTvScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Follows the same click-only pattern as tv_scan; rrl_top_click is reachable only through
        // viewRrlTopClick.
        view = Utils.findRequiredView(source, R.id.rrl_top_click, "method 'onViewClicked'");
        viewRrlTopClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Each new click route needs a lookup, a listener and a kept field here, plus two matching
        // lines in unbind.
        view = Utils.findRequiredView(source, R.id.tv_batch, "method 'onViewClicked'");
        viewTvBatch = view;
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
        MaterialsCollectActivity target = this.target;
        // target serves as the bound flag: null means unbind has already run, and a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be collected while the activity object lives on; any
        // use of these fields after this point sees null.
        target.ivImg = null;
        target.ivImgIcon = null;
        target.tvTitle = null;
        target.tvName = null;
        target.tvDetail = null;
        target.tvPrice = null;
        target.tvOriginalPrice = null;
        target.ivDelete = null;
        target.tvDisplay = null;
        target.tvArea1 = null;
        target.tvArea2 = null;
        target.tvAreaPrice = null;
        target.btnCopySpace = null;
        target.tvAddOrder = null;
        target.rlBottom = null;
        target.recyclerView = null;
        target.ivDeleteHistory = null;
        target.tvState = null;
        target.gotoShop = null;
        target.llSwitchTop = null;
        target.llBuildTop = null;
        target.llCollectHistory = null;
        target.tvSwitchPrice = null;
        target.llTjTop = null;
        target.recyclerViewRecommend = null;
        target.ivTjTop = null;
        target.recyclerViewSwitch = null;

        // Listeners must be removed through the kept views, because the activity's fields were
        // just nulled and three of the views never had a field.
        viewBtnCopySpace.setOnClickListener(null);
        viewBtnCopySpace = null;
        viewTvScan.setOnClickListener(null);
        viewTvScan = null;
        viewIvDelete.setOnClickListener(null);
        viewIvDelete = null;
        viewTvAddOrder.setOnClickListener(null);
        viewTvAddOrder = null;
        viewRrlTopClick.setOnClickListener(null);
        viewRrlTopClick = null;
        viewTvBatch.setOnClickListener(null);
        viewTvBatch = null;
        viewIvDeleteHistory.setOnClickListener(null);
        viewIvDeleteHistory = null;
        viewGotoShop.setOnClickListener(null);
        viewGotoShop = null;
    }
}
