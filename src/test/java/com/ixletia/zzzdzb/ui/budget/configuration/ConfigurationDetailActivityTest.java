/*
 * Checks the design overview that the home tab's bottom button opens. open() launches the main
 * screen, waits for the home budget total, taps the button, and then requires the style field to
 * be filled before returning. Tests expand each section and check the editor intents and extras
 * that its change links fire. They also walk a guest through the measurement booking form, whose
 * validation toasts appear one at a time. For logged-in accounts, they cover picking a decoration
 * type, a failed design load, a refused offer and a signed contract. The guest's design id is
 * DS-T001, while the account used after login gets DS-001.
 */
package com.ixletia.zzzdzb.ui.budget.configuration;

import static com.ixletia.zzzdzb.NonDzbTabs.tap;
import static com.ixletia.zzzdzb.NonDzbTabs.startedIntent;
import static com.ixletia.zzzdzb.NonDzbTabs.row;
import static com.ixletia.zzzdzb.ui.dzb.QuickSelectFragmentTest.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixletia.zzzdzb.AppTestCase;
import com.ixletia.zzzdzb.MainActivity;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.ui.budget.BudgetActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class ConfigurationDetailActivityTest extends AppTestCase {

    /** The overview as the home tab's bottom button opens it, with the account's or tourist's design. */
    static ConfigurationDetailActivity open() {
        MainActivity main = launch().get();
        // The button is clicked only after the home screen shows its budget, so the overview opens
        // with home data loaded.
        waitUntil("the home budget", () -> findText(main.getWindow().getDecorView(), "¥86520元") != null);
        main.findViewById(R.id.tv_bottom_btn).performClick();
        ConfigurationDetailActivity detail = started(ConfigurationDetailActivity.class);
        waitForReplies();
        // A non-empty style field shows that the design reply was bound, so callers can expand
        // sections right away.
        assertTrue(((TextView) detail.findViewById(R.id.fStyle)).length() > 0);
        return detail;
    }

    private static void toast(String text) {
        // Polls the latest toast until it equals text. A later toast replaces the value read here,
        // so only the most recent one counts.
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void showsEachSectionAndOpensItsEditors() {
        ConfigurationDetailActivity detail = open();
        assertEquals("DS-T001", detail.getIntent().getStringExtra("extra_id"));
        detail.findViewById(R.id.expand_space).performClick();
        View tag = waitForText(detail, "实木地板");
        while (tag.findViewById(R.id.tv_change) == null) tag = (View) tag.getParent();
        tag.findViewById(R.id.tv_change).performClick();
        Intent select = startedIntent(ConfigurationSelectActivity.class);
        // The select screen receives the space's name as extra_title and its id as EXTRA_TYPE,
        // here 主卧 and DSP-02.
        assertEquals("主卧", select.getStringExtra("extra_title"));
        assertEquals("DSP-02", select.getStringExtra("EXTRA_TYPE"));

        detail.findViewById(R.id.expand_routine).performClick();
        waitForText(detail, "挂式空调1.5匹:");
        tap(detail.findViewById(R.id.tv_change_routine));
        Intent all = startedIntent(ConfigurationAllActivity.class);
        assertEquals("MT-KT", all.getStringExtra("EXTRA_TYPE"));
        // The routine section opens the full editor on page 2 with type MT-KT, whereas the
        // all-config section is opened by other tests.
        assertEquals(2, all.getIntExtra("EXTRA_TYPE_PAGE", 0));

        detail.findViewById(R.id.expand_personality).performClick();
        waitForText(detail, "扫地机器人:");
        detail.findViewById(R.id.expand_all_config).performClick();
        waitForText(detail, "铝扣板吊顶");
    }

    @Test
    public void aGuestBooksAMeasurementInstead() {
        ConfigurationDetailActivity detail = open();
        // For a guest the first button shows the notice that this layout is a sample and offers a
        // booking instead of craft changes.
        detail.findViewById(R.id.tv_btn1).performClick();
        waitForText(detail, "您当前尚未量房，此套为体验户型，暂不能做工艺修改");
        waitForText(detail, "预约量房").performClick();
        EditText name = detail.findViewById(R.id.et_name);
        // Submitting with an empty name stops at the name check. The form's checks then fire in
        // turn: a non-Chinese name, then a missing booking type, each stopping the submission with
        // its own toast.
        detail.findViewById(R.id.reservation_now).performClick();
        toast("请填写姓名");
        name.setText("Tom");
        detail.findViewById(R.id.reservation_now).performClick();
        toast("姓名只支持中文");
        name.setText("王小明");
        ((EditText) detail.findViewById(R.id.et_mobile)).setText("13812345678");
        ((EditText) detail.findViewById(R.id.et_address)).setText("阳光花园3栋");
        detail.findViewById(R.id.reservation_now).performClick();
        toast("请选择预约类型");

        // The type field opens a list, and picking 预约量房 writes it back into tv_type, which is the
        // last field the form requires.
        detail.findViewById(R.id.tv_type).performClick();
        row(waitForText(detail, "预约量房")).performClick();
        assertEquals("预约量房", ((TextView) detail.findViewById(R.id.tv_type)).getText().toString());
        detail.findViewById(R.id.reservation_now).performClick();
        waitForText(detail, "恭喜您报名成功，我们将尽快与您联系，敬请留意！");
    }

    @Test
    public void aLoggedInUserPicksTheDecorationTypeAndGetsTheOffer() {
        login("13900000001");
        ConfigurationDetailActivity detail = open();
        assertEquals("DS-001", detail.getIntent().getStringExtra("extra_id"));
        detail.findViewById(R.id.tv_btn1).performClick();
        // The type dialog's confirm button is taken from the top window, since the dialog is not
        // in the activity's own view tree.
        waitForText(detail, "请选择装修类型");
        View sure = top(detail).findViewById(R.id.tv_btn2);
        sure.performClick();
        toast("请先选择装修类型");

        row(waitForText(detail, "精装预算")).performClick();
        sure.performClick();
        // Success is observed through AccountHelper's package code becoming MD4203; after that,
        // BudgetActivity starts and the overview finishes.
        waitUntil("the offer", () -> "MD4203".equals(AccountHelper.getfPackageCode()));
        startedIntent(BudgetActivity.class);
        assertEquals(true, detail.isFinishing());
    }

    @Test
    public void aLoggedInUserWhoseDesignDidNotLoadIsAskedToRetry() {
        login("13900000001");
        // The design query fails, so its msg is toasted. The first button then only toasts a retry
        // request, because there is no design to act on.
        StubServer.override("/APPDWERP/wx/zzz/budget/queryByDesign1.do", "{\"success\":false,\"msg\":\"设计加载失败\"}");
        MainActivity main = launch().get();
        waitUntil("the home budget", () -> findText(main.getWindow().getDecorView(), "¥86520元") != null);
        main.findViewById(R.id.tv_bottom_btn).performClick();
        ConfigurationDetailActivity detail = started(ConfigurationDetailActivity.class);
        toast("设计加载失败");
        detail.findViewById(R.id.tv_btn1).performClick();
        // This toast is raised during the click itself, so it is read directly without waiting.
        assertEquals("数据加载中，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theOfferStopsOnTheServersRefusalOrASignedContract() {
        login("13900000002");
        // The offer rule reply is refused with code 0, and the overview toasts the server's msg.
        StubServer.override("/APPDWERP/wx/zzz/budget/applyOfferRule.do", "{\"success\":false,\"code\":0,\"msg\":\"报价规则未配置\"}");
        ConfigurationDetailActivity detail = open();
        detail.findViewById(R.id.tv_btn1).performClick();
        row(waitForText(detail, "标准预算")).performClick();
        top(detail).findViewById(R.id.tv_btn2).performClick();
        toast("报价规则未配置");

        // A design reply with fIsCheck 2 makes the first button show the signed-contract notice
        // instead of the type dialog. The override is set before the second open so that the new
        // overview loads it.
        StubServer.override("/APPDWERP/wx/zzz/budget/queryByDesign1.do", "{\"success\":true,\"msg\":\"成功\",\"data\":{\"fDesign1ID\":\"DS-001\",\"fCustomerName\":\"阳光花园\",\"fIsCheck\":2}}");
        ConfigurationDetailActivity signed = open();
        signed.findViewById(R.id.tv_btn1).performClick();
        waitForText(signed, "您已签合同，暂不能直接更改装修需求，请联系相关工作人员为您调整");
    }
}
