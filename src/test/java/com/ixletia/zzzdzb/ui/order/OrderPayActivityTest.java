package com.ixletia.zzzdzb.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixletia.zzzdzb.AppTestCase;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.ui.mine.wallet.WalletPaySuccessActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class OrderPayActivityTest extends AppTestCase {

    /** As the order detail's 立即付款 opens it (tested in OrderDetailActivityTest). */
    private static OrderPayActivity pay() {
        login("13800000031");
        OrderPayActivity.start(launch().get(), 1000, "SO-001", "XS20240001");
        OrderPayActivity pay = started(OrderPayActivity.class);
        resetDoubleClickGuard();
        return pay;
    }

    /**
     * go_pay ignores a tap within a second of the last accepted one (ClickUtils keeps its time in a
     * static field, which outlives a test while each test's clock starts again).
     */
    public static void resetDoubleClickGuard() {
        try {
            java.lang.reflect.Field last = com.ixletia.zzzdzb.utils.ClickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, -1000);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A tap; the bound clicks ignore the next one until the main looper has run. */
    private static void tap(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void payFromTheBalance() {
        OrderPayActivity pay = pay();
        waitForText(pay, "1000.00");
        waitForText(pay, "（剩余¥50000.00元）");
        assertTrue(pay.findViewById(R.id.img_pay_for).isSelected());
        tap(pay.findViewById(R.id.go_pay));
        waitForText(pay, "确认支付？");
        waitForText(pay, "确定").performClick();
        waitUntil("paid", pay::isFinishing);
        waitForText(started(WalletPaySuccessActivity.class), "您已支付成功");
    }

    @Test
    public void aShortBalanceLeavesWeChatPayWhichNeedsTheWeChatApp() {
        StubServer.override("/APPDWERP/wx/zzz/userManager/queryChange.do", "{\"success\":true,\"msg\":\"成功\",\"data\":100.0}");
        OrderPayActivity pay = pay();
        waitForText(pay, "（剩余¥100.00元,余额不足）");
        tap(pay.findViewById(R.id.img_pay_for));
        assertFalse(pay.findViewById(R.id.img_pay_for).isSelected());

        tap(pay.findViewById(R.id.img_wechat));
        assertTrue(pay.findViewById(R.id.img_wechat).isSelected());
        tap(pay.findViewById(R.id.go_pay));
        waitUntil("pay request answered", () -> AccountHelper.getCurrentPayModel() != null && "1".equals(AccountHelper.getCurrentPayModel().getFlag()));
        // No WeChat app here: the request goes nowhere, nothing is charged and the screen stays.
        assertFalse(pay.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aRefusedWeChatOrderShowsTheServersMessage() {
        StubServer.override("/APPDWERP/app/jzsc/wxPay.do", "{\"success\":false,\"msg\":\"订单已关闭\"}");
        OrderPayActivity pay = pay();
        waitForText(pay, "（剩余¥50000.00元）");
        tap(pay.findViewById(R.id.img_wechat));
        tap(pay.findViewById(R.id.go_pay));
        waitUntil("message", () -> "订单已关闭".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
