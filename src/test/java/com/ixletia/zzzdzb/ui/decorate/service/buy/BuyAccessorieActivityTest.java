/*
 * Opens the accessory list from the home tab's ll_ksxc icon and checks one good and its price. It
 * then opens another good's detail, where adding to the cart only shows a notice. A second test
 * sets a failing reply for the list path and waits for the server's message as a toast.
 */
package com.ixletia.zzzdzb.ui.decorate.service.buy;

import static com.ixletia.zzzdzb.NonDzbTabs.tap;
import static com.ixletia.zzzdzb.NonDzbTabs.tapRow;

import android.app.Activity;

import com.ixletia.zzzdzb.AppTestCase;
import com.ixletia.zzzdzb.NonDzbTabs;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.ui.decorate.DecorateFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** 买辅料, from the home tab's icon, and one item's detail. */
public class BuyAccessorieActivityTest extends AppTestCase {

    private static BuyAccessorieActivity openFromHome() {
        Activity home = NonDzbTabs.show(DecorateFragment.newInstance(0, "首页")).getActivity();
        tap(home.findViewById(R.id.ll_ksxc));
        return started(BuyAccessorieActivity.class);
    }

    @Test
    public void listsTheGoodsAndShowsOne() {
        BuyAccessorieActivity buy = openFromHome();
        waitForText(buy, "PPR水管");
        waitForText(buy, "¥25元/件");
        tapRow(findText(buy.getWindow().getDecorView(), "电线"));
        GoodsDetailBuyActivity detail = started(GoodsDetailBuyActivity.class);
        // The detail shows the good's code and brand once its reply lands.
        waitForText(detail, "编码：FC-002");
        waitForText(detail, "品牌：公牛");
        tap(detail.findViewById(R.id.tv_add_cart));
        waitForText(detail, "当前尚不支持辅料单买功能，请联系装修管家，帮您批量购买辅料。");
    }

    @Test
    public void showsTheServersMessageWhenTheListFails() {
        // The list path now answers success false; the screen must show its msg as a toast.
        StubServer.override("/APPDWERP/wx/zzz/first/queryFCMatList.do", "{\"success\": false, \"msg\": \"辅料查询失败\"}");
        openFromHome();
        waitUntil("the toast", () -> "辅料查询失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
