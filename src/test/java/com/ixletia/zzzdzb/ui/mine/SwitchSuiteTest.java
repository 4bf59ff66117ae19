/*
 * Robolectric tests for switching the account's default suite. After login, the screen lists the
 * suites. Confirming with none picked gives a toast, and picking another suite asks for
 * confirmation. A confirmed switch finishes the screen with a success toast, while a stubbed
 * refusal shows the server's msg and keeps the screen open.
 */
package com.ixletia.zzzdzb.ui.mine;

import static com.ixletia.zzzdzb.ui.dzb.MineTab.next;
import static com.ixletia.zzzdzb.ui.dzb.MineTab.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ixletia.zzzdzb.AppTestCase;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.ui.dzb.MineTab;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class SwitchSuiteTest extends AppTestCase {

    @Test
    public void switchesToAnotherSuiteOfTheAccount() {
        login("13800138000");
        tap(MineTab.open().findViewById(R.id.iv_switch));
        SwitchSuiteActivity screen = next(SwitchSuiteActivity.class);
        waitForText(screen, "套房1：王女士");
        tap(screen, "确认切换");
        // The first confirm comes before any suite is tapped and must be turned away with this
        // toast.
        assertEquals("请先选择要更改的套房", ShadowToast.getTextOfLatestToast());

        tap(screen, "套房2：王女士二套");
        tap(screen, "确认切换");
        // Once a suite is picked, confirming opens a question that needs 确定 before the switch goes
        // through.
        waitForText(screen, "是否更改套房？");
        tap(screen, "确定");
        waitUntil("switched", screen::isFinishing);
        assertEquals("切换套房成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedSwitchKeepsTheScreen() {
        login("13800138000");
        SwitchSuiteActivity.start(MineTab.open());
        SwitchSuiteActivity screen = next(SwitchSuiteActivity.class);
        // The override is set after the screen opened, and the test expects its msg only after 确定.
        StubServer.override("/APPDWERP/wx/zzz/userManager/setDefaultCustomer.do", "{\"success\": false, \"msg\": \"套房不存在\"}");
        tap(screen, "套房2：王女士二套");
        tap(screen, "确认切换");
        tap(screen, "确定");
        waitUntil("the refusal", () -> "套房不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }
}
