/*
 * Runs the quick-select screen over the launched main screen. The tests cover turning checked
 * materials into sale orders, an order the server refuses, switching stage tabs with the budget
 * and scan buttons, and the customised stage that cannot make orders. open picks start(main) or
 * start(main, stage) and returns the started screen. Tests wait on text for each reply and tap
 * buttons by id; the confirm view is reached through top, imported from another test.
 */
package com.ixletia.zzzdzb.ui.decorate.quick;

import static com.ixletia.zzzdzb.NonDzbTabs.tap;
import static com.ixletia.zzzdzb.NonDzbTabs.startedIntent;
import static com.ixletia.zzzdzb.NonDzbTabs.row;
import static com.ixletia.zzzdzb.ui.dzb.QuickSelectFragmentTest.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ixletia.zzzdzb.AppTestCase;
import com.ixletia.zzzdzb.MainActivity;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.ui.budget.materials.GoodsMatDetailActivity;
import com.ixletia.zzzdzb.ui.budget.materials.MaterialsBudgetDetailActivity;
import com.ixletia.zzzdzb.ui.budget.materials.ScanActivity;
import com.ixletia.zzzdzb.ui.dzb.OrderDzbActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class QuickSelectActivityTest extends AppTestCase {

    /** Opened over the main screen, as MaterialsCollectActivity's 生成订单 and ProjectLuckActivity do. */
    private static QuickSelectActivity open(MainActivity main, Integer stage) {
        // A null stage takes the one-argument start; in these tests the screen then opens on 水电阶段.
        if (stage == null) {
            QuickSelectActivity.start(main);
        } else {
            QuickSelectActivity.start(main, stage);
        }
        return started(QuickSelectActivity.class);
    }

    /**
     * Reads a TextView's text by id; the cast fails if the id names another kind of view.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void checkedMaterialsBecomeSaleOrders() {
        MainActivity main = launch().get();
        QuickSelectActivity quick = open(main, null);
        waitForText(quick, "水电阶段");
        waitForText(quick, "1.插座-公牛开关插座");
        waitForText(quick, "查看订单");

        // create_order switches the screen into order mode, with a checkbox on each space row.
        tap(quick.findViewById(R.id.create_order));
        waitForText(quick, "生成水电材料订单");
        // Checking the 客厅 row brings the totals to 2 items and ¥1180, so those figures come from
        // that space's materials alone.
        row(findText(quick.getWindow().getDecorView(), "客厅")).findViewById(R.id.iv_check_box).performClick();
        assertEquals("2", text(quick, R.id.tv_total_num));
        assertEquals("¥1180", text(quick, R.id.tv_total_price));

        // The bottom button brings up the orders to confirm, headed by store, before tv_sure in
        // the top view sends them.
        tap(quick.findViewById(R.id.tv_bottom_btn));
        waitForText(quick, "公牛电工旗舰店");
        waitForText(quick, "订单一");
        top(quick).findViewById(R.id.tv_sure).performClick();
        // The screen finishes after a successful order, and the main screen then opens the orders
        // list.
        waitUntil("the order", quick::isFinishing);
        // The host shows the orders for SwitchEventHolder(3).
        assertEquals(0, startedIntent(OrderDzbActivity.class).getIntExtra("EXTRA_FLAG", -1));
    }

    @Test
    public void aRefusedOrderStaysOnTheScreen() {
        // The order path now answers success false with a msg, which the screen must show as a
        // toast while it stays open.
        StubServer.override("/APPDWERP/wx/zzz/saleOrder/addSaleorder.do", "{\"success\":false,\"msg\":\"库存不足\"}");
        QuickSelectActivity quick = open(launch().get(), null);
        waitForText(quick, "1.插座-公牛开关插座");
        tap(quick.findViewById(R.id.create_order));
        // tv_check_all checks every row, so the confirm view also lists another store.
        tap(quick.findViewById(R.id.tv_check_all));
        tap(quick.findViewById(R.id.tv_bottom_btn));
        waitForText(quick, "德力西电气城东店");
        top(quick).findViewById(R.id.tv_sure).performClick();
        waitUntil("toast", () -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!quick.isFinishing());
    }

    @Test
    public void navigationBudgetAndScan() {
        // The camera permission is granted first, so the scan button opens the scanner instead of
        // asking for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        QuickSelectActivity quick = open(launch().get(), null);
        waitForText(quick, "1.插座-公牛开关插座");
        // Tapping the 瓷砖铺贴 tab loads that stage's materials, and show_budget then opens its budget
        // with code CZ.
        row(findText(quick.getWindow().getDecorView(), "瓷砖铺贴")).performClick();
        waitForText(quick, "1.墙砖");
        tap(quick.findViewById(R.id.show_budget));
        assertEquals("CZ", startedIntent(MaterialsBudgetDetailActivity.class).getStringExtra("extra_code"));

        tap(quick.findViewById(R.id.iv_scan));
        Intent scan = startedIntent(ScanActivity.class);
        // Feeding a scanned material id back as the scanner's result makes the screen open that
        // material's detail with the same id.
        shadowOf(quick).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("EXTRA_ARG1", "MAT-005"));
        assertEquals("MAT-005", startedIntent(GoodsMatDetailActivity.class).getStringExtra("EXTRA_ARG1"));
    }

    @Test
    public void theCustomisedStageListsSpacesAndMakesNoOrders() {
        // STAGE_SECOND opens the customised stage, whose list shows spaces with prices rather than
        // materials.
        QuickSelectActivity quick = open(launch().get(), QuickSelectActivity.STAGE_SECOND);
        waitForText(quick, "全部");
        waitForText(quick, "主卧衣柜");
        waitForText(quick, "9000元");
        waitForText(quick, "查看订单");
        // On this stage, create_order only shows a notice that orders cannot be made; the expected
        // text ends in a space.
        tap(quick.findViewById(R.id.create_order));
        waitForText(quick, "全屋定制不能生成订单，请联系工作人员帮您处理 ");
    }
}
