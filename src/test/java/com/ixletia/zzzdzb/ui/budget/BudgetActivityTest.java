/*
 * Opens the total budget from the home tab's picture and checks its category rows and the package
 * design summary. It also checks where each kind of row leads, how the package code picks the
 * budget shown, and what a refused design does. open() and webView() are shared with the web
 * screen's tests.
 */
package com.ixletia.zzzdzb.ui.budget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ixletia.zzzdzb.AppTestCase;
import com.ixletia.zzzdzb.MainActivity;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.dwjz.halfPack.HalfPackActivity;
import com.ixletia.zzzdzb.ui.budget.configuration.ConfigurationDetailActivity;
import com.ixletia.zzzdzb.ui.budget.materials.MaterialsBudgetActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.ixletia.zzzdzb.dwjz.halfPack.ProjectBudgetActivityTest.tapRow;

/** The total budget by category, opened from the home tab's picture. */
public class BudgetActivityTest extends AppTestCase {

    /**
     * Waits for the home tab's first budget line so its data has arrived before the picture is
     * tapped; started() fails unless BudgetActivity was the screen started.
     */
    public static BudgetActivity open(MainActivity home) {
        waitForText(home, "01/水电工程");
        home.findViewById(R.id.iv_img).performClick();
        return started(BudgetActivity.class);
    }

    /**
     * A depth-first search that checks root before its children and returns the first WebView
     * found, or null when there is none.
     */
    public static WebView webView(View root) {
        if (root instanceof WebView) return (WebView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Takes the next started intent off the queue, so each call sees a later one; returns null
     * when nothing was started.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void showsTheCategoriesAndTheDesignOfThePackage() {
        BudgetActivity budget = open(launch().get());
        waitForText(budget, "总预算");
        waitForText(budget, "半包预算");
        waitForText(budget, "38000元");
        waitForText(budget, "赠送设计费");
        // findText does not wait, so this checks that the row is absent at the moment the other
        // rows are already shown.
        assertNull(findText(budget.getWindow().getDecorView(), "小区费用"));
        waitForText(budget, "阳光花园 3-1-502");
        waitForText(budget, "98.5㎡");
        waitForText(budget, "128600");

        // The bottom button opens the configuration detail, with the design's ID passed as
        // extra_id.
        budget.findViewById(R.id.tv_bottom_btn).performClick();
        Intent intent = next();
        assertEquals(ConfigurationDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("DS-T001", intent.getStringExtra("extra_id"));
    }

    @Test
    public void eachKindOfRowGoesItsWay() {
        MainActivity home = launch().get();
        BudgetActivity budget = open(home);
        tapRow(budget, "半包预算");
        HalfPackActivity halfPack = started(HalfPackActivity.class);
        // The half-package row opens a web screen that loads this local H5 route.
        assertEquals("http://127.0.0.1:18089/h5/#/halfPackage",
                shadowOf(webView(halfPack.getWindow().getDecorView())).getLastLoadedUrl());

        tapRow(budget, "人工费");
        Intent intent = next();
        assertEquals(MaterialsBudgetActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("G", intent.getStringExtra("EXTRA_TYPE"));
        assertEquals("人工费", intent.getStringExtra("extra_title"));

        // Main materials are chosen on the 选材 tab: back to the host, on that tab.
        tapRow(budget, "主材");
        // Item 1 is the second tab; the wait gives the host time to switch on the main looper
        // after the budget screen finishes.
        assertTrue(budget.isFinishing());
        waitUntil("the 选材 tab", () -> ((ViewPager) home.findViewById(R.id.view_pager)).getCurrentItem() == 1);
    }

    @Test
    public void thePackageCodePicksTheBudget() {
        MainActivity home = launch().get();
        waitForText(home, "01/水电工程");
        // A fresh open() follows each package code change, so each BudgetActivity loads the budget
        // for the code set at that moment: MD4203 shows the 精装 labour line and MD4205 shows the
        // 998 package's line.
        AccountHelper.setfPackageCode("MD4203");
        waitForText(open(home), "人工费（精装）");
        AccountHelper.setfPackageCode("MD4205");
        waitForText(open(home), "998套餐人工");
    }

    @Test
    public void aDesignTheServerRefusesShowsItsMessage() {
        // The override makes the design lookup fail for this test; the toast carries the server's
        // msg.
        StubServer.override("/APPDWERP/wx/zzz/budget/queryByDesign1.do", "{\"success\":false,\"msg\":\"方案不存在\",\"data\":null}");
        BudgetActivity budget = open(launch().get());
        waitForText(budget, "半包预算");
        waitUntil("the message", () -> "方案不存在".equals(ShadowToast.getTextOfLatestToast()));
        budget.findViewById(R.id.tv_bottom_btn).performClick();
        // With the design refused, tapping the bottom button starts no screen.
        assertNull(next());
    }
}
