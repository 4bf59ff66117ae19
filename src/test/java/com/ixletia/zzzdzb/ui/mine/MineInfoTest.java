/*
 * Robolectric tests for the profile screen, nickname editing and settings, all reached from the
 * Mine tab. The first test opens the profile from the avatar and edits the name. It checks the new
 * name in the profile, on the main screen and in AccountHelper's account model. The second test
 * starts the editor directly and tries an empty name, a non-Chinese name and a stubbed refusal.
 * The third goes from settings to About without logging in.
 */
package com.ixletia.zzzdzb.ui.mine;

import static com.ixletia.zzzdzb.ui.dzb.MineTab.next;
import static com.ixletia.zzzdzb.ui.dzb.MineTab.tap;
import static com.ixletia.zzzdzb.ui.dzb.MineTab.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.ixletia.zzzdzb.AppTestCase;
import com.ixletia.zzzdzb.MainActivity;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.ui.dzb.MineTab;
import com.ixletia.zzzdzb.ui.mine.settings.AboutActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class MineInfoTest extends AppTestCase {

    @Test
    public void theProfileShowsTheAccountAndSavesANewName() {
        login("13800138000");
        MainActivity main = MineTab.open();
        tap(main.findViewById(R.id.rl_avatar));
        MineInfoActivity info = next(MineInfoActivity.class);
        waitForText(info, "138****8000");
        waitForText(info, "王女士");
        // The row showing the full number opens the nickname editor, which starts with that number
        // as the current name.
        tap(info, "13800138000");
        EditNickActivity edit = next(EditNickActivity.class);
        EditText nick = edit.findViewById(R.id.et_nick);
        assertEquals("13800138000", nick.getText().toString());

        type(edit, R.id.et_nick, "张三");
        tap(edit, "保存");
        waitUntil("saved", edit::isFinishing);
        waitForText(info, "张三");
        waitForText(main, "张三");
        // The saved name must reach the stored account model, not only the views.
        assertEquals("张三", AccountHelper.getAccountModel().getFUserName());
    }

    @Test
    public void anEmptyOrNonChineseNameOrARefusalIsNotSaved() {
        login("13800138000");
        EditNickActivity.start(MineTab.open(), "13800138000");
        EditNickActivity edit = next(EditNickActivity.class);
        // 清除 empties the field, so the save runs into the empty-name check first.
        tap(edit, "清除");
        tap(edit, "保存");
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());

        type(edit, R.id.et_nick, "Tom");
        tap(edit, "保存");
        // A Latin name brings up a dialog rather than a toast, and confirming that dialog clears
        // the field.
        waitForText(edit, "对不起您输入的姓名格式有误，请重新输入！");
        tap(edit, "确定");
        assertEquals("", ((EditText) edit.findViewById(R.id.et_nick)).getText().toString());

        // When the save is refused, the editor stays open and the account keeps its old name, the
        // phone number.
        StubServer.override("/APPDWERP/wx/zzz/userManager/saveUser.do", "{\"success\": false, \"code\": 0, \"msg\": \"保存失败\"}");
        type(edit, R.id.et_nick, "张三");
        tap(edit, "保存");
        waitUntil("the refusal", () -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
        assertEquals("13800138000", AccountHelper.getAccountModel().getFUserName());
    }

    @Test
    public void settingsLeadToAbout() {
        // Settings and About are reached here without any login.
        MainActivity main = MineTab.open();
        tap(main.findViewById(R.id.iv_settings));
        SettingsActivity settings = next(SettingsActivity.class);
        tap(settings, "关于自在装");
        AboutActivity about = next(AboutActivity.class);
        waitForText(about, "关于自在装");
        assertTrue(about.findViewById(R.id.iv_img).isShown());
    }
}
