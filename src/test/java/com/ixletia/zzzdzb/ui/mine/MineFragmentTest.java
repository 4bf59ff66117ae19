/*
 * Robolectric tests for MineFragment as the non-dzb tab set shows it, at position 3. showMine
 * hosts a new fragment through NonDzbTabs and returns the hosting activity. As a guest, the first
 * test taps each row and icon and checks which screen's intent starts. The second test logs in
 * after the page is up, checks the masked number and the profile, and follows two rows. It then
 * logs out through the confirm dialog.
 */
package com.ixletia.zzzdzb.ui.mine;

import static com.ixletia.zzzdzb.NonDzbTabs.startedIntent;
import static com.ixletia.zzzdzb.NonDzbTabs.tap;
import static com.ixletia.zzzdzb.NonDzbTabs.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.ixletia.zzzdzb.AppTestCase;
import com.ixletia.zzzdzb.NonDzbTabs;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.base.WebHasToolbarActivity;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.ui.account.LoginActivity;
import com.ixletia.zzzdzb.ui.decorate.drawings.DecorateDrawingsActivity;
import com.ixletia.zzzdzb.ui.mine.wallet.WalletActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 我的 of the other tab set. */
public class MineFragmentTest extends AppTestCase {

    /**
     * Position 3 and the 我的 title match the fragment's place in that tab set.
     */
    private static Activity showMine() {
        return NonDzbTabs.show(MineFragment.newInstance(3, "我的")).getActivity();
    }

    @Test
    public void aGuestIsSentToLoginExceptForDrawingsAndPartners() {
        Activity mine = showMine();
        View root = mine.getWindow().getDecorView();
        waitForText(mine, "加盟合作");
        // A visible rl_no_login marks the guest state, and it must be visible again after logout.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.rl_no_login).getVisibility());
        tapRow(findText(root, "钱包"));
        startedIntent(LoginActivity.class);
        // Drawings and partners open without a login, unlike the wallet row just above.
        tapRow(findText(root, "装修图纸"));
        startedIntent(DecorateDrawingsActivity.class);
        tapRow(findText(root, "加盟合作"));
        // The partner entry opens a web page whose URL must contain the ourIndex route with an
        // fUserID query.
        assertTrue(startedIntent(WebHasToolbarActivity.class).getStringExtra("EXTRA_WEB_URL").contains("#/ourIndex?fUserID="));
        tap(mine.findViewById(R.id.iv_settings));
        startedIntent(SettingsActivity.class);
        tap(mine.findViewById(R.id.iv_message));
        startedIntent(CustomerServiceActivity.class);
        tap(mine.findViewById(R.id.rl_no_login));
        startedIntent(LoginActivity.class);
    }

    @Test
    public void anAccountSeesItsProfileAndLogsOut() {
        Activity mine = showMine();
        View root = mine.getWindow().getDecorView();
        waitForText(mine, "加盟合作");
        // Logging in after the fragment is shown must refresh it in place, showing the account's
        // masked phone number.
        login("13800000002");
        waitForText(mine, "138****0002");
        assertNotNull(findText(root, "王女士"));
        tapRow(findText(root, "钱包"));
        startedIntent(WalletActivity.class);
        tapRow(findText(root, "售后维保"));
        startedIntent(MaintenanceActivity.class);

        tapRow(findText(root, "退出登录"));
        // The latest dialog is the logout confirmation, and tv_btn2 accepts it. After that, the
        // toast, AccountHelper and the guest header must all reflect the logout.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否退出？", ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
        tap(confirm.findViewById(R.id.tv_btn2));
        assertEquals("成功退出登录！", ShadowToast.getTextOfLatestToast());
        assertFalse(AccountHelper.isLogined());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.rl_no_login).getVisibility());
        waitForText(mine, "登录/注册");
    }
}
