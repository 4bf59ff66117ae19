/*
 * Robolectric tests of the 我的 tab, the tab at index 3 of MainActivity. They cover the menu rows
 * logged out and logged in, the header and order-state row, picking a store from the location
 * popup, and logging out. MineTab supplies the taps and started intents. nextIntent waits for the
 * next started screen and consumes it, so each assertion must read the intent its own tap
 * produced, in order.
 */
package com.ixletia.zzzdzb.ui.dzb;

import static com.ixletia.zzzdzb.ui.dzb.MineTab.nextIntent;
import static com.ixletia.zzzdzb.ui.dzb.MineTab.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ixletia.zzzdzb.AppTestCase;
import com.ixletia.zzzdzb.MainActivity;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.ui.account.LoginActivity;
import com.ixletia.zzzdzb.ui.decorate.drawings.DecorateDrawingsActivity;
import com.ixletia.zzzdzb.ui.mine.wallet.WalletActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MineDzbFragmentTest extends AppTestCase {

    /**
     * Compares only the class name the intent targets.
     */
    private static void assertStarted(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void loggedOutTheMenuRowsAskForALogin() {
        MainActivity main = MineTab.open();
        // A tourist's header asks to choose a store.
        assertNotNull(findText(main.getWindow().getDecorView(), "请选择装修门店"));
        tap(main, "钱包");
        // Logged out, 钱包 starts LoginActivity, while 装修图纸 opens its own screen.
        assertStarted(LoginActivity.class, nextIntent());
        tap(main, "装修图纸");
        assertStarted(DecorateDrawingsActivity.class, nextIntent());

        // With CALL_PHONE granted, the 客服 dialog's tv_btn2 starts ACTION_DIAL to the hotline shown
        // in the dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(main, "客服");
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("拨打客服热线\n0123-45678900", ((TextView) call.findViewById(R.id.tv_content)).getText().toString());
        tap(call.findViewById(R.id.tv_btn2));
        Intent dial = nextIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0123-45678900", dial.getDataString());
    }

    @Test
    public void loggedInTheHeaderOrderRowAndMenuShowTheAccount() {
        login("13800138000");
        MainActivity main = MineTab.open();
        waitForText(main, "13800138000，您好");
        // The greeting dialog is closed with 我知道了. The header then shows the masked number, the
        // customer and the store.
        tap(main, "我知道了");
        waitForText(main, "138****8000");
        waitForText(main, "王女士");
        waitForText(main, "城东门店");
        waitForText(main, "待付款");
        tap(main, "待付款");
        Intent orders = nextIntent();
        assertStarted(OrderDzbActivity.class, orders);
        // EXTRA_FLAG is 1 for 待付款 and 0 for 全部订单. The -1 default would show up if the extra were
        // missing.
        assertEquals(1, orders.getIntExtra("EXTRA_FLAG", -1));
        tap(main, "全部订单");
        assertEquals(0, nextIntent().getIntExtra("EXTRA_FLAG", -1));
        tap(main, "钱包");
        assertStarted(WalletActivity.class, nextIntent());
    }

    @Test
    public void withTheLocationAllowedATouristPicksTheStoreFromTheList() {
        MainActivity main = launch().get();
        ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(3).performClick();
        // Granted after the tab opens but before 去开启, so accepting the prompt opens the store
        // popup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        tap(main, "去开启");
        // The loop after this climbs from a store's text to the view that holds et_search, which
        // is the popup root.
        View popup = waitForText(main, "城西门店");
        while (popup.findViewById(R.id.et_search) == null) popup = (View) popup.getParent();
        // Scrolling to the end of the first ten brings the next page.
        RecyclerView list = popup.findViewById(R.id.recycler_view);
        // popup is reassigned by the loop, so the lambdas capture this final copy instead.
        View shops = popup;
        waitUntil("the second page", () -> {
            // Each poll scrolls to the last item until 城南门店 from the second page appears.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return findText(shops, "城南门店") != null;
        });
        EditText search = popup.findViewById(R.id.et_search);
        search.setText("南湖");
        // Runs the search as the keyboard's search key does. 城南门店 vanishing shows the list now
        // holds only the results.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("the search", () -> findText(shops, "城南门店") == null);
        tap(main, "南湖门店");
        waitForText(main, "是否确认选择该装修公司？");
        tap(main, "确定");
        // Once 选择装修门店 is gone the popup has closed. Tapping 南湖门店 in the header then opens that
        // store with extra_id SH-003.
        waitUntil("the popup closed", () -> findText(main.getWindow().getDecorView(), "选择装修门店") == null);
        tap(main, "南湖门店");
        assertEquals("SH-003", nextIntent().getStringExtra("extra_id"));
    }

    @Test
    public void logsOutFromItsMenuRow() {
        login("13800138000");
        MainActivity main = MineTab.open();
        tap(main, "退出登录");
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否退出？", ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
        // tv_btn2 confirms the logout. The login flag and account model are cleared, and the
        // success toast is shown.
        tap(confirm.findViewById(R.id.tv_btn2));
        assertFalse(AccountHelper.isLogined());
        assertEquals("成功退出登录！", ShadowToast.getTextOfLatestToast());
        assertNull(AccountHelper.getAccountModel());
        waitForText(main, "请选择装修门店");
        // Polled rather than asserted at once, until the tourist package SM-T001 is stored.
        waitUntil("the tourist package", () -> "SM-T001".equals(AccountHelper.getTouristSelectMatID()));
    }
}
