/*
 * Finds the title, status and both banner views of the accept screen by id and assigns them to the
 * activity's fields, then nulls them on unbind. A second unbind throws IllegalStateException
 * because the target is cleared on the first call.
 */
package com.ixletia.zzzdzb.ui.constructionSite.plan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;
import com.youth.banner.Banner;

public class ShowAcceptActivity_ViewBinding implements Unbinder {
  private ShowAcceptActivity target;

  @UiThread
  public ShowAcceptActivity_ViewBinding(ShowAcceptActivity target) {
    // Searching the window's decor view covers the whole activity layout, so this form needs the
    // content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowAcceptActivity_ViewBinding(ShowAcceptActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.id_banner, "field 'mBannerView'", Banner.class);
    target.idBanner2 = Utils.findRequiredViewAsType(source, R.id.id_banner2, "field 'idBanner2'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowAcceptActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvStatus = null;
    target.mBannerView = null;
    target.idBanner2 = null;
  }
}
