/*
 * Robolectric tests for an order's detail screen, reached from the first order row in the orders
 * screen. openFirstOrder logs in, launches MainActivity, starts the orders screen and taps the row
 * for XS20240001. detailWith overrides the detail reply with a fixed order plus the given JSON
 * fields, so a test can set the order's state or coupon before opening it or before the screen
 * reloads. The tests cover paying, applying and removing a coupon, cancelling after a refusal, and
 * evaluating an order or viewing its evaluation.
 */
package com.ixletia.zzzdzb.ui.order;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixletia.zzzdzb.AppTestCase;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.ui.dzb.OrderDzbActivity;
import com.ixletia.zzzdzb.ui.order.evaluate.EvaluateActivity;
import com.ixletia.zzzdzb.ui.order.evaluate.EvaluateShowActivity;
import com.ixletia.zzzdzb.ui.shop.ShopActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class OrderDetailActivityTest extends AppTestCase {

    /**
     * Path of the detail request that detailWith overrides.
     */
    private static final String DETAIL = "/APPDWERP/wx/zzz/saleOrder/queryOrderDetail.do";

    static View row(View text) {
        // Climbs from a text view to the ancestor whose parent is the RecyclerView, which is the
        // whole row, so that the row's own click handler runs.
        View view = text;
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** The order's detail, opened from its row in the orders screen. */
    private static OrderDetailActivity openFirstOrder() {
        login("13800000021");
        OrderDzbActivity.start(launch().get(), 0);
        OrderDzbActivity orders = started(OrderDzbActivity.class);
        row(waitForText(orders, "订单号：XS20240001")).performClick();
        return started(OrderDetailActivity.class);
    }

    /** The detail answer with these fields changed. */
    private static void detailWith(String fields) {
        // fields is spliced in after a comma, so it must be one or more complete JSON members.
        // Every override built here has fAmount 1200.
        StubServer.override(DETAIL, "{\"success\":true,\"msg\":\"成功\",\"data\":{\"fSaleOrderID\":\"SO-003\",\"fReceiptNo\":\"XS20240003\","
                + "\"fAmount\":\"1200\",\"fSupplierRelationID\":\"SR-001\"," + fields + "}}");
    }

    @Test
    public void anUnpaidOrderShowsItsGoodsAndGoesToPay() {
        OrderDetailActivity detail = openFirstOrder();
        waitForText(detail, "收货人：王女士");
        waitForText(detail, "客厅仿古砖800x800");
        waitForText(detail, "2个优惠券");
        waitForText(detail, "东鹏瓷砖").performClick();
        started(ShopActivity.class);

        waitForText(detail, "立即付款").performClick();
        OrderPayActivity pay = started(OrderPayActivity.class);
        // The pay screen gets the amount 1000.0 as extra_id and the order id SO-001 as EXTRA_ARG1.
        assertEquals(1000.0, pay.getIntent().getDoubleExtra("extra_id", 0), 0.001);
        assertEquals("SO-001", pay.getIntent().getStringExtra("EXTRA_ARG1"));
    }

    @Test
    public void aChosenCouponIsAppliedAndTheOrderReloaded() {
        OrderDetailActivity detail = openFirstOrder();
        waitForText(detail, "2个优惠券");
        detail.findViewById(R.id.ll_coupons).performClick();
        waitForText(detail, "选择优惠券");
        // The override is set while the coupon list is open, so the reload after the pick gets the
        // discounted order: 1200 with a discount of -100 shows ¥1100.00.
        detailWith("\"flag\":\"1\",\"fState\":\"待付款\",\"fCouponName\":\"满千减百\",\"fDiscountAmount\":-100");
        row(waitForText(detail, "有效期至：2024-12-31")).performClick();
        waitForText(detail, "100元满千减百");
        waitForText(detail, "¥1100.00");
    }

    @Test
    public void closingTheCouponsWithoutAPickTakesTheOrdersCouponOffAndReloadsIt() {
        // Here the order starts with the coupon already applied, so the first view shows ¥1100.00.
        detailWith("\"flag\":\"1\",\"fState\":\"待付款\",\"fCouponName\":\"满千减百\",\"fDiscountAmount\":-100");
        OrderDetailActivity detail = openFirstOrder();
        waitForText(detail, "¥1100.00");
        // Waiting here keeps the opening load from picking up the coupon-free reply set below.
        waitForReplies();
        detail.findViewById(R.id.ll_coupons).performClick();
        detailWith("\"flag\":\"1\",\"fState\":\"待付款\",\"fCouponName\":\"\",\"fDiscountAmount\":0");
        ((View) waitForText(detail, "选择优惠券").getParent()).findViewById(R.id.iv_colse).performClick();
        waitForText(detail, "¥1200.00");
    }

    @Test
    public void cancelTheOrder() {
        OrderDetailActivity detail = openFirstOrder();
        // The first cancel is refused with the server's msg. Once the overrides are cleared, the
        // second attempt closes the screen.
        StubServer.override("/APPDWERP/wx/zzz/saleOrder/deleteSaleorder.do", "{\"success\":false,\"msg\":\"订单已发货\"}");
        waitForText(detail, "取消订单").performClick();
        waitForText(detail, "确定取消订单吗？");
        waitForText(detail, "确定").performClick();
        waitUntil("refusal", () -> "订单已发货".equals(ShadowToast.getTextOfLatestToast()));

        StubServer.clearOverrides();
        waitForText(detail, "取消订单").performClick();
        waitForText(detail, "确定").performClick();
        waitUntil("closed", detail::isFinishing);
    }

    @Test
    public void aReceivedOrderIsEvaluatedOrItsEvaluationShown() {
        // A received order with fEvaluateStatus 0 offers 立即评价, while status 1 offers 查看评价, which
        // opens the stored evaluation.
        detailWith("\"flag\":\"3\",\"fState\":\"已收货\",\"fEvaluateStatus\":\"0\"");
        OrderDetailActivity detail = openFirstOrder();
        waitForText(detail, "立即评价").performClick();
        assertEquals("SO-001", started(EvaluateActivity.class).getIntent().getStringExtra("extra_order_id"));

        // The override is changed before a second detail screen is opened, and that screen loads
        // its own reply.
        detailWith("\"flag\":\"3\",\"fState\":\"已收货\",\"fEvaluateStatus\":\"1\"");
        OrderDetailActivity evaluated = openFirstOrder();
        waitForText(evaluated, "查看评价").performClick();
        waitForText(started(EvaluateShowActivity.class), "瓷砖质量很好，送货及时");
    }
}
