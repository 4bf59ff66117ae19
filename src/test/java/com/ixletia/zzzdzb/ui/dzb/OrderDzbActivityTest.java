/*
 * Robolectric tests of OrderDzbActivity. It is reached from the 我的 tab, its state row, a
 * SwitchEventHolder post, or started directly with a state index. Each state's list is an
 * OrderItemFragment nested under a fragment of the activity, and page() finds one by its
 * EXTRA_FLAG so that assertions look at that state only. ORDERS is overridden with oneOrder
 * between steps, so the receipt number shown tells which reload answered.
 */
package com.ixletia.zzzdzb.ui.dzb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixletia.zzzdzb.AppTestCase;
import com.ixletia.zzzdzb.MainActivity;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.entity.OrderModel;
import com.ixletia.zzzdzb.ui.order.OrderItemFragment;
import com.ixletia.zzzdzb.ui.order.OrderPayActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import app.wrapper.SwitchEventHolder;
import stubserver.StubServer;

public class OrderDzbActivityTest extends AppTestCase {

    /**
     * Path of the order list request whose reply the tests replace.
     */
    private static final String ORDERS = "/APPDWERP/wx/zzz/saleOrder/queryOrderList.do";

    /** An order list answer with one order of this receipt number. */
    private static String oneOrder(String receiptNo) {
        // Uses receiptNo both as fReceiptNo and after "SO-" as the order id. For example,
        // XS20249001 gives SO-XS20249001.
        return "{\"success\":true,\"msg\":\"成功\",\"data\":[{\"flag\":\"2\",\"fSaleOrderID\":\"SO-" + receiptNo
                + "\",\"fShopName\":\"城东门店\",\"fState\":\"待收货\",\"fAmount\":500,\"num\":\"1\",\"fReceiptNo\":\"" + receiptNo + "\"}]}";
    }

