/*
 * Checks that tapping a task on the site's plan tab opens its acceptance-state screen, which shows
 * the task name and 进行中; the site test's openSite and tab get it to the plan page.
 */
package com.ixletia.zzzdzb.ui.constructionSite.plan;

import static com.ixletia.zzzdzb.NonDzbTabs.tapRow;

import android.support.v4.app.Fragment;

import com.ixletia.zzzdzb.AppTestCase;
import com.ixletia.zzzdzb.ui.constructionSite.ConstructionSiteActivityTest;

import org.junit.Test;

public class ShowAcceptActivityTest extends AppTestCase {

    @Test
    public void aPlanTaskShowsItsAcceptanceState() {
        Fragment plan = ConstructionSiteActivityTest.tab(ConstructionSiteActivityTest.openSite(), 0);
        // The task rows show only after the plan reply loads, so the test waits before tapping.
        waitUntil("the plan", () -> findText(plan.getView(), "2.闭水试验") != null);
        tapRow(findText(plan.getView(), "2.闭水试验"));
        ShowAcceptActivity show = started(ShowAcceptActivity.class);
        waitForText(show, "2.闭水试验");
        waitForText(show, "进行中");
    }
}
