/*
 * Starts a design case for one selected-material id, moves to its budget page, and checks the
 * totals and lines by engineering and by space, plus where each line leads. Tapping an engineering
 * line opens ProjectBudgetTwoActivity with that line's code. Tapping a space line opens
 * ProjectBudgetActivity with switch 2 and flag "1". The second test empties the space reply to
 * check that switching tabs drops the other tab's lines rather than leaving them.
 */
package com.ixletia.zzzdzb.ui.decorate.service.design.cases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.google.gson.Gson;
import com.ixletia.zzzdzb.AppTestCase;
import com.ixletia.zzzdzb.MainActivity;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.dwjz.halfPack.ProjectBudgetActivity;
import com.ixletia.zzzdzb.dwjz.halfPack.ProjectBudgetTwoActivity;
import com.ixletia.zzzdzb.entity.SelectMatListBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static com.ixletia.zzzdzb.dwjz.halfPack.ProjectBudgetActivityTest.tapRow;

/** A design case's budget, the second page of the case (reached by swiping). */
public class BudgetDetailsFragmentTest extends AppTestCase {

    @Test
    public void showsTheCasesBudgetByEngineeringAndBySpace() {
        MainActivity home = launch().get();
        // Gson builds the bean from JSON, filling only fSelectMatID, which is all the case screen
        // is given.
        DesignCaseActivity.start(home, new Gson().fromJson("{\"fSelectMatID\":\"SM-C001\"}", SelectMatListBean.class));
        DesignCaseActivity cases = started(DesignCaseActivity.class);
        ((ViewPager) cases.findViewById(R.id.vp_2)).setCurrentItem(1);
        waitForText(cases, "¥73400元");
        waitForText(cases, "04/案例油漆工程");

        // This tapRow is the one from ProjectBudgetActivityTest, which takes the screen and the
        // row's text.
        tapRow(cases, "03/案例木工工程");
        Intent two = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProjectBudgetTwoActivity.class.getName(), two.getComponent().getClassName());
        assertEquals("MG", two.getStringExtra("extra_code"));

        // ll_space_view switches the budget from engineering lines to space lines.
        cases.findViewById(R.id.ll_space_view).performClick();
        waitForText(cases, "01/案例客厅");
        tapRow(cases, "01/案例客厅");
        Intent space = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProjectBudgetActivity.class.getName(), space.getComponent().getClassName());
        assertEquals(2, space.getIntExtra("EXTRA_SWITCH", 0));
        assertEquals("1", space.getStringExtra("EXTRA_FLAG"));
    }

    @Test
    public void aTabWithoutBudgetLinesShowsNoneOfTheOtherTabsLines() {
        // The space reply carries a zero amount and an empty list.
        StubServer.override("/APPDWERP/wx/zzz/budget/renovationBudgetTypeSpace.do",
                "{\"success\":true,\"msg\":\"成功\",\"data\":{\"fAmount\":\"0\",\"list\":[]}}");
        DesignCaseActivity.start(launch().get(), new Gson().fromJson("{\"fSelectMatID\":\"SM-C001\"}", SelectMatListBean.class));
        DesignCaseActivity cases = started(DesignCaseActivity.class);
        ((ViewPager) cases.findViewById(R.id.vp_2)).setCurrentItem(1);
        waitForText(cases, "04/案例油漆工程");
        cases.findViewById(R.id.ll_space_view).performClick();
        waitForText(cases, "¥0元");
        // The engineering lines must be gone, not left over from the first tab.
        assertNull(findText(cases.getWindow().getDecorView(), "04/案例油漆工程"));
    }
}
