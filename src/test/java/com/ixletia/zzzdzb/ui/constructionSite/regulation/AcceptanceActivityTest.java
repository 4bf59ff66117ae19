/*
 * Tests the acceptance screen reached from a task's 验收 button on the site plan. Its bottom button
 * only toasts until the rows' photos are uploaded; after that, a dialog's 确定 submits, and the
 * screen finishes with a 验收成功 toast. A refusal from the server keeps the screen open, and a
 * finished task has no bottom bar. open and uploadPhotos chain the site test's helpers with taps
 * on this screen.
 */
package com.ixletia.zzzdzb.ui.constructionSite.regulation;

import static com.ixletia.zzzdzb.NonDzbTabs.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixletia.zzzdzb.AppTestCase;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.ui.constructionSite.ConstructionSiteActivityTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

public class AcceptanceActivityTest extends AppTestCase {

    /** The site plan's "验收" of a task: the first task is finished, the second is not. */
    private static AcceptanceActivity open(int task) {
        Fragment plan = ConstructionSiteActivityTest.tab(ConstructionSiteActivityTest.openSite(), 0);
        waitUntil("the plan", () -> findText(plan.getView(), "1.涂刷防水涂料") != null);
        // The 验收 labels are gathered in layout order, so index 0 is the first task and 1 the
        // second; get throws if fewer are shown.
        List<TextView> accept = new ArrayList<>();
        for (TextView text : texts(plan.getView())) {
            if ("验收".contentEquals(text.getText())) accept.add(text);
        }
        tap(accept.get(task));
        return started(AcceptanceActivity.class);
    }

    /** Each row's acceptance photo, picked in the album and uploaded. */
    private static void uploadPhotos(AcceptanceActivity acceptance) {
        ViewGroup rows = acceptance.findViewById(R.id.recycler_view);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // The row's delete view is looked up before the taps so the wait can watch it. It
            // turns visible once that row's upload is done, and only then does the loop go on, so
            // uploads run one at a time.
            View delete = rows.getChildAt(i).findViewById(R.id.delete);
            tap(rows.getChildAt(i).findViewById(R.id.iv_pic));
            // tv_photo_album is the album choice, tapped once the photo tap has brought up the
            // choices.
            tap(acceptance.findViewById(R.id.tv_photo_album));
            waitUntil("the uploaded photo", () -> delete.getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void uploadEveryPhotoThenConfirmTheDate() {
        AcceptanceActivity acceptance = open(1);
        waitForText(acceptance, "2、闭水试验");
        waitForText(acceptance, "标准图2");
        tap(acceptance.findViewById(R.id.tv_bottom_btn));
        // Before any upload, the bottom button only toasts 请先上传图片.
        assertEquals("请先上传图片", ShadowToast.getTextOfLatestToast());

        uploadPhotos(acceptance);
        tap(acceptance.findViewById(R.id.tv_bottom_btn));
        // The 确定 sits in the latest dialog, the one the bottom button just opened.
        tap(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // The screen finishing marks the accepted submit, and the toast is checked after it.
        waitUntil("the acceptance", acceptance::isFinishing);
        assertEquals("验收成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theServersRefusalKeepsTheScreen() {
        // A reply with success false, code 0 and a msg makes the screen toast that msg.
        StubServer.override("/APPDWERP/wx/zzz/autonomy/updateExamineDateil.do", "{\"success\": false, \"code\": 0, \"msg\": \"验收日期有误\"}");
        AcceptanceActivity acceptance = open(1);
        waitForText(acceptance, "标准图2");
        uploadPhotos(acceptance);
        tap(acceptance.findViewById(R.id.tv_bottom_btn));
        tap(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        waitUntil("the message", () -> "验收日期有误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused submit leaves the screen open.
        assertFalse(acceptance.isFinishing());
    }

    @Test
    public void aFinishedTaskOnlyShowsItsPhotos() {
        AcceptanceActivity acceptance = open(0);
        waitForText(acceptance, "1、闭水试验");
        // A finished task's bottom bar is GONE, so it offers no upload or confirm.
        assertEquals(View.GONE, acceptance.findViewById(R.id.ll_bottom).getVisibility());
    }
}
