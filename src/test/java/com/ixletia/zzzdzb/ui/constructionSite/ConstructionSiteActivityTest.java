/*
 * Tests the construction-site screen, which a logged-in account reaches through a posted switch
 * event, and its tab pages: plan, log and design scheme. openSite and tab are public because the
 * plan-screen tests in other packages reuse them to get to the plan page. Each test relies on
 * canned server replies, and one test overrides the selection reply so that the design page is
 * left out.
 */
package com.ixletia.zzzdzb.ui.constructionSite;

import static com.ixletia.zzzdzb.NonDzbTabs.tap;
import static com.ixletia.zzzdzb.NonDzbTabs.tapRow;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.ixletia.zzzdzb.AppTestCase;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.ui.constructionSite.log.ConstructionLogActivity;
import com.ixletia.zzzdzb.ui.constructionSite.log.ConstructionLogDayActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import app.wrapper.SwitchEventHolder;
import stubserver.StubServer;

public class ConstructionSiteActivityTest extends AppTestCase {

    /** The host opens the account's site on SwitchEventHolder(2), as "去工地" asks. */
    public static ConstructionSiteActivity openSite() {
        login("13800000001");
        launch();
        // The event is posted after launch so the running host can react and start the site. Login
        // comes first so that the opened project is the account's, checked as PJ-001 below.
        EventBus.getDefault().post(new SwitchEventHolder(2));
        return started(ConstructionSiteActivity.class);
    }

    /** The page of the site's tab, once the tab was tapped and the page shows. */
    public static Fragment tab(ConstructionSiteActivity site, int index) {
        ViewPager pager = site.findViewById(R.id.vp_2);
        // The pager's adapter is needed both for the tab tap to take effect and for getItem below,
        // so the test waits until it is set.
        waitUntil("the tabs", () -> pager.getAdapter() != null);
        tap(((ViewGroup) site.findViewById(R.id.tl_1)).getChildAt(index));
        // The returned fragment's view may not hold its data yet, so callers wait on text in
        // getView() before they assert.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    @Test
    public void planTabShowsTodaysStopAndTheStagesProcessesAndTasks() {
        ConstructionSiteActivity site = openSite();
        // Opening the site stores its project id in AccountHelper as the current site project.
        assertEquals("PJ-001", AccountHelper.getCurrentSizeProjectId());
        Fragment plan = tab(site, 0);
        waitUntil("the plan", () -> findText(plan.getView(), "1.涂刷防水涂料") != null);
        assertEquals("今日停工：材料未到 瓷砖明日到货", ((android.widget.TextView) plan.getView().findViewById(R.id.tv_stop)).getText().toString());
        // With the default reply the design page is shown, so there are three tabs.
        assertEquals(3, ((ViewGroup) site.findViewById(R.id.tl_1)).getChildCount());
    }

    @Test
    public void aSiteWithoutItsDesignShownHasOnlyThePlanAndLogPages() {
        // isShow 0 in the selection reply drops the design scheme page, which leaves two tabs.
        StubServer.override("/APPDWERP/wx/zzz/first/querySelectMatByfProjectID.do",
                "{\"success\": true, \"msg\": \"成功\", \"data\": {\"fSelectMatID\": \"SM-001\", \"fProjectID\": \"PJ-001\", \"isShow\": 0}}");
        ConstructionSiteActivity site = openSite();
        tab(site, 1);
        ViewPager pager = site.findViewById(R.id.vp_2);
        assertEquals(2, ((ViewGroup) site.findViewById(R.id.tl_1)).getChildCount());
        // ViewPager clamps a page index beyond its count to the last page, so asking for 2 on two
        // pages stays at 1.
        pager.setCurrentItem(2);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void logTabShowsTheStartedStagesLatestFirstOrOneAndADayOpens() {
        Fragment log = tab(openSite(), 1);
        waitUntil("the log", () -> findText(log.getView(), "日志：卫生间防水完成，闭水试验开始") != null);
        ViewGroup stages = log.getView().findViewById(R.id.recycler_view);
        // Both started stages show, with the latest, 泥瓦阶段, in row 0.
        assertEquals(2, stages.getChildCount());
        assertEquals("泥瓦阶段", texts(stages.getChildAt(0)).get(0).getText().toString());
        // Tapping a stage in the process strip narrows the list to that one stage.
        tapRow(findText(log.getView().findViewById(R.id.recycler_view_process), "水电阶段"));
        waitUntil("one stage", () -> stages.getChildCount() == 1);
        tapRow(findText(log.getView(), "日志：卫生间防水完成，闭水试验开始"));
        // A log row opens the day screen, which shows that day's work and its numbered process
        // list.
        ConstructionLogDayActivity day = started(ConstructionLogDayActivity.class);
        waitForText(day, "今日施工：卫生间防水");
        waitForText(day, "1、涂刷防水涂料\n2、闭水试验\n");
    }

    @Test
    public void designTabShowsTheSchemeAndOpensTheLog() {
        Fragment design = tab(openSite(), 2);
        waitUntil("the scheme", () -> findText(design.getView(), "翠湖花园") != null);
        assertEquals("约12.5万", ((android.widget.TextView) design.getView().findViewById(R.id.tv_Offer)).getText().toString());
        tap(design.getView().findViewById(R.id.tv_log_detail));
        // The scheme's log link opens the full construction log of the same project.
        waitForText(started(ConstructionLogActivity.class), "泥瓦阶段");
    }
}
