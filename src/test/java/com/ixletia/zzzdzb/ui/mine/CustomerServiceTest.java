/*
 * Robolectric tests for the customer-service form reached from the Mine tab's message icon after
 * login. form logs in, opens the form, and waits for the masked phone number before any test
 * touches the form. The tests either fill in a photo, a problem type and a description, or leave
 * parts out. They then check the toasts and whether the form finishes.
 */
package com.ixletia.zzzdzb.ui.mine;

import static com.ixletia.zzzdzb.ui.dzb.MineTab.next;
import static com.ixletia.zzzdzb.ui.dzb.MineTab.tap;
import static com.ixletia.zzzdzb.ui.dzb.MineTab.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;

import com.ixletia.zzzdzb.AppTestCase;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.ui.dzb.MineTab;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class CustomerServiceTest extends AppTestCase {

    private CustomerServiceActivity form() {
        login("13800138000");
        tap(MineTab.open().findViewById(R.id.iv_message));
        CustomerServiceActivity form = next(CustomerServiceActivity.class);
        waitForText(form, "138****8000");
        return form;
    }

    @Test
    public void sendsAProblemWithAPhoto() {
        CustomerServiceActivity form = form();
        RecyclerView pics = form.findViewById(R.id.rv_list);
        // The first cell of the picture list starts the photo choice. The wait passes once the
        // adapter reports two items.
        tap(pics.getChildAt(0));
        tap(form, "拍照");
        waitUntil("the uploaded photo", () -> pics.getAdapter().getItemCount() == 2);

        tap(form, "施工质量");
        type(form, R.id.evaluate_content, "卫生间墙砖有空鼓");
        tap(form, "提交");
        waitForText(next(CustomerServiceSuccessActivity.class), "提交成功");
        // A successful send opens the success screen and finishes the form.
        assertEquals(true, form.isFinishing());
    }

    @Test
    public void aMissingDescriptionOrTypeOrARefusalIsNotSent() {
        CustomerServiceActivity form = form();
        // The description is checked before the type, so each toast only appears once the field
        // checked earlier is filled.
        tap(form, "提交");
        assertEquals("请描述你的问题", ShadowToast.getTextOfLatestToast());
        type(form, R.id.evaluate_content, "卫生间墙砖有空鼓");
        tap(form, "提交");
        assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());

        // With both fields valid, the stubbed refusal's msg becomes the toast and the form stays
        // open.
        StubServer.override("/APPDWERP/wx/zzz/userManager/addCustomerService.do", "{\"success\": false, \"msg\": \"提交失败\"}");
        tap(form, "施工质量");
        tap(form, "提交");
        waitUntil("the refusal", () -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
    }
}
