/*
 * Drives the login flows against the stub server: the SMS code login from the 我的 tab, refusals of
 * bad numbers and wrong codes, the WeChat prompt, a third-party ID that either logs straight in or
 * binds a phone, and the user agreement. MineTab supplies opening the tab, tapping by text,
 * typing, and taking the next started screen. Right codes come from StubServer.codeFor, and wrong
 * ones are chosen so they never equal it.
 */
package com.ixletia.zzzdzb.ui.account;

import static com.ixletia.zzzdzb.ui.dzb.MineTab.next;
import static com.ixletia.zzzdzb.ui.dzb.MineTab.tap;
import static com.ixletia.zzzdzb.ui.dzb.MineTab.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixletia.zzzdzb.AppTestCase;
import com.ixletia.zzzdzb.MainActivity;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.ui.dzb.MineTab;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class LoginTest extends AppTestCase {

    /**
     * An eleven-digit number, the form the login screen accepts.
     */
    private static final String PHONE = "13800138000";

    /** The 我的 tab's login row, then the number typed on the login screen. */
    private LoginActivity loginScreen(MainActivity main) {
        tap(main, "登录/注册");
        return next(LoginActivity.class);
    }

    /**
     * Finds the code box by type rather than by id: the last EditText among rwl_code's direct
     * children gets the whole code at once, and the layout must hold one or setText meets null.
     */
    private static void typeCode(SendCodeActivity screen, String code) {
        ViewGroup codeLayout = screen.findViewById(R.id.rwl_code);
        EditText input = null;
        for (int i = 0; i < codeLayout.getChildCount(); i++) {
            if (codeLayout.getChildAt(i) instanceof EditText) input = (EditText) codeLayout.getChildAt(i);
        }
        input.setText(code);
    }

    @Test
    public void logsInWithTheSmsCodeFromTheMineTab() {
        MainActivity main = MineTab.open();
        LoginActivity login = loginScreen(main);
        type(login, R.id.et_phone, PHONE);
        // The field shows the typed number split into groups of 3, 4 and 4 digits.
        assertEquals("138 0013 8000", ((EditText) login.findViewById(R.id.et_phone)).getText().toString());
        tap(login, "获取验证码");
        SendCodeActivity code = next(SendCodeActivity.class);
        waitForText(code, "验证码已发送至+86 " + PHONE);
        TextView resend = code.findViewById(R.id.tv_djs);
        // Right after sending, the resend control is disabled and counts down, its text ending in
        // s后重试.
        assertTrue(!resend.isEnabled() && resend.getText().toString().endsWith("s后重试"));

        // No tap follows the code; the login is awaited as soon as the full code is entered.
        typeCode(code, StubServer.codeFor(PHONE));
        waitUntil("logged in", AccountHelper::isLogined);
        // The expected user ID is U followed by the phone number, and both login screens close.
        assertEquals("U" + PHONE, AccountHelper.getUserId());
        assertTrue(login.isFinishing() && code.isFinishing());
        // Back on 我的: the account's header, its menu, and the greeting for a confirmed plan.
        waitForText(main, "138****8000");
        waitForText(main, "王女士");
        waitForText(main, "退出登录");
        waitForText(main, PHONE + "，您好");
    }

    @Test
    public void refusesAnEmptyOrMalformedNumberAndAWrongCode() {
        LoginActivity login = loginScreen(MineTab.open());
        tap(login, "获取验证码");
        // Each refusal toast is already shown when the tap returns, so no wait is needed, and no
        // screen is started.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone, "12345");
        tap(login, "获取验证码");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        type(login, R.id.et_phone, PHONE);
        tap(login, "获取验证码");
        SendCodeActivity code = next(SendCodeActivity.class);
        String right = StubServer.codeFor(PHONE);
        // The wrong code is 1111 when the right one is 0000, and 0000 otherwise, so it can never
        // match.
        typeCode(code, right.equals("0000") ? "1111" : "0000");
        waitUntil("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AccountHelper.isLogined());
        // After a wrong code the code screen stays open for another try.
        assertFalse(code.isFinishing());
    }

    @Test
    public void wechatSignInIsUnavailableSoTheUserStaysOnTheLoginScreen() {
        LoginActivity login = loginScreen(MineTab.open());
        tap(login.findViewById(R.id.iv_wechat));
        // Tapping the WeChat icon first asks for confirmation.
        waitForText(login, "\"自在装\"想要打开\"微信\"");
        tap(login, "打开");
        // A condition that is already true makes waitUntil idle the main looper once, which
        // delivers whatever the tap posted before the checks run.
        waitUntil("the sign-in answer", () -> true);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertFalse(login.isFinishing());
        assertFalse(AccountHelper.isLogined());
    }

    @Test
    public void aThirdPartyIdWithAnAccountLogsIn() {
        // The override makes the third-party lookup return an account, so 登录 logs in directly; the
        // next test, without the override, goes on to bind a phone.
        StubServer.override("/APPDWERP/wx/zzz/userManager/queryUserInfo.do",
                "{\"success\": true, \"msg\": \"成功\", \"data\": {\"fUserID\": \"U-WX002\", \"fUserName\": \"微信用户\"}}");
        LoginThirdActivity.start(launch().get(), "wx-union-002");
        LoginThirdActivity third = next(LoginThirdActivity.class);
        tap(third, "登录");
        waitUntil("logged in", AccountHelper::isLogined);
        assertEquals("U-WX002", AccountHelper.getUserId());
        assertTrue(third.isFinishing());
    }

    @Test
    public void aThirdPartyIdWithNoAccountBindsAPhoneAndLogsIn() {
        MainActivity main = launch().get();
        LoginThirdActivity.start(main, "wx-union-001");
        LoginThirdActivity third = next(LoginThirdActivity.class);
        tap(third, "登录");
        BindMobileActivity bind = next(BindMobileActivity.class);
        // The third-party ID is handed to the bind screen as extra_id, and the third-party screen
        // closes.
        assertEquals("wx-union-001", bind.getIntent().getStringExtra("extra_id"));
        assertTrue(third.isFinishing());

        tap(bind, "绑定并登录");
        // Binding checks the phone and then the code, and each missing field gets its own toast.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.et_phone, "13900139000");
        tap(bind, "获取验证码");
        // The disabled tv_send_code shows that the code request went out; only after that is the
        // missing code checked.
        waitUntil("the resend countdown", () -> !bind.findViewById(R.id.tv_send_code).isEnabled());
        tap(bind, "绑定并登录");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        String code = StubServer.codeFor("13900139000");
        type(bind, R.id.et_code, code.equals("0000") ? "1111" : "0000");
        tap(bind, "绑定并登录");
        waitUntil("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AccountHelper.isLogined());

        // The same screen accepts the right code after a refusal, logs in as U plus the bound
        // number, and closes.
        type(bind, R.id.et_code, code);
        tap(bind, "绑定并登录");
        waitUntil("logged in", AccountHelper::isLogined);
        assertEquals("U13900139000", AccountHelper.getUserId());
        assertTrue(bind.isFinishing());
    }

    @Test
    public void opensTheUserAgreement() {
        LoginActivity login = loginScreen(MineTab.open());
        tap(login.findViewById(R.id.ll_agreement));
        // The agreement screen shows its title once it is opened.
        waitForText(next(UserAgreementActivity.class), "自在装用户协议");
    }
}
