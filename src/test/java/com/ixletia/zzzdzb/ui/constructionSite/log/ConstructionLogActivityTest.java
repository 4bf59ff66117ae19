/*
 * Tests the construction-log screen, started directly through its start method from a bare
 * activity. The tests cover filtering by stage, opening a day, falling back to the account's
 * current project when no id is given, reloading on an account event, and showing a server error.
 * STAGES is the path of the stages request, and several tests override its reply.
 */
package com.ixletia.zzzdzb.ui.constructionSite.log;

import static com.ixletia.zzzdzb.NonDzbTabs.tap;
import static com.ixletia.zzzdzb.NonDzbTabs.tapRow;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;

import com.ixletia.zzzdzb.AppTestCase;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.common.AccountHelper;

import app.wrapper.AccountModelHolder;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class ConstructionLogActivityTest extends AppTestCase {

    /**
     * The PJ-002 test overrides this path with a parameter suffix added, which ties that reply to
     * the requested project.
     */
    private static final String STAGES = "/APPDWERP/wx/zzz/projectManager/queryDateNew.do";

    /** As the design scheme's "施工日志" and the log editor's history link open it. */
    private static ConstructionLogActivity open() {
        // Any set-up activity can act as the caller; the project id is passed to start as is.
        ConstructionLogActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), "PJ-001");
        return started(ConstructionLogActivity.class);
    }

    @Test
    public void aStageFilterShowsOneStartedStageOrAll() {
        ConstructionLogActivity log = open();
        waitForText(log, "日志：厨房墙砖铺贴完成");
        ViewGroup shown = log.findViewById(R.id.recycler_view);
        assertEquals(2, shown.getChildCount());

        // 木作阶段 has not started, so tapping it only toasts and the two rows stay.
        tapRow(findText(log.findViewById(R.id.recycler_view_process), "木作阶段"));
        assertEquals("该工程尚未开始", ShadowToast.getTextOfLatestToast());
        tapRow(findText(log.findViewById(R.id.recycler_view_process), "水电阶段"));
        // 水电阶段 has started, so the list narrows to its single row.
        waitUntil("one stage", () -> shown.getChildCount() == 1);
        assertEquals("水电阶段", texts(shown.getChildAt(0)).get(0).getText().toString());
        // ll_all_btn clears the filter and brings back both stages.
        tap(log.findViewById(R.id.ll_all_btn));
        waitUntil("all stages", () -> shown.getChildCount() == 2);
    }

    @Test
    public void aDayShowsItsPhotosAndTheProcessesTasks() {
        ConstructionLogActivity log = open();
        tapRow(waitForText(log, "日志：厨房墙砖铺贴完成"));
        ConstructionLogDayActivity day = started(ConstructionLogDayActivity.class);
        waitForText(day, "2024-05-06");
        waitForText(day, "墙砖铺贴");
        // The day's two photos fill the image list.
        assertEquals(2, ((ViewGroup) day.findViewById(R.id.recycler_view_img)).getChildCount());
    }

    @Test
    public void withoutAProjectIdTheCurrentSitesProjectIsShown() {
        // With a null id in start, the screen takes the id stored as the current site project, so
        // the reply overridden for PJ-002 is what it shows.
        AccountHelper.setCurrentSizeProjectId("PJ-002");
        StubServer.override(STAGES + "@fProjectID=PJ-002",
                "{\"success\": true, \"data\": [{\"fStageID\": \"ST-09\", \"stageName\": \"拆改阶段\", \"status\": \"1\", \"picA\": {\"bPath\": \"\"}}]}");
        ConstructionLogActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), null);
        waitForText(started(ConstructionLogActivity.class), "拆改阶段");
    }

    @Test
    public void aReloadWithoutStagesEmptiesTheLog() {
        ConstructionLogActivity log = open();
        waitForText(log, "日志：厨房墙砖铺贴完成");
        StubServer.override(STAGES, "{\"success\": true, \"data\": []}");
        // As a suite switch posts it.
        EventBus.getDefault().post(new AccountModelHolder(null));
        // waitForReplies lets the reload the event triggered finish before rows are counted; an
        // empty data array leaves 0 rows.
        waitForReplies();
        assertEquals(0, ((ViewGroup) log.findViewById(R.id.recycler_view)).getChildCount());
    }

    @Test
    public void theServersMessageShowsWhenTheStagesFailToLoad() {
        // A reply with success false makes the screen toast its msg.
        StubServer.override(STAGES, "{\"success\": false, \"msg\": \"工程不存在\"}");
        open();
        waitUntil("the message", () -> "工程不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
