/*
 * Binds the activity's tab bar and pager by id. The one-argument constructor searches the window's
 * decor view, and unbind clears both fields, throwing if it is called twice.
 */
package com.ixletia.zzzdzb.ui.decorate.service.design.cases;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;
import com.flyco.tablayout.CommonTabLayout;

public class DesignCaseActivity_ViewBinding implements Unbinder {
  private DesignCaseActivity target;

  @UiThread
  public DesignCaseActivity_ViewBinding(DesignCaseActivity target) {
    // The decor view contains the content set by the activity, so the layout ids are found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DesignCaseActivity_ViewBinding(DesignCaseActivity target, View source) {
    this.target = target;

    target.mTabLayout_1 = Utils.findRequiredViewAsType(source, R.id.tl_1, "field 'mTabLayout_1'", CommonTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_2, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DesignCaseActivity target = this.target;
    // A null target means bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout_1 = null;
    target.mViewPager = null;
  }
}
