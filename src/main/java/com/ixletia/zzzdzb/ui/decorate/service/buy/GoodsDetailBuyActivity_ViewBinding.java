/*
 * Binds GoodsDetailBuyActivity's views by id and routes clicks on the three buttons to its
 * onViewClicked. The constructor assigns every view field and attaches the listeners. unbind nulls
 * those fields and detaches the listeners, and it may run only once.
 */
package com.ixletia.zzzdzb.ui.decorate.service.buy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;
import com.flyco.roundview.RoundTextView;
import com.youth.banner.Banner;

public class GoodsDetailBuyActivity_ViewBinding implements Unbinder {
    private GoodsDetailBuyActivity target;

    private View addCartView;
    private View goCartView;
    private View shareView;

    @UiThread
    public GoodsDetailBuyActivity_ViewBinding(GoodsDetailBuyActivity target) {
        // With no explicit root, views are looked up from the window's decor view, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsDetailBuyActivity_ViewBinding(final GoodsDetailBuyActivity target, View source) {
        this.target = target;

        target.mBannerView = Utils.findRequiredViewAsType(source, R.id.id_banner, "field 'mBannerView'", Banner.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
        target.tvQuality = Utils.findRequiredViewAsType(source, R.id.tv_quality, "field 'tvQuality'", TextView.class);
        target.tvMatColor = Utils.findRequiredViewAsType(source, R.id.tv_mat_color, "field 'tvMatColor'", TextView.class);
        target.tvMatCode = Utils.findRequiredViewAsType(source, R.id.tv_mat_code, "field 'tvMatCode'", TextView.class);
        target.tvHtmlDetail = Utils.findRequiredViewAsType(source, R.id.tv_html_detail, "field 'tvHtmlDetail'", TextView.class);
        // The add-cart view is found once and used both as the tvAddCart field and as a click
        // source, so it is cast separately.
        View addCart = Utils.findRequiredView(source, R.id.tv_add_cart, "field 'tvAddCart' and method 'onViewClicked'");
        target.tvAddCart = Utils.castView(addCart, R.id.tv_add_cart, "field 'tvAddCart'", RoundTextView.class);
        addCartView = addCart;
        // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onViewClicked.
        addCartView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        goCartView = Utils.findRequiredView(source, R.id.tv_go_cart, "method 'onViewClicked'");
        goCartView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        shareView = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsDetailBuyActivity target = this.target;
        // Clearing target first makes a second unbind fail fast instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBannerView = null;
        target.tvName = null;
        target.tvPrice = null;
        target.tvBrandName = null;
        target.tvQuality = null;
        target.tvMatColor = null;
        target.tvMatCode = null;
        target.tvHtmlDetail = null;
        target.tvAddCart = null;

        // Listeners are removed so the views no longer hold the anonymous listeners, which
        // reference the activity.
        addCartView.setOnClickListener(null);
        addCartView = null;

        goCartView.setOnClickListener(null);
        goCartView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
