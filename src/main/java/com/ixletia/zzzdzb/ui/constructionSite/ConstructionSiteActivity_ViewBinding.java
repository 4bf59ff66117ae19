/*
 * Finds ConstructionSiteActivity's tab layout, ViewPager and return-button container by id and
 * assigns them to its fields, failing on any missing view or wrong type. unbind nulls those three
 * fields and throws if it is called a second time.
 */
package com.ixletia.zzzdzb.ui.constructionSite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.tablayout.CommonTabLayout;

public class ConstructionSiteActivity_ViewBinding implements Unbinder {
    private ConstructionSiteActivity target;

    @UiThread
    public ConstructionSiteActivity_ViewBinding(ConstructionSiteActivity target) {
        // Searches from the window's decor view, so the layout must already be set when this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConstructionSiteActivity_ViewBinding(ConstructionSiteActivity target, View source) {
        this.target = target;

        target.mTabLayout_1 = Utils.findRequiredViewAsType(source, R.id.tl_1,
                "field 'mTabLayout_1'", CommonTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_2, "field 'mViewPager'",
                ViewPager.class);
        target.llReturnMy = Utils.findRequiredViewAsType(source, R.id.ll_return_my,
                "field 'llReturnMy'", RoundLinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConstructionSiteActivity target = this.target;
        // The target is cleared first, so any later unbind finds null here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout_1 = null;
        target.mViewPager = null;
        target.llReturnMy = null;
    }
}
