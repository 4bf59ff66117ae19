/*
 * Opens the breakdown screens behind the home tab's budget lines, both by engineering and by
 * space. It checks their titles, amounts and rows, and the extras passed to the goods detail
 * screen. home() prepares the home tab in either view, and tapRow is shared with other tests. A
 * server override checks that a failed breakdown shows the server's message and an empty list.
 */
package com.ixletia.zzzdzb.dwjz.halfPack;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixletia.zzzdzb.AppTestCase;
import com.ixletia.zzzdzb.MainActivity;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.ui.budget.configuration.GoodsDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The breakdowns the home tab's budget lines open. */
public class ProjectBudgetActivityTest extends AppTestCase {

    /** Taps the list row that holds this text. */
    public static void tapRow(Activity activity, String text) {
        // Waiting first ensures the row exists. Climbing parents up to the RecyclerView's direct
        // child reaches the row view, which carries the click instead of the text. The text must
        // sit inside a RecyclerView.
        View view = waitForText(activity, text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        view.performClick();
    }

    /**
     * With space false the home tab stays on its engineering lines; with true it taps the space
     * switch and waits for the first space line, so callers can tap rows of either list at once.
     */
    private static MainActivity home(boolean space) {
        MainActivity activity = launch().get();
        waitForText(activity, "01/水电工程");
        if (space) {
            activity.findViewById(R.id.ll_space_view).performClick();
            waitForText(activity, "01/客厅");
        }
        return activity;
    }

    @Test
    public void anEngineeringLineShowsItsMaterialsAndOpensOne() {
        tapRow(home(false), "01/水电工程");
        ProjectBudgetActivity budget = started(ProjectBudgetActivity.class);
        waitForText(budget, "水电工程预算");
        waitForText(budget, "8500");
        waitForText(budget, "工钱：18元/米    料钱：22元/米");
        waitForText(budget, "数量：120.00米");
        tapRow(budget, "给水管铺设");
        // The row tap starts GoodsDetailActivity with that row's material and selected-detail IDs
        // and type 8; getIntExtra's default of 0 would show a missing extra.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("MAT-003", intent.getStringExtra("EXTRA_MAT_ID"));
        assertEquals("SMD-003", intent.getStringExtra("EXTRA_SELECT_MAT_DETAIL_ID"));
        assertEquals(8, intent.getIntExtra("EXTRA_TYPE", 0));
    }

    @Test
    public void aSpaceLineShowsItsGroupsOfMaterials() {
        tapRow(home(true), "01/客厅");
        ProjectBudgetActivity budget = started(ProjectBudgetActivity.class);
        waitForText(budget, "客厅预算");
        waitForText(budget, "木工吊顶");
        waitForText(budget, "¥2100元");
        // A row inside a group opens its own material, here MAT-006.
        tapRow(budget, "石膏板吊顶");
        assertEquals("MAT-006", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("EXTRA_MAT_ID"));
    }

    @Test
    public void linesOfTheSecondKindOpenTheSecondShape() {
        MainActivity activity = home(false);
        // The third engineering line opens ProjectBudgetTwoActivity instead, with rows grouped by
        // space, such as 卫生间.
        tapRow(activity, "03/木工工程");
        ProjectBudgetTwoActivity byEngineering = started(ProjectBudgetTwoActivity.class);
        waitForText(byEngineering, "木工工程预算");
        waitForText(byEngineering, "卫生间");
        waitForText(byEngineering, "墙面瓷砖铺贴");

        // The same home screen switches to its space view without a restart, and its third line
        // also opens the second shape, grouped by engineering.
        activity.findViewById(R.id.ll_space_view).performClick();
        tapRow(activity, "03/厨房");
        ProjectBudgetTwoActivity bySpace = started(ProjectBudgetTwoActivity.class);
        waitForText(bySpace, "厨房预算");
        waitForText(bySpace, "泥瓦工程");
        tapRow(bySpace, "地面找平");
        assertEquals("MAT-004", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("EXTRA_MAT_ID"));
    }

    @Test
    public void aFailedAnswerShowsTheServersMessage() {
        // The override replaces the breakdown endpoint's answer for this test only;
        // deliverPendingReplies clears it afterwards.
        StubServer.override("/APPDWERP/wx/jzsc/budget/budgetTypeDetail1.do", "{\"success\":false,\"msg\":\"暂无预算明细\",\"data\":null}");
        tapRow(home(false), "02/瓦工工程");
        ProjectBudgetActivity budget = started(ProjectBudgetActivity.class);
        waitUntil("the message", () -> "暂无预算明细".equals(ShadowToast.getTextOfLatestToast()));
        // A failed answer leaves the list with no rows.
        assertEquals(0, ((RecyclerView) budget.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
