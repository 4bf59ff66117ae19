/*
 * Binds the order fragment's fields to views found under a given root. It also wires the search
 * button, the all-types button and the expand icon to the fragment's single btnClick handler. The
 * constructor must run before the fragment touches any bound field. unbind, called once, nulls
 * every field and detaches the three click listeners so the views stop calling back into the
 * fragment.
 */
package com.ixletia.zzzdzb.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.widget.NoScrollViewPager;
import com.flyco.tablayout.CommonTabLayout;

public class OrderFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind runs; afterwards null marks the binding as cleared.
     */
    private OrderFragment target;

    /**
     * Kept only so unbind can remove this view's click listener, since the fragment has no field
     * for it.
     */
    private View llAllBtnView;

    private View ivExpendView;

    private View btnSearchView;

    @UiThread
    public OrderFragment_ViewBinding(final OrderFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, so the layout
        // must contain every id named here.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.mTabLayout_1 = Utils.findRequiredViewAsType(source, R.id.tl_1, "field 'mTabLayout_1'", CommonTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_2, "field 'mViewPager'", NoScrollViewPager.class);
        target.mRecyclerViewProcess = Utils.findRequiredViewAsType(source, R.id.recycler_view_process, "field 'mRecyclerViewProcess'", RecyclerView.class);
        target.mRecyclerViewExpend = Utils.findRequiredViewAsType(source, R.id.recycler_view_expend, "field 'mRecyclerViewExpend'", RecyclerView.class);
        target.ivAllImg = Utils.findRequiredViewAsType(source, R.id.iv_all_img, "field 'ivAllImg'", ImageView.class);
        target.viewDiExpend = Utils.findRequiredView(source, R.id.view_di_expend, "field 'viewDiExpend'");
        target.viewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'viewSpace'");
        View view;
        // The expand icon is both a field and a click source. It is looked up once, cast into the
        // field and given the listener.
        view = Utils.findRequiredView(source, R.id.iv_expend, "field 'ivExpend' and method 'btnClick'");
        target.ivExpend = Utils.castView(view, R.id.iv_expend, "field 'ivExpend'", ImageView.class);
        ivExpendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        target.tvAllName = Utils.findRequiredViewAsType(source, R.id.tv_all_name, "field 'tvAllName'", TextView.class);
        target.viewAllDi = Utils.findRequiredView(source, R.id.view_all_di, "field 'viewAllDi'");
        target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
        target.rlExpend = Utils.findRequiredViewAsType(source, R.id.rl_expend, "field 'rlExpend'", RelativeLayout.class);
        // The search and all-types buttons only trigger btnClick and are never stored on the
        // fragment. btnClick tells the three sources apart by view id.
        view = Utils.findRequiredView(source, R.id.btn_search, "method 'btnClick'");
        btnSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_all_btn, "method 'btnClick'");
        llAllBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderFragment target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.toolbarTitle = null;
        target.mTabLayout_1 = null;
        target.mViewPager = null;
        target.mRecyclerViewProcess = null;
        target.mRecyclerViewExpend = null;
        target.ivAllImg = null;
        target.viewDiExpend = null;
        target.viewSpace = null;
        target.ivExpend = null;
        target.tvAllName = null;
        target.viewAllDi = null;
        target.llType = null;
        target.rlExpend = null;

        // Removing the listeners stops a click on a retained view from calling btnClick on a
        // fragment whose fields are now null.
        ivExpendView.setOnClickListener(null);
        ivExpendView = null;
        btnSearchView.setOnClickListener(null);
        btnSearchView = null;
        llAllBtnView.setOnClickListener(null);
        llAllBtnView = null;
    }
}
