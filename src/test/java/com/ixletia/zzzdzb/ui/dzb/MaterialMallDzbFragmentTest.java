/*
 * Robolectric tests of the material mall on MainActivity's tab at index 2. They cover the merchant
 * and hot-style lists, the trading-area, category and city pickers, the goods filter popup,
 * scanning a code, adding goods to the budget and an empty merchant list. openMall launches the
 * activity, opens the tab and keeps that page's view in tab, and text() searches it by id.
 * Camera.pointAt sets the frame the scanner reads, and the @After method resets it after each
 * test.
 */
package com.ixletia.zzzdzb.ui.dzb;

import static com.ixletia.zzzdzb.NonDzbTabs.startedIntent;
import static com.ixletia.zzzdzb.NonDzbTabs.tap;
import static com.ixletia.zzzdzb.ui.dzb.QuickSelectFragmentTest.page;
import static com.ixletia.zzzdzb.NonDzbTabs.row;
import static com.ixletia.zzzdzb.ui.dzb.QuickSelectFragmentTest.top;
import static com.ixletia.zzzdzb.ui.dzb.QuickSelectFragmentTest.waitForTextIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixletia.zzzdzb.AppTestCase;
import com.ixletia.zzzdzb.MainActivity;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.ui.budget.materials.GoodsMatDetailActivity;
import com.ixletia.zzzdzb.ui.budget.materials.ScanActivity;
import com.ixletia.zzzdzb.ui.budget.materials.ScanFailActivity;
import com.ixletia.zzzdzb.ui.shop.ShopActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.camera.Camera;
import stubserver.StubServer;

public class MaterialMallDzbFragmentTest extends AppTestCase {

    /**
     * Set by openMall at the start of each test, so it is null until then.
     */
    private MainActivity main;
    private View tab;

    private void openMall() {
        main = launch().get();
        ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(2).performClick();
        // page(main, 2) gives the view of the mall page, so text() and later finds look only
        // inside it.
        tab = page(main, 2);
    }

    /**
     * Searches only the mall page, not the whole window.
     */
    private TextView text(int id) {
        return tab.findViewById(id);
    }

    @Test
    public void showsNearbyMerchantsOrHotStyleGoods() {
        // The permission is granted before the tab opens, so the merchant rows show the distance
        // row.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        openMall();
        waitForText(main, "共12个商家");
        // row climbs from the text to its list row, so that the row's own views can be found.
        View merchant = row(waitForText(main, "东鹏瓷砖"));
        // With the location permission the rows show the distance (no fix here: the stored coordinates are sent).
        assertTrue(merchant.findViewById(R.id.ll_location).isShown());
        merchant.findViewById(R.id.tv_goto_shop).performClick();
        // Going to the shop passes the merchant id as extra_id.
        assertEquals("SR-001", startedIntent(ShopActivity.class).getStringExtra("extra_id"));

        // ll_hot_style switches the list to hot-style goods. A row there opens
        // GoodsMatDetailActivity with the material id in EXTRA_ARG1.
        tab.findViewById(R.id.ll_hot_style).performClick();
        waitForText(main, "共12个爆款");
        row(waitForText(main, "仿古砖800x800")).performClick();
        assertEquals("MAT-001", startedIntent(GoodsMatDetailActivity.class).getStringExtra("EXTRA_ARG1"));
    }

    @Test
    public void tradingAreaCategoryAndCityPickersSetTheirTabs() {
        openMall();
        waitForText(main, "共12个商家");
        tab.findViewById(R.id.ll_all_business_circle).performClick();
        // Picking a district, then a mall, then rtv_sure in the topmost popup sets the area tab to
        // the mall's name. waitUntil polls for that text.
        row(waitForText(main, "江宁区")).performClick();
        row(waitForText(main, "居然之家江宁店")).performClick();
        top(main).findViewById(R.id.rtv_sure).performClick();
        waitUntil("area tab", () -> "居然之家江宁店".contentEquals(text(R.id.tv_all_business_circle).getText()));

        tab.findViewById(R.id.ll_all_categories).performClick();
        // waitForTextIn searches only the topmost popup.
        row(waitForTextIn(top(main), "软装")).performClick();
        waitUntil("category tab", () -> "软装".contentEquals(text(R.id.tv_all_categories).getText()));

        text(R.id.tv_location).performClick();
        // Confirming the city dialog as it stands sets the location to 苏州.
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertEquals("苏州", text(R.id.tv_location).getText().toString());
    }

