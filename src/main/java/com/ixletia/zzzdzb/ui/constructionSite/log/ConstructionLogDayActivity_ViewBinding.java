/*
 * Looks up four views by id in source and stores them in the activity's fields. unbind nulls them
 * and clears target, which marks the binding as spent. No listeners are attached, so nothing else
 * needs undoing.
 */
package com.ixletia.zzzdzb.ui.constructionSite.log;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;

/**
 * Binds the day's title, date, photo grid and process list of ConstructionLogDayActivity.
 */
public class ConstructionLogDayActivity_ViewBinding implements Unbinder {
  private ConstructionLogDayActivity target;

  @UiThread
  public ConstructionLogDayActivity_ViewBinding(ConstructionLogDayActivity target) {
    // The decor view is searched, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConstructionLogDayActivity_ViewBinding(ConstructionLogDayActivity target, View source) {
    this.target = target;

    // Throws, with the quoted field name, if an id is missing or the view is not of the given
    // class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.mRecyclerViewImg = Utils.findRequiredViewAsType(source, R.id.recycler_view_img, "field 'mRecyclerViewImg'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConstructionLogDayActivity target = this.target;
    // A second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDate = null;
    target.mRecyclerViewImg = null;
    target.mRecyclerView = null;
  }
}
