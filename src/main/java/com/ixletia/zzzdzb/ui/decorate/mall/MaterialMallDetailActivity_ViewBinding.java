/*
 * Binds MaterialMallDetailActivity's views: it looks each one up by id into the activity's fields
 * and sends clicks on iv_expend, tv_all_name and btn_search to btnClick through
 * DebouncingOnClickListener. unbind nulls those fields and removes the listeners, and it may run
 * only once per binding.
 */
package com.ixletia.zzzdzb.ui.decorate.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;
import com.youth.banner.Banner;

public class MaterialMallDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private MaterialMallDetailActivity target;

    /**
     * The click views are kept so that unbind can remove their listeners.
     */
    private View viewIvExpend;
    private View viewTvAllName;
    private View viewBtnSearch;

    @UiThread
    public MaterialMallDetailActivity_ViewBinding(MaterialMallDetailActivity target) {
        // Uses the window's decor view as the root, so the whole activity layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MaterialMallDetailActivity_ViewBinding(final MaterialMallDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing or the view has the wrong type; the
        // quoted text names the field in that failure.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mBannerView = Utils.findRequiredViewAsType(source, R.id.id_banner, "field 'mBannerView'", Banner.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.mRecyclerViewProcess = Utils.findRequiredViewAsType(source, R.id.recycler_view_process, "field 'mRecyclerViewProcess'", RecyclerView.class);
        // iv_expend is both a field and a click source, so it is found once, cast for the field,
        // and then given the listener.
        view = Utils.findRequiredView(source, R.id.iv_expend, "field 'ivExpend' and method 'btnClick'");
        target.ivExpend = Utils.castView(view, R.id.iv_expend, "field 'ivExpend'", ImageView.class);
        viewIvExpend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_all_name, "field 'tvAllName' and method 'btnClick'");
        target.tvAllName = Utils.castView(view, R.id.tv_all_name, "field 'tvAllName'", TextView.class);
        viewTvAllName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClick(v);
            }
        });
        target.viewAllDi = Utils.findRequiredView(source, R.id.view_all_di, "field 'viewAllDi'");
        target.rlExpend = Utils.findRequiredViewAsType(source, R.id.rl_expend, "field 'rlExpend'", RelativeLayout.class);
        // btn_search has no field; only the view is kept, for its listener.
        view = Utils.findRequiredView(source, R.id.btn_search, "method 'btnClick'");
        viewBtnSearch = view;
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
        MaterialMallDetailActivity target = this.target;
        // A second unbind throws rather than clearing fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
        target.mBannerView = null;
        target.etSearch = null;
        target.mRecyclerViewProcess = null;
        target.ivExpend = null;
        target.tvAllName = null;
        target.viewAllDi = null;
        target.rlExpend = null;

        // Removes the listeners so the views no longer hold a reference that calls back into the
        // activity.
        viewIvExpend.setOnClickListener(null);
        viewIvExpend = null;
        viewTvAllName.setOnClickListener(null);
        viewTvAllName = null;
        viewBtnSearch.setOnClickListener(null);
        viewBtnSearch = null;
    }
}
