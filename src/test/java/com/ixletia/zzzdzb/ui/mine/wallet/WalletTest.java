/*
 * Robolectric tests for the wallet screens: the balance, a WeChat recharge, the balance history
 * and the paged recharge list. wallet logs in and opens the wallet from the Mine tab. The recharge
 * test checks the empty-amount toast. It then checks that a pay order reaches AccountHelper with
 * its amount, customer id and pay type while the pay screen stays open, and it opens the success
 * and receipt screens directly. Other tests clear the customer id to see a recharge refused, and
 * open history entries. They also scroll the recharge list until its second page arrives, and make
 * that page fail once to test the retry row.
 */
package com.ixletia.zzzdzb.ui.mine.wallet;

import static com.ixletia.zzzdzb.ui.dzb.MineTab.next;
import static com.ixletia.zzzdzb.ui.dzb.MineTab.tap;
import static com.ixletia.zzzdzb.ui.dzb.MineTab.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.ixletia.zzzdzb.AppTestCase;
import com.ixletia.zzzdzb.MainActivity;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.PayTempModel;
import com.ixletia.zzzdzb.ui.dzb.MineTab;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class WalletTest extends AppTestCase {

    private WalletActivity wallet() {
        login("13800138000");
        MainActivity main = MineTab.open();
        tap(main, "钱包");
        return next(WalletActivity.class);
    }

    @Test
    public void showsTheBalanceAndRechargesThroughWeChat() {
        WalletActivity wallet = wallet();
        waitForText(wallet, "50000");
        tap(wallet, "充值");
        WalletPayActivity pay = next(WalletPayActivity.class);
        tap(pay.findViewById(R.id.img_wechat));
        tap(pay, "立即充值");
        // WeChat is chosen before this tap, so only the amount is missing, and the toast asks for
        // it.
        assertEquals("请输入要充值的金额", ShadowToast.getTextOfLatestToast());
        type(pay, R.id.payWayTvPrice, "100");
        tap(pay, "立即充值");
        // The order is made and handed to WeChat; with no WeChat app here nothing is charged.
        waitUntil("the WeChat order", () -> AccountHelper.getCurrentPayModel() != null);
        PayTempModel order = AccountHelper.getCurrentPayModel();
        assertEquals("100", order.getfAmount());
        assertEquals("CU-001", order.getfCustomerID());
        // After choosing WeChat, AccountHelper must hold pay type 1.
        assertEquals(1, AccountHelper.getPayType());
        assertFalse(pay.isFinishing());

        // What WeChat's reply would open: the success page, and from it the recharge's details.
        WalletPaySuccessActivity.start(pay);
        WalletPaySuccessActivity success = next(WalletPaySuccessActivity.class);
        waitForText(success, "您已充值成功");
        // The tap sits inside the wait, so it is repeated on each poll until the success screen
        // has finished.
        waitUntil("the receipt", () -> { tap(success, "查看充值详情"); return success.isFinishing(); });
        WalletDetailItemActivity detail = next(WalletDetailItemActivity.class);
        // The receipt shows +1000元, not the 100 typed earlier, so it does not describe the order
        // just made.
        waitForText(detail, "+1000元");
        waitForText(detail, "充值金额");
        waitForText(detail, "微信支付");
    }

    @Test
    public void withoutAHouseARechargeIsRefused() {
        WalletActivity wallet = wallet();
        // The customer id is cleared after the wallet opened, so the pay screen starts without
        // one.
        AccountHelper.setCustomerId("");
        tap(wallet, "充值");
        WalletPayActivity pay = next(WalletPayActivity.class);
        tap(pay.findViewById(R.id.img_wechat));
        type(pay, R.id.payWayTvPrice, "100");
        tap(pay, "立即充值");
        waitForText(pay, "请先联系客服，绑定套房后才能充值。");
        tap(pay, "确定");
        // Confirming the notice closes the pay screen, and no pay model is left in AccountHelper.
        assertTrue(pay.isFinishing());
        assertNull(AccountHelper.getCurrentPayModel());
    }

    @Test
    public void listsTheBalanceHistoryAndOneEntry() {
        WalletActivity wallet = wallet();
        tap(wallet, "零钱明细");
        WalletDetailActivity history = next(WalletDetailActivity.class);
        waitForText(history, "订单支付");
        waitForText(history, "+2000元");
        // Tapping an outgoing entry opens its detail with the outgoing label and its transaction
        // number.
        tap(history, "-1200元");
        WalletDetailItemActivity entry = next(WalletDetailItemActivity.class);
        waitForText(entry, "-1200元");
        waitForText(entry, "出账金额");
        waitForText(entry, "JY20240506001");
    }

    @Test
    public void listsTheRechargesPageByPage() {
        login("13800138000");
        // Starting the history with true shows the recharge list titled 充值明细, not the balance
        // history.
        WalletDetailActivity.start(MineTab.open(), true);
        WalletDetailActivity history = next(WalletDetailActivity.class);
        waitForText(history, "充值明细");
        waitForText(history, "第1次充值");
        RecyclerView list = history.findViewById(R.id.rv_list);
        // Each poll scrolls to the last item so that more entries can load. The wait ends once the
        // entry 第12次充值 is shown.
        waitUntil("the second page", () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return findText(list, "第12次充值") != null;
        });
        tap(history, "第12次充值");
        WalletDetailItemActivity last = next(WalletDetailItemActivity.class);
        // The last entry passes its id RP-212 as EXTRA_ARG2.
        assertEquals("RP-212", last.getIntent().getStringExtra("EXTRA_ARG2"));
        // The list is scrolled back to the top before the first entry is tapped, since scrolling
        // to the end may have moved that entry off screen.
        list.scrollToPosition(0);
        tap(history, "第1次充值");
        WalletDetailItemActivity entry = next(WalletDetailItemActivity.class);
        waitForText(entry, "+1000元");
    }

    @Test
    public void aRechargePageThatFailsOffersARetryThatLoadsIt() {
        login("13800138000");
        // The second page's reply can't be read, so it fails as a dropped one does; the first page
        // may ask for it as soon as it shows.
        StubServer.override("/APPDWERP/wx/zzz/saleOrder/rechargeDetail.do@num=1", "{\"success\":true,\"data\":\"系统繁忙\"}");
        // Only the reply keyed @num=1 is overridden, so the first page still loads normally.
        WalletDetailActivity.start(MineTab.open(), true);
        WalletDetailActivity history = next(WalletDetailActivity.class);
        waitForText(history, "第1次充值");
        RecyclerView list = history.findViewById(R.id.rv_list);
        waitUntil("the failed page", () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return findText(list, "加载失败，请点我重试") != null;
        });
        // Clearing the overrides before the retry tap lets that page load this time. The same
        // scroll-and-wait loop then finds its last entry.
        StubServer.clearOverrides();
        tap(findText(list, "加载失败，请点我重试"));
        waitUntil("the second page", () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return findText(list, "第12次充值") != null;
        });
    }
}
