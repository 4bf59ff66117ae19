/*
 * Tests the log editor opened from 写日志 on the site plan. One test picks another process, sets a
 * date through a dialog's number picker, uploads a photo and submits, which reaches the success
 * screen. Another covers the empty-text toast, a refusal from the server, and the link to the log
 * history. findPicker digs the number picker out of the date dialog's view tree.
 */
package com.ixletia.zzzdzb.ui.constructionSite.regulation;

import static com.ixletia.zzzdzb.NonDzbTabs.tap;
import static com.ixletia.zzzdzb.NonDzbTabs.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ixletia.zzzdzb.AppTestCase;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.ui.constructionSite.ConstructionSiteActivityTest;
import com.ixletia.zzzdzb.ui.constructionSite.log.ConstructionLogActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import stubserver.StubServer;

public class EditLogActivityTest extends AppTestCase {

    /** The site plan's "写日志" on a process. */
    private static EditLogActivity open() {
        Fragment plan = ConstructionSiteActivityTest.tab(ConstructionSiteActivityTest.openSite(), 0);
        waitUntil("the plan", () -> findText(plan.getView(), "写日志") != null);
        tap(findText(plan.getView(), "写日志"));
        return started(EditLogActivity.class);
    }

    @Test
    public void writeALogWithAPhotoAnotherProcessAndADate() {
        EditLogActivity edit = open();
        TextView process = edit.findViewById(R.id.tv_name);
        // The editor starts on the process whose 写日志 was tapped.
        assertEquals("防水工程", process.getText().toString());
        waitForText(edit, "日志：卫生间防水完成，闭水试验开始");

        // tv_xuanzhe_type opens the process list, and picking 地砖铺贴 renames tv_name.
        tap(edit.findViewById(R.id.tv_xuanzhe_type));
        tapRow(waitForText(edit, "地砖铺贴"));
        assertEquals("地砖铺贴", process.getText().toString());

        tap(edit.findViewById(R.id.iv_date));
        Dialog picker = ShadowDialog.getLatestDialog();
        // A year before the current one is set, so the check on the 年 prefix shows that the
        // picker's value, not today's year, reached tv_date.
        int lastYear = Calendar.getInstance().get(Calendar.YEAR) - 1;
        // The first NumberPicker found depth-first is taken to be the year.
        findPicker((ViewGroup) picker.getWindow().getDecorView()).setValue(lastYear);
        tap(findText(picker.getWindow().getDecorView(), "确定"));
        assertTrue(((TextView) edit.findViewById(R.id.tv_date)).getText().toString().startsWith(lastYear + "年"));

        ViewGroup photos = edit.findViewById(R.id.recycler_view);
        // Tapping row 0 and then the album adds one photo, so the list grows to two rows.
        tapRow(photos.getChildAt(0));
        tap(edit.findViewById(R.id.tv_photo_album));
        waitUntil("the uploaded photo", () -> photos.getChildCount() == 2);

        ((EditText) edit.findViewById(R.id.et_content)).setText("地砖铺完一半");
        // tv_btn2 submits only after a 确定 confirmation.
        tap(edit.findViewById(R.id.tv_btn2));
        tap(waitForText(edit, "确定"));
        waitUntil("the success screen", edit::isFinishing);
        // On success the editor finishes and starts the success screen, which shows 提交成功.
        waitForText(started(EditLogSuccessActivity.class), "提交成功");
    }

    @Test
    public void anEmptyLogOrTheServersRefusalKeepsTheScreen() {
        EditLogActivity edit = open();
        // With empty content the submit is stopped at once by a toast.
        tap(edit.findViewById(R.id.tv_btn2));
        assertEquals("请描述今日情况", ShadowToast.getTextOfLatestToast());

        // A refusal from the server is toasted, and the editor stays open.
        StubServer.override("/APPDWERP/wx/zzz/autonomy/addProjectLog.do", "{\"success\": false, \"code\": 0, \"msg\": \"今日日志已提交\"}");
        ((EditText) edit.findViewById(R.id.et_content)).setText("地砖铺完一半");
        tap(edit.findViewById(R.id.tv_btn2));
        tap(waitForText(edit, "确定"));
        waitUntil("the message", () -> "今日日志已提交".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());

        // tv_goto_log opens the history of logs.
        tap(edit.findViewById(R.id.tv_goto_log));
        started(ConstructionLogActivity.class);
    }

    /**
     * A depth-first search over the views for the first NumberPicker. It returns null when there
     * is none, and the caller's setValue would then throw.
     */
    private static NumberPicker findPicker(ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof NumberPicker) return (NumberPicker) root.getChildAt(i);
            if (root.getChildAt(i) instanceof ViewGroup) {
                NumberPicker found = findPicker((ViewGroup) root.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
