/*
 * Drives ZZZCollectActivity through the same start call another screen uses, and checks what it
 * shows. The build mode shows the choice's merchants, the collected-goods popup with delete and
 * replace, and a merchant's shop. The nearby mode lists merchants with their distance. open
 * returns only after the header and a product have shown, so each test begins on a loaded screen.
 */
package com.ixletia.zzzdzb.ui.budget.materials;

import com.ixletia.zzzdzb.AppTestCase;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.ui.shop.ShopActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ZZZCollectActivityTest extends AppTestCase {

    /** Opened from a line of the line-item budget, as MaterialsBudgetDetailActivity opens it. */
    private ZZZCollectActivity open(int mode) {
        // The caller is the launched main activity; the category name, code and mode go straight
        // into start, and started then yields the screen it asked for.
        ZZZCollectActivity.start(launch().get(), "地面砖", "SMD-006", mode);
        ZZZCollectActivity brand = started(ZZZCollectActivity.class);
        waitForText(brand, "地面砖预算");
        waitForText(brand, "仿古砖800x800");
        return brand;
    }

    @Test
    public void showsTheChoiceWithItsMerchantsAndReplacesFromTheCollectPopup() {
        ZZZCollectActivity brand = open(ZZZCollectActivity.MODE_BUILD);
        waitForText(brand, "共26件商品");
        Steps.row(brand, "红星建材").findViewById(R.id.tv_goto_shop).performClick();
        started(ShopActivity.class);

        Steps.tap(brand, "已收藏 2款");
        waitForText(brand, "商品收藏 共2款");
        // Before login, deleting a collected item brings up a screen showing 预约量房 rather than a
        // confirmation, so the delete is tried again after logging in.
        Steps.row(brand, "木纹砖").findViewById(R.id.iv_delete).performClick();
        waitForText(brand, "预约量房");

        login("13800000001");
        // Once logged in, the delete asks for 确定, and the count drops from 2 to 1 in both the
        // popup title and the 已收藏 button.
        Steps.row(brand, "木纹砖").findViewById(R.id.iv_delete).performClick();
        Steps.tap(brand, "确定");
        waitForText(brand, "商品收藏 共1款");
        waitForText(brand, "已收藏 1款");
        // Replacing needs a checked item and two confirmations: 确定替换, then 确定 in the dialog that
        // follows.
        Steps.row(brand, "大理石瓷砖").findViewById(R.id.iv_check_box).performClick();
        Steps.tap(brand, "确定替换");
        Steps.tap(brand, "确定");
        // The success toast comes after a reply, so the test waits for it instead of asserting at
        // once.
        waitUntil("the replace", () -> "商品替换成功！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void nearbyModeListsMerchantsWithTheirDistance() {
        ZZZCollectActivity brand = open(ZZZCollectActivity.MODE_NEARBY);
        waitForText(brand, "城东商圈 1.2km");
        waitForText(brand, "城南商圈 3.2km");
    }
}
