/*
 * Robolectric tests for the renovation-bill screen opened from the Mine tab's 装修账单 entry. bills
 * logs in and opens that screen. The list test checks the totals and that a zero bill is hidden.
 * It then taps each kind of bill in turn: the base detail, the material detail whose project rows
 * switch the order shown, and the recharge link. The last test overrides the bill query so the
 * server's msg appears as a toast.
 */
package com.ixletia.zzzdzb.ui.mine;

import static com.ixletia.zzzdzb.ui.dzb.MineTab.next;
import static com.ixletia.zzzdzb.ui.dzb.MineTab.nextIntent;
import static com.ixletia.zzzdzb.ui.dzb.MineTab.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.ixletia.zzzdzb.AppTestCase;
import com.ixletia.zzzdzb.ui.dzb.MineTab;
import com.ixletia.zzzdzb.ui.mine.wallet.WalletDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class DecorateOrderTest extends AppTestCase {

    private DecorateOrderActivity bills() {
        login("13800138000");
        tap(MineTab.open(), "装修账单");
        return next(DecorateOrderActivity.class);
    }

    @Test
    public void listsTheBillsAndOpensEachKind() {
        DecorateOrderActivity bills = bills();
        waitForText(bills, "¥86520");
        waitForText(bills, "48520元");
        // A bill of 0 is left out.
        assertNull(findText(bills.getWindow().getDecorView(), "家电"));

        tap(bills, "基础装修");
        DecorateBaseDetailActivity base = next(DecorateBaseDetailActivity.class);
        // The base-detail screen receives the bill id ZD-001 as EXTRA_ARG2.
        assertEquals("ZD-001", base.getIntent().getStringExtra("EXTRA_ARG2"));
        waitForText(base, "水电工程");
        waitForText(base, "订单号：SO-101");
        waitForText(base, "城东水电");

        tap(bills, "建材");
        DecorateOrderDetailActivity material = next(DecorateOrderDetailActivity.class);
        waitForText(material, "建材金额");
        waitForText(material, "瓦工工程");
        waitForText(material, "订单号：SO-101");
        // Tapping another project inside the material detail changes the order shown from SO-101
        // to SO-103.
        tap(material, "瓦工工程");
        waitForText(material, "订单号：SO-103");

        tap(bills, "充值明细");
        // The recharge entry is checked only through its intent, which must target
        // WalletDetailActivity with EXTRA_ARG1 set to true.
        Intent recharges = nextIntent();
        assertEquals(WalletDetailActivity.class.getName(), recharges.getComponent().getClassName());
        assertEquals(true, recharges.getBooleanExtra("EXTRA_ARG1", false));
    }

    @Test
    public void aRefusalShowsTheServersMessage() {
        StubServer.override("/APPDWERP/wx/zzz/saleOrder/queryOrderBill.do", "{\"success\": false, \"msg\": \"暂无账单\"}");
        bills();
        waitUntil("the message", () -> "暂无账单".equals(ShadowToast.getTextOfLatestToast()));
    }
}
