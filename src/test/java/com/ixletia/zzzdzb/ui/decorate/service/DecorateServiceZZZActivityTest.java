/*
 * Opens the 自己装 services screen from the home tab and checks that each top button from the server,
 * and the 找工人 row below, starts its matching screen. It then shows the design service's detail,
 * closes it through rl_center, and follows the bottom button to the shop list.
 */
package com.ixletia.zzzdzb.ui.decorate.service;

import static com.ixletia.zzzdzb.NonDzbTabs.startedIntent;
import static com.ixletia.zzzdzb.NonDzbTabs.tap;
import static com.ixletia.zzzdzb.NonDzbTabs.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import com.ixletia.zzzdzb.AppTestCase;
import com.ixletia.zzzdzb.NonDzbTabs;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.ui.decorate.DecorateFragment;
import com.ixletia.zzzdzb.ui.decorate.bb399.BanBaoShopListActivity;
import com.ixletia.zzzdzb.ui.decorate.service.buy.BuyAccessorieActivity;
import com.ixletia.zzzdzb.ui.decorate.service.design.SeparateDesignActivity;
import com.ixletia.zzzdzb.ui.decorate.service.supervision.SeparateSupervisionActivity;
import com.ixletia.zzzdzb.ui.decorate.service.workers.WorkersTypeActivity;

import org.junit.Test;

/** 装修服务 (自己装), from the home tab's top button. */
public class DecorateServiceZZZActivityTest extends AppTestCase {

    @Test
    public void servicesOpenTheirScreensAndExplainThemselves() {
        Activity home = NonDzbTabs.show(DecorateFragment.newInstance(0, "首页")).getActivity();
        tapRow(waitForText(home, "自己装"));
        DecorateServiceZZZActivity services = started(DecorateServiceZZZActivity.class);
        // The top buttons come from the server; the rows below carry the same words.
        android.view.ViewGroup root = services.findViewById(R.id.recycler_view_top_btn);
        // The top buttons arrive in a reply, so the test waits for the recycler to have children
        // before searching inside it.
        waitUntil("the top buttons", () -> root.getChildCount() > 0);
        // The search is limited to the top recycler; otherwise the rows below, with the same
        // words, could match first.
        tapRow(findText(root, "找设计"));
        startedIntent(SeparateDesignActivity.class);
        tapRow(findText(root, "找监理"));
        startedIntent(SeparateSupervisionActivity.class);
        tapRow(findText(root, "买辅料"));
        startedIntent(BuyAccessorieActivity.class);
        tapRow(findText(root, "找工人"));
        startedIntent(WorkersTypeActivity.class);
        // rl_zgr, a row below the buttons, starts the same worker-type screen as the 找工人 button.
        tap(services.findViewById(R.id.rl_zgr));
        startedIntent(WorkersTypeActivity.class);

        // tv_sjfw shows the design service's picture and keeps the supervision picture hidden.
        tap(services.findViewById(R.id.tv_sjfw));
        assertEquals(View.VISIBLE, services.findViewById(R.id.iv_sjsfwxq).getVisibility());
        assertEquals(View.GONE, services.findViewById(R.id.iv_jlfwxq).getVisibility());
        // Tapping rl_center removes it from the layout, so findViewById no longer finds it.
        tap(services.findViewById(R.id.rl_center));
        assertNull(services.findViewById(R.id.rl_center));

        tap(services.findViewById(R.id.tv_bottom_btn));
        startedIntent(BanBaoShopListActivity.class);
    }
}