    /**
     * Climbs parents until the view is a direct child of a RecyclerView, which is the list row.
     */
    static View row(View text) {
        View view = text;
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** The 我的 tab of a logged-in account. */
    private static MainActivity mineTab() {
        // Logs in before launching, then opens tab 3.
        login("13800000011");
        MainActivity main = launch().get();
        ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(3).performClick();
        return main;
    }

    /** The order page of this state (0 all, 1 to 4) in the orders screen. */
    private static View page(OrderDzbActivity orders, int state) {
        // Looks in each of the activity's fragments for a child OrderItemFragment whose EXTRA_FLAG
        // equals state. If none matches, the test fails with an AssertionError.
        for (Fragment parent : orders.getSupportFragmentManager().getFragments()) {
            for (Fragment page : parent.getChildFragmentManager().getFragments()) {
                if (page instanceof OrderItemFragment && page.getArguments().getInt("EXTRA_FLAG") == state) return page.getView();
            }
        }
        throw new AssertionError("no page " + state);
    }

    @Test
    public void allOrdersFromTheMineTab() {
        MainActivity main = mineTab();
        waitForText(main, "全部订单").performClick();
        OrderDzbActivity orders = started(OrderDzbActivity.class);
        waitForText(orders, "订单管理");
        waitForText(orders, "订单号：XS20240001");
        waitForText(orders, "软装");
        // From 全部订单 the pager starts on item 0.
        assertEquals(0, ((ViewPager) orders.findViewById(R.id.vp_2)).getCurrentItem());
    }

    @Test
    public void theOrderStateRowOpensThatState() {
        MainActivity main = mineTab();
        // The 待收货 row opens the pager on item 2.
        row(waitForText(main, "待收货")).performClick();
        OrderDzbActivity orders = started(OrderDzbActivity.class);
        waitForText(orders, "订单号：XS20240001");
        assertEquals(2, ((ViewPager) orders.findViewById(R.id.vp_2)).getCurrentItem());
    }

    @Test
    public void aPlacedQuickOrderLandsOnTheOrders() {
        login("13800000012");
        launch();
        // Posting SwitchEventHolder(3) on the default EventBus makes the launched app start the
        // orders screen.
        EventBus.getDefault().post(new SwitchEventHolder(3));
        waitForText(started(OrderDzbActivity.class), "订单号：XS20240001");
    }

    @Test
    public void typeFilterAndSearchReloadTheLists() {
        OrderDzbActivity.start(mineTab(), 0);
        OrderDzbActivity orders = started(OrderDzbActivity.class);
        waitForText(orders, "订单号：XS20240001");

        StubServer.override(ORDERS, oneOrder("XS20249001"));
        // Each type tap reloads with the current override, so the new receipt number shows that
        // this reload answered.
        row(waitForText(orders, "主材")).performClick();
        waitForText(orders, "订单号：XS20249001");

        StubServer.override(ORDERS, oneOrder("XS20249002"));
        orders.findViewById(R.id.iv_expend).performClick();
        row(waitForText(orders, "灯具")).performClick();
        waitForText(orders, "订单号：XS20249002");
        // After 灯具 is picked from the expanded list, its text is gone from the window.
        assertNull(findText(orders.getWindow().getDecorView(), "灯具"));

        StubServer.override(ORDERS, oneOrder("XS20249003"));
        ((EditText) orders.findViewById(R.id.et_search)).setText("瓷砖");
        orders.findViewById(R.id.btn_search).performClick();
        // The search reloads the 全部 page. Switching tl_1 to tab 4 shows that page's list also
        // carries the searched order.
        waitUntil("searched", () -> findText(page(orders, 0), "订单号：XS20249003") != null);
        ((ViewGroup) orders.findViewById(R.id.tl_1)).getChildAt(4).performClick();
        waitUntil("returns searched", () -> findText(page(orders, 4), "订单号：XS20249003") != null);
    }

    @Test
    public void payTheCheckedOrdersTogether() {
        OrderDzbActivity.start(mineTab(), 1);
        OrderDzbActivity orders = started(OrderDzbActivity.class);
        waitUntil("unpaid orders", () -> findText(page(orders, 1), "订单号：XS20240005") != null);
        View unpaid = page(orders, 1);
        unpaid.findViewById(R.id.tv_bottom_btn).performClick();
        // With nothing checked, paying only shows this toast.
        assertEquals("请先选择要支付的订单", ShadowToast.getTextOfLatestToast());

        row(findText(unpaid, "订单号：XS20240001")).findViewById(R.id.iv_check_box).performClick();
        row(findText(unpaid, "订单号：XS20240005")).findViewById(R.id.iv_check_box).performClick();
        // Checking XS20240001 and XS20240005 gives ¥2400. Their ids and receipt numbers reach
        // OrderPayActivity joined by commas.
        waitForText(orders, "¥2400");
        unpaid.findViewById(R.id.tv_bottom_btn).performClick();
        OrderPayActivity pay = started(OrderPayActivity.class);
        assertEquals("SO-001,SO-005", pay.getIntent().getStringExtra("EXTRA_ARG1"));
        assertEquals("XS20240001,XS20240005", pay.getIntent().getStringExtra("EXTRA_ARG2"));
        waitForText(pay, "2400.00");
    }

    @Test
    public void deleteAnUnpaidOrder() {
        // The unpaid list is cut down to these two orders.
        StubServer.override(ORDERS, "{\"success\":true,\"msg\":\"成功\",\"data\":[{\"flag\":\"1\",\"fSaleOrderID\":\"SO-001\",\"fReceiptNo\":\"XS20240001\"},"
                + "{\"flag\":\"1\",\"fSaleOrderID\":\"SO-005\",\"fReceiptNo\":\"XS20240005\"}]}");
        OrderDzbActivity.start(mineTab(), 1);
        OrderDzbActivity orders = started(OrderDzbActivity.class);
        waitUntil("unpaid orders", () -> findText(page(orders, 1), "订单号：XS20240001") != null);

        // The first delete is refused, so the server's msg shows as a toast and the order stays.
        StubServer.override("/APPDWERP/wx/zzz/saleOrder/deleteSaleorder.do", "{\"success\":false,\"msg\":\"订单已付款\"}");
        row(findText(page(orders, 1), "订单号：XS20240001")).findViewById(R.id.iv_delete).performClick();
        waitForText(orders, "确定删除订单吗？");
        waitForText(orders, "确定").performClick();
        waitUntil("refusal", () -> "订单已付款".equals(ShadowToast.getTextOfLatestToast()));

        StubServer.override("/APPDWERP/wx/zzz/saleOrder/deleteSaleorder.do", "{\"success\":true,\"msg\":\"成功\",\"data\":\"成功\"}");
        // The second delete succeeds. The reload's reply lacks XS20240001, so its row disappears.
        StubServer.override(ORDERS, oneOrder("XS20240005"));
        row(findText(page(orders, 1), "订单号：XS20240001")).findViewById(R.id.iv_delete).performClick();
        waitForText(orders, "确定").performClick();
        waitUntil("deleted order gone", () -> findText(page(orders, 1), "订单号：XS20240001") == null);
    }

    @Test
    public void deletingAnOrderAfterTheSecondPageListsEachOrderOnce() {
        OrderDzbActivity.start(mineTab(), 1);
        OrderDzbActivity orders = started(OrderDzbActivity.class);
        waitUntil("unpaid orders", () -> findText(page(orders, 1), "订单号：XS20240001") != null);
        RecyclerView list = page(orders, 1).findViewById(R.id.recycler_view);
        // Scrolls to the end on each poll until XS20240012 from the second page is loaded.
        waitUntil("the second page", () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return findText(list, "订单号：XS20240012") != null;
        });
        row(findText(list, "订单号：XS20240012")).findViewById(R.id.iv_delete).performClick();
        waitForText(orders, "确定").performClick();
        // Lets the delete and reload replies land before the adapter is read.
        waitForReplies();
        List<String> shown = new ArrayList<>();
        for (OrderModel order : ((BaseQuickAdapter<OrderModel, ?>) list.getAdapter()).getData()) shown.add(order.getFReceiptNo());
        // A LinkedHashSet drops repeats but keeps order. Equality with the original list therefore
        // shows that each receipt appears once.
        assertEquals(new ArrayList<>(new LinkedHashSet<>(shown)), shown);
    }

    @Test
    public void withoutACustomerTheOrdersSayNothingIsBound() {
        // Without a login the orders screen toasts that no customer is bound and lists nothing.
        OrderDzbActivity.start(launch().get(), 0);
        OrderDzbActivity orders = started(OrderDzbActivity.class);
        waitUntil("toast", () -> "您还没有绑定客户信息".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(findText(orders.getWindow().getDecorView(), "订单号：XS20240001"));
    }
}
