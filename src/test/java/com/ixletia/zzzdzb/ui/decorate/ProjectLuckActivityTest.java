/*
 * Tests the 开工大吉 page, started from the main activity. For a logged-in account it lists tasks and
 * materials, opens quick selection for a material, opens and closes the steps popup, toasts for
 * ll_zcsc, and goes to the site while finishing itself. A tourist sees 暂无数据 and no materials. next
 * reads the next started intent straight from the shadow application.
 */
package com.ixletia.zzzdzb.ui.decorate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ixletia.zzzdzb.AppTestCase;
import com.ixletia.zzzdzb.MainActivity;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.ui.constructionSite.ConstructionSiteActivity;
import com.ixletia.zzzdzb.ui.decorate.quick.QuickSelectActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The "开工大吉" page; nothing in the app starts it, so the tests use its start(...). */
public class ProjectLuckActivityTest extends AppTestCase {

    private static Intent next() {
        // This returns null when nothing was started, and the callers' getComponent then throws.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void showsTheProjectsTasksAndMaterialsAndGoesToTheSite() {
        login("13800000001");
        MainActivity home = launch().get();
        ProjectLuckActivity.start(home);
        ProjectLuckActivity luck = started(ProjectLuckActivity.class);
        waitForText(luck, "开工大吉");
        waitForText(luck, "2、水电改造");
        waitForText(luck, "10天");
        // The material's buttons are looked up in the parent of its name text.
        View material = (View) waitForText(luck, "橱柜").getParent();

        material.findViewById(R.id.tv_go_buy).performClick();
        Intent buy = next();
        assertEquals(QuickSelectActivity.class.getName(), buy.getComponent().getClassName());
        // The buy button opens quick selection with EXTRA_FLAG J.
        assertEquals("J", buy.getStringExtra("EXTRA_FLAG"));

        luck.findViewById(R.id.iv_step_pop).performClick();
        waitForText(luck, "装修步骤");
        luck.findViewById(R.id.tv_close).performClick();
        // Closing the popup removes its 装修步骤 title from the window.
        waitUntil("the steps to close", () -> findText(luck.getWindow().getDecorView(), "装修步骤") == null);

        luck.findViewById(R.id.ll_zcsc).performClick();
        assertEquals("该功能尚在开发中，敬请谅解", ShadowToast.getTextOfLatestToast());

        ((View) findText(luck.getWindow().getDecorView(), "1、开工交底").getParent()).findViewById(R.id.tv_go_site).performClick();
        // The task's site button opens the site with the project id and finishes this page.
        Intent site = next();
        assertEquals(ConstructionSiteActivity.class.getName(), site.getComponent().getClassName());
        assertEquals("PJ-001", site.getStringExtra("extra_id"));
        waitUntil("the page to close", luck::isFinishing);
    }

    @Test
    public void aTouristHasNoTasks() {
        MainActivity home = launch().get();
        ProjectLuckActivity.start(home);
        ProjectLuckActivity luck = started(ProjectLuckActivity.class);
        // Without login the page shows 暂无数据 and lists no materials.
        waitForText(luck, "暂无数据");
        assertNull(findText(luck.getWindow().getDecorView(), "橱柜"));
    }
}
