/*
 * Covers the product detail screen in three entries: started directly in install mode for a budget
 * line, started in select mode as the mall does, and reached from the mall tab's hot-style list.
 * The first test reads the stored detail reply and edits it, so that the reload after collecting
 * is visible. It then toggles the collect state, hits the booking prompt as a guest, replaces the
 * line's product after login, and gets a refused collect. The other two tests apply the product to
 * ticked budget lines and check the toast for a join reply that has no shops to pick.
 */
package com.ixletia.zzzdzb.ui.budget.materials;

import static com.ixletia.zzzdzb.NonDzbTabs.row;
import static com.ixletia.zzzdzb.ui.dzb.QuickSelectFragmentTest.page;

import android.view.ViewGroup;

import com.ixletia.zzzdzb.AppTestCase;
import com.ixletia.zzzdzb.MainActivity;
import com.ixletia.zzzdzb.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class GoodsMatDetailActivityTest extends AppTestCase {
    /**
     * Path of the product detail query; the stub reply's JSON file is found under
     * stubs/server/data at the same path.
     */
    private static final String DETAIL = "/APPDWERP/wx/zzz/budget/queryByfMatID.do";

    /** Opened from a collected item of a budget line, as MaterialsCollectActivity opens it (install mode). */
    @Test
    public void collectsTheProductAndPutsItIntoTheBudgetLine() throws Exception {
        GoodsMatDetailActivity.start(launch().get(), "MAT-002", "SMD-001", GoodsMatDetailActivity.MODE_SHOP_INSTALL, false);
        GoodsMatDetailActivity goods = started(GoodsMatDetailActivity.class);
        waitForText(goods, "大理石瓷砖");
        waitForText(goods, "规格：800x800");
        waitForText(goods, "全套开关面板 1280元");

        // The stored reply is flipped to fIsCollect "1" and its spec label renamed, so 规格型号 in the
        // view proves the detail reloaded after collecting. The replace matches the exact spacing
        // in the file; any other layout would leave the reply unchanged.
        String collected = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/server/data" + DETAIL + ".json")), "UTF-8");
        StubServer.override(DETAIL, collected.replace("\"fIsCollect\": \"0\"", "\"fIsCollect\": \"1\"").replace("规格", "规格型号"));
        Steps.tap(goods, "收藏");
        waitForText(goods, "规格型号：800x800");
        waitForText(goods, "已收藏");
        // Tapping 已收藏 turns the label back to 收藏.
        Steps.tap(goods, "已收藏");
        waitForText(goods, "收藏");

        // As a guest, the add button shows the booking prompt. After login the same button
        // replaces the budget line's material, and a success toast confirms it.
        goods.findViewById(R.id.tv_add_cart).performClick();
        waitForText(goods, "预约量房");
        login("13800000001");
        goods.findViewById(R.id.tv_add_cart).performClick();
        waitUntil("the replace", () -> "替换成功".equals(ShadowToast.getTextOfLatestToast()));
        // The collect call is refused with code 0, and the screen toasts the server's msg.
        StubServer.override("/APPDWERP/wx/zzz/budget/addCollect.do", "{\"success\":false,\"code\":0,\"msg\":\"收藏已满\"}");
        Steps.tap(goods, "收藏");
        waitUntil("the refusal", () -> "收藏已满".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opened from the mall, as MaterialMallDzbFragment opens a hot product: it goes into the ticked budget lines. */
    @Test
    public void theMallAppliesTheProductToTheTickedLines() {
        // Select mode with no budget line id: the add button lists budget lines to tick instead of
        // replacing a single line.
        GoodsMatDetailActivity.start(launch().get(), "MAT-002", "", GoodsMatDetailActivity.MODE_SELECT, true);
        GoodsMatDetailActivity goods = started(GoodsMatDetailActivity.class);
        waitForText(goods, "大理石瓷砖");
        goods.findViewById(R.id.tv_add_cart).performClick();
        Steps.row(goods, "客厅:30平米").performClick();
        waitForText(goods, "合计:￥2400元");
        Steps.tap(goods, "确定");
        waitUntil("the join", () -> "加入成功！".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** From the mall tab's hot style goods: a join reply with no shops to pick still says the product joined the budget. */
    @Test
    public void aJoinWithNoShopsToPickSaysItJoinedTheBudget() {
        MainActivity main = launch().get();
        ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(2).performClick();
        page(main, 2).findViewById(R.id.ll_hot_style).performClick();
        row(waitForText(main, "仿古砖800x800")).performClick();
        GoodsMatDetailActivity goods = started(GoodsMatDetailActivity.class);
        waitForText(goods, "大理石瓷砖");

        // The join reply has success true but no data, and the screen still reports that the
        // product joined the budget.
        StubServer.override("/APPDWERP/wx/zzz/business/joinBudget.do", "{\"success\":true,\"msg\":\"成功\"}");
        goods.findViewById(R.id.tv_add_cart).performClick();
        waitUntil("the toast", () -> "已加入预算".equals(ShadowToast.getTextOfLatestToast()));
    }
}
