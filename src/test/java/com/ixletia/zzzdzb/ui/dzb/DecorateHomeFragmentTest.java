/*
 * Robolectric tests of the budget on MainActivity's first tab. They cover the totals and lines by
 * engineering and by space, the button to the package's design configuration, reloading when the
 * tab returns, a suite switch and recreation. Each test launches the whole activity and moves
 * between tabs by clicking tab_layout's children. BUDGET is overridden between tab switches so
 * that each reload's reply can be told apart.
 */
package com.ixletia.zzzdzb.ui.dzb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.ixletia.zzzdzb.AppTestCase;
import com.ixletia.zzzdzb.MainActivity;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.ui.budget.configuration.ConfigurationDetailActivity;
import com.ixletia.zzzdzb.ui.mine.SwitchSuiteActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

public class DecorateHomeFragmentTest extends AppTestCase {

    /**
     * Path of the budget request whose reply the tests replace.
     */
    private static final String BUDGET = "/APPDWERP/wx/jzsc/budget/renovationBudgetType.do";

    @Test
    public void showsTheBudgetByEngineeringAndBySpace() {
        MainActivity activity = launch().get();
        // ¥86520元 is the stub budget's total and 38000元 is one line's amount.
        waitForText(activity, "¥86520元");
        waitForText(activity, "01/水电工程");
        waitForText(activity, "38000元");
        // A line whose amount is 0 is left out.
        assertNull(findText(activity.getWindow().getDecorView(), "06/其他"));

        // ll_space_view switches to the breakdown by space, and ll_engineering_view switches back.
        activity.findViewById(R.id.ll_space_view).performClick();
        waitForText(activity, "01/客厅");
        waitForText(activity, "04/卫生间");
        activity.findViewById(R.id.ll_engineering_view).performClick();
        waitForText(activity, "05/主材");
    }

    @Test
    public void theButtonOpensTheDesignConfigurationOfThePackage() {
        MainActivity activity = launch().get();
        waitForText(activity, "01/水电工程");
        activity.findViewById(R.id.tv_bottom_btn).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The bottom button passes the package's design id as extra_id.
        assertEquals(ConfigurationDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("DS-T001", intent.getStringExtra("extra_id"));
    }

    @Test
    public void reloadsWhenItsTabComesBackAndKeepsTheBudgetOnAFailure() {
        MainActivity activity = launch().get();
        waitForText(activity, "¥86520元");
        ViewGroup tabs = activity.findViewById(R.id.tab_layout);

        // Leaving for tab 1 and returning to tab 0 triggers a reload. With this failing reply, the
        // earlier total ¥86520元 stays on screen.
        StubServer.override(BUDGET, "{\"success\":false,\"msg\":\"预算不存在\",\"data\":null}");
        tabs.getChildAt(1).performClick();
        tabs.getChildAt(0).performClick();
        waitForText(activity, "¥86520元");

        // A successful reply with total 90000.00 and one line 水电改造 replaces the view. The total
        // then reads ¥90000元 and the line is numbered 01.
        StubServer.override(BUDGET, "{\"success\":true,\"msg\":\"成功\",\"data\":{\"fAmount\":\"90000.00\",\"list\":["
                + "{\"fCode\":\"SD\",\"fValue\":\"水电改造\",\"fAmount\":\"90000.00\",\"fType\":\"1\",\"flag\":\"0\"}]}}");
        tabs.getChildAt(1).performClick();
        tabs.getChildAt(0).performClick();
        waitForText(activity, "¥90000元");
        waitForText(activity, "01/水电改造");
    }

    @Test
    public void afterASuiteSwitchTheOtherBudgetViewShowsTheNewSuite() {
        login("13800138000");
        MainActivity activity = launch().get();
        waitForText(activity, "01/水电工程");
        activity.findViewById(R.id.ll_space_view).performClick();
        waitForText(activity, "01/客厅");

        ViewGroup tabs = activity.findViewById(R.id.tab_layout);
        // Tab 3 is 我的. 暂不开启 answers its location prompt, and iv_switch then opens the suite
        // switcher.
        tabs.getChildAt(3).performClick();
        MineTab.tap(activity, "暂不开启");
        MineTab.tap(activity.findViewById(R.id.iv_switch));
        SwitchSuiteActivity suites = MineTab.next(SwitchSuiteActivity.class);
        MineTab.tap(suites, "套房2：王女士二套");
        MineTab.tap(suites, "确认切换");
        MineTab.tap(suites, "确定");
        // Polls until the switcher finishes, so the switch is done before the budget reply is
        // replaced.
        waitUntil("switched", suites::isFinishing);

        StubServer.override(BUDGET, "{\"success\":true,\"msg\":\"成功\",\"data\":{\"fAmount\":\"90000.00\",\"list\":["
                + "{\"fCode\":\"SD\",\"fValue\":\"水电改造\",\"fAmount\":\"90000.00\",\"fType\":\"1\",\"flag\":\"0\"}]}}");
        // The space view was showing before the switch. Returning to tab 0 and choosing
        // engineering must show the new suite's line.
        tabs.getChildAt(0).performClick();
        activity.findViewById(R.id.ll_engineering_view).performClick();
        waitForText(activity, "01/水电改造");
    }

    @Test
    public void showsTheBudgetAgainWhenTheScreenIsRecreated() {
        ActivityController<MainActivity> controller = launch();
        waitForText(controller.get(), "01/水电工程");
        // The other tabs' first replies land before the views go, as they would on a device.
        waitForReplies();
        // recreate rebuilds the activity, and the new instance must load and show the budget
        // again.
        controller.recreate();
        waitForText(controller.get(), "01/水电工程");
    }
}