    @Test
    public void theGoodsFilterTakesTheHotStyleCategoryPriceAndSort() {
        openMall();
        waitForText(main, "共12个商家");
        tab.findViewById(R.id.ll_hot_style).performClick();
        waitForText(main, "共12个爆款");
        tab.findViewById(R.id.rl_filter).performClick();
        // The popup opens 200 ms later, once the tab bar has scrolled to the top.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitForText(main, "0-100\n35%的人选择");
        main.findViewById(R.id.tv_select_classify).performClick();
        // The category picker is only started by intent, so the test builds it from that intent,
        // picks 抛光砖 and confirms. The filter's category then reads 瓷砖.
        Intent classify = startedIntent(ClassifyDzbActivity.class);
        ClassifyDzbActivity picker = Robolectric.buildActivity(ClassifyDzbActivity.class, classify).setup().get();
        row(waitForText(picker, "抛光砖")).performClick();
        picker.findViewById(R.id.tv_bottom_btn).performClick();
        assertEquals("瓷砖", ((TextView) main.findViewById(R.id.tv_select_classify)).getText().toString());

        // Picks a price band and a sort, then confirms. The popup counts as closed once rtv_sure
        // can no longer be found.
        row(findText(main.getWindow().getDecorView(), "0-100\n35%的人选择")).performClick();
        row(findText(main.getWindow().getDecorView(), "销量最高")).performClick();
        main.findViewById(R.id.rtv_sure).performClick();
        waitUntil("filter applied", () -> main.findViewById(R.id.rtv_sure) == null);
        // An applied filter colours tv_filter with color_FF6600.
        assertEquals(main.getResources().getColor(R.color.color_FF6600), text(R.id.tv_filter).getCurrentTextColor());
        waitForText(main, "共12个爆款");

        // Confirmed again without picking, the category shown is still sent.
        StubServer.override("/APPDWERP/wx/zzz/customized/queryElitedMatList.do@fCode=CZ02",
                "{\"success\":true,\"msg\":\"成功\",\"count\":1,\"data\":[{\"fMatID\":\"MAT-002\",\"fMatName\":\"抛光砖600x1200\"}]}");
        tab.findViewById(R.id.rl_filter).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitForText(main, "0-100\n35%的人选择");
        main.findViewById(R.id.rtv_sure).performClick();
        waitForText(main, "共1个爆款");
    }

    @Test
    public void aScannedCodeOpensItsGoods() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        openMall();
        tap(text(R.id.tv_scan));
        Intent scan = startedIntent(ScanActivity.class);
        // receiveResult hands a scan result straight back to main, and a code in EXTRA_ARG1 opens
        // its goods.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("EXTRA_ARG1", "MAT-002"));
        assertEquals("MAT-002", startedIntent(GoodsMatDetailActivity.class).getStringExtra("EXTRA_ARG1"));

        // A frame without a code: the scan-failed page, whose 重新扫描 scans again from the mall.
        Camera.pointAt(Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888));
        tap(text(R.id.tv_scan));
        scan = startedIntent(ScanActivity.class);
        // This time the scanner is built and runs on the blank frame. Its own result code and
        // intent are handed back, which opens ScanFailActivity.
        ScanActivity scanner = Robolectric.buildActivity(ScanActivity.class, scan).setup().get();
        shadowOf(main).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // 重新扫描 starts ScanActivity again.
        started(ScanFailActivity.class).findViewById(R.id.tv_rescan).performClick();
        startedIntent(ScanActivity.class);
    }

    @After
    public void labelBackInFrontOfTheCamera() {
        // Clears the frame set by the scan test before the next test runs.
        Camera.pointAt(null);
    }

    @Test
    public void addingGoodsToTheBudgetNeedsAnAccount() {
        openMall();
        waitForText(main, "共12个商家");
        tab.findViewById(R.id.ll_hot_style).performClick();
        // Logged out, tv_buy shows the 预约量房 prompt. After login the same button shows the budget's
        // spaces, for example 客厅:30平米.
        row(waitForText(main, "仿古砖800x800")).findViewById(R.id.tv_buy).performClick();
        waitForText(main, "预约量房");

        login("13900000004");
        // The row is already shown, so a direct find in the tab is enough.
        row(findText(tab, "仿古砖800x800")).findViewById(R.id.tv_buy).performClick();
        waitForText(main, "客厅:30平米");
    }

    @Test
    public void noMerchantsShowsTheEmptyList() {
        // An empty data array gives 共0个商家 and the 暂无数据 empty view.
        StubServer.override("/APPDWERP/wx/zzz/customized/queryBusinessList.do", "{\"success\":true,\"msg\":\"成功\",\"data\":[]}");
        openMall();
        waitForText(main, "共0个商家");
        waitForText(main, "暂无数据");
    }
}
