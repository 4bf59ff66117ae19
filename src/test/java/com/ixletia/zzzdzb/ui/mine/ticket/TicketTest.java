/*
 * Robolectric test for the coupon screen. It checks the valid tab's first coupon and its fields,
 * then switches to 已失效 and checks each coupon's status stamp. stampOf finds a coupon's row by its
 * name and returns that row's status image. shadowBackground reads which drawable resource that
 * image's background was built from.
 */
package com.ixletia.zzzdzb.ui.mine.ticket;

import static com.ixletia.zzzdzb.ui.dzb.MineTab.next;
import static com.ixletia.zzzdzb.ui.dzb.MineTab.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ixletia.zzzdzb.AppTestCase;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.ui.dzb.MineTab;

import org.junit.Test;

public class TicketTest extends AppTestCase {

    private static View stampOf(TicketActivity screen, String name) {
        // Climbs the parents from the matching text until an ancestor contains iv_status_img, so
        // the stamp returned belongs to that coupon's row.
        View row = waitForText(screen, name);
        while (row.findViewById(R.id.iv_status_img) == null) row = (View) row.getParent();
        return row.findViewById(R.id.iv_status_img);
    }

    @Test
    public void listsTheValidCouponsThenTheInvalidOnesStamped() {
        login("13800138000");
        tap(MineTab.open(), "优惠券");
        TicketActivity screen = next(TicketActivity.class);
        waitForText(screen, "示例商城·建材券");
        waitForText(screen, "总额：1000元");
        waitForText(screen, "有效期至：2025-12-31");
        // On the valid tab, the stamp of a coupon that is later shown as invalid is present but
        // hidden.
        assertFalse(stampOf(screen, "示例商城·家电券").isShown());

        tap(screen, "已失效");
        waitUntil("the stamps", () -> stampOf(screen, "示例商城·家电券").isShown());
        // Two invalid coupons carry different stamps, icon_ysy and iocn_ygq, and a stamp also
        // shows on the 建材 coupon.
        assertEquals(R.mipmap.icon_ysy, shadowBackground(stampOf(screen, "示例商城·家电券")));
        assertEquals(R.mipmap.iocn_ygq, shadowBackground(stampOf(screen, "示例商城·软装券")));
        assertTrue(stampOf(screen, "示例商城·建材券").isShown());
    }

    private static int shadowBackground(View view) {
        // Robolectric's drawable shadow records the resource id a drawable was created from, so
        // the test compares ids rather than images.
        return org.robolectric.Shadows.shadowOf(view.getBackground()).getCreatedFromResId();
    }
}
