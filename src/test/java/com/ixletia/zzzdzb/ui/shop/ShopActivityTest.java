/*
 * Exercises the merchant screen ShopActivity under Robolectric, opened four ways: from the third
 * tab of MainActivity, through the budget-line start in openForBudgetLine, through the start with
 * a boolean flag, and through the start with the extra 地面 argument. Tests find views by their text
 * with waitForText or findText, then climb to the RecyclerView row to tap a button inside it.
 * StubServer.override swaps one endpoint's JSON answer, so a test can see the server's refusal
 * reach a toast. clearOverrides restores the stub's normal answers. Tests that need an account log
 * in with their own phone number.
 */
package com.ixletia.zzzdzb.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ixletia.zzzdzb.AppTestCase;
import com.ixletia.zzzdzb.MainActivity;
import com.ixletia.zzzdzb.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class ShopActivityTest extends AppTestCase {

    /** The list row (the child of its RecyclerView) that holds this text. */
    static View row(ShopActivity activity, String text) {
        View view = waitForText(activity, text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** As ZZZCollectActivity and MaterialsCollectActivity open a merchant for one budget line. */
    private static ShopActivity openForBudgetLine() {
        ShopActivity.start(launch().get(), "商家列表", "SR-001", "SMD-001", "SE-001", 1);
        return started(ShopActivity.class);
    }

    @Test
    public void mallTabOpensTheMerchantWithGoodsEvaluationsAndPictures() {
        MainActivity main = launch().get();
        ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(2).performClick();
        // The third child of tab_layout lists merchants, and tv_goto_shop in a merchant's row
        // opens that shop.
        View merchant = waitForText(main, "东鹏瓷砖");
        while (!(merchant.getParent() instanceof RecyclerView)) merchant = (View) merchant.getParent();
        merchant.findViewById(R.id.tv_goto_shop).performClick();
        ShopActivity shop = started(ShopActivity.class);

        waitForText(shop, "共6个商品");
        waitForText(shop, "大理石瓷砖");
        // When the shop is opened from the mall, the bottom bar rl_bottom stays hidden.
        assertEquals(View.GONE, shop.findViewById(R.id.rl_bottom).getVisibility());

        ViewGroup tabs = shop.findViewById(R.id.tl_1);
        tabs.getChildAt(1).performClick();
        waitForText(shop, "送货有点慢");
        assertNotNull(findText(shop.getWindow().getDecorView(), "138****0002"));
        // iv_check_box under ll_show_content filters the evaluations. The wait expects this to
        // remove the one by 138****0002, a comment without text.
        shop.findViewById(R.id.ll_show_content).findViewById(R.id.iv_check_box).performClick();
        waitUntil("comments without text hidden", () -> findText(shop.getWindow().getDecorView(), "138****0002") == null);

        tabs.getChildAt(2).performClick();
        // Relies on the fragment list holding the tab fragments in tab order, so index 2 is the
        // pictures tab.
        ShopMerchantsFragment pictures = (ShopMerchantsFragment) shop.getSupportFragmentManager().getFragments().get(2);
        assertEquals(3, ((RecyclerView) pictures.getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void moreTagsOpenInThePopupAndPickTheirGoods() {
        ShopActivity shop = openForBudgetLine();
        waitForText(shop, "共6个商品");
        // 马赛克 is not among the tags shown at first; iv_expend opens the popup that lists the rest.
        assertNull(findText(shop.getWindow().getDecorView(), "马赛克"));
        shop.findViewById(R.id.iv_expend).performClick();
        waitForText(shop, "马赛克");
        row(shop, "马赛克").performClick();
        // 外墙砖 appears only in the popup, so its absence marks the popup as closed. 马赛克 then stays
        // on screen as the picked tag.
        waitUntil("popup closed", () -> findText(shop.getWindow().getDecorView(), "外墙砖") == null);
        waitForText(shop, "马赛克");
    }

    @Test
    public void theCheckedGoodsGoesIntoTheBudgetLine() {
        login("13800000002");
        ShopActivity shop = openForBudgetLine();
        waitForText(shop, "客厅  地面砖: 30平米");
        row(shop, "大理石瓷砖").findViewById(R.id.rl_check_box2).performClick();
        // Checking the goods updates the shown total to 2700.00.
        waitForText(shop, "2700.00");

        // A refused addition keeps the screen open and shows the server's message. After
        // clearOverrides the same tap succeeds and the shop finishes.
        StubServer.override("/APPDWERP/wx/zzz/budget/updateSMSelectMat.do", "{\"success\":false,\"code\":0,\"msg\":\"该材料已下架\"}");
        shop.findViewById(R.id.tv_add_ys).performClick();
        waitUntil("refusal shown", () -> "该材料已下架".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!shop.isFinishing());

        StubServer.clearOverrides();
        shop.findViewById(R.id.tv_add_ys).performClick();
        waitUntil("shop closed", shop::isFinishing);
    }

    @Test
    public void collectAndUncollectAGoods() {
        login("13800000003");
        ShopActivity shop = openForBudgetLine();
        row(shop, "木纹砖").findViewById(R.id.tv_collect).performClick();
        // The collect button turns into 已收藏, and tapping it again uncollects the goods.
        waitForText(shop, "已收藏").performClick();
        waitUntil("uncollected", () -> findText(shop.getWindow().getDecorView(), "已收藏") == null);
    }

    @Test
    public void joiningAMallGoodsNeedsAnAccountThenOffersTheBudgetLines() {
        ShopActivity.start(launch().get(), "商家列表", "SR-001", "", true);
        ShopActivity shop = started(ShopActivity.class);
        // With no account logged in, the check box offers 预约量房. After login the same tap lists the
        // budget lines, such as 厨房:12平米.
        row(shop, "木纹砖").findViewById(R.id.rl_check_box).performClick();
        waitForText(shop, "预约量房");

        login("13800000004");
        row(shop, "木纹砖").findViewById(R.id.rl_check_box).performClick();
        waitForText(shop, "厨房:12平米");
    }

    @Test
    public void searchOneMerchantsGoodsAndCollectOne() {
        login("13800000006");
        ShopActivity shop = openForBudgetLine();
        waitForText(shop, "东鹏瓷砖");
        shop.findViewById(R.id.iv_search).performClick();
        ShopSearchActivity search = started(ShopSearchActivity.class);
        waitForText(search, "东鹏瓷砖");
        ((EditText) search.findViewById(R.id.et_search)).setText("砖");
        search.findViewById(R.id.btn_search).performClick();
        waitForText(search, "哑光砖");
        assertNotNull(findText(search.getWindow().getDecorView(), "仿古砖800x800"));
        View row = waitForText(search, "抛光砖");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.findViewById(R.id.tv_collect).performClick();
        waitForText(search, "已收藏");
    }

    @Test
    public void aRefusedCollectInTheSearchShowsTheServersMessage() {
        login("13800000006");
        ShopActivity shop = openForBudgetLine();
        waitForText(shop, "东鹏瓷砖");
        shop.findViewById(R.id.iv_search).performClick();
        ShopSearchActivity search = started(ShopSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("砖");
        search.findViewById(R.id.btn_search).performClick();
        View row = waitForText(search, "抛光砖");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // The override is set only after the results have loaded, so just the collect call is
        // refused.
        StubServer.override("/APPDWERP/wx/zzz/budget/addCollect.do", "{\"success\":false,\"code\":0,\"msg\":\"已收藏, 请勿重复\"}");
        row.findViewById(R.id.tv_collect).performClick();
        waitUntil("message", () -> "已收藏, 请勿重复".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aFullPackageMerchantSelectsTheTappedGoods() {
        login("13800000005");
        ShopActivity.start(launch().get(), "商家列表", "SR-001", "SMD-001", "SE-001", "ST-001", true, "地面");
        ShopActivity shop = started(ShopActivity.class);
        // In this start the bottom bar is hidden too, and tapping a goods row picks it and closes
        // the shop at once.
        assertEquals(View.GONE, shop.findViewById(R.id.rl_bottom).getVisibility());
        row(shop, "釉面砖").performClick();
        waitUntil("shop closed", shop::isFinishing);
    }

    @Test
    public void anUnknownMerchantShowsTheServersMessage() {
        StubServer.override("/APPDWERP/wx/zzz/business/queryByBusiness.do", "{\"success\":false,\"msg\":\"商家不存在\"}");
        ShopActivity shop = openForBudgetLine();
        waitUntil("message", () -> "商家不存在".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, no goods text is shown.
        assertNull(findText(shop.getWindow().getDecorView(), "商品"));
    }

    @Test
    public void theSearchOpensEvenWhenTheMerchantFailedToLoad() {
        StubServer.override("/APPDWERP/wx/zzz/business/queryByBusiness.do", "{\"success\":false,\"msg\":\"商家不存在\"}");
        ShopActivity shop = openForBudgetLine();
        waitUntil("message", () -> "商家不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The search still opens while the merchant data is missing.
        shop.findViewById(R.id.iv_search).performClick();
        started(ShopSearchActivity.class);
    }
}
