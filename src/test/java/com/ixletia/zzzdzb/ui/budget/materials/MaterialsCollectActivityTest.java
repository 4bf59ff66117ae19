/*
 * Tests the collect screen of one budget line. open() starts it in STYLE_COPY_SPACE mode for line
 * SMD-001 and waits until the header, the current material and the collected rows show; one test
 * reaches it instead from a row of the switch budget detail. Tests check copying to other spaces
 * (the guest prompt and an empty selection first), deleting ticked collected items against a
 * refusal, and replacing the current material with a collected one. They also check that the top
 * card then opens the new material, that recommendations show, and that a scan in switch mode is
 * refused.
 */
package com.ixletia.zzzdzb.ui.budget.materials;

import static org.junit.Assert.assertEquals;

import com.ixletia.zzzdzb.AppTestCase;
import com.ixletia.zzzdzb.NonDzbTabs;
import com.ixletia.zzzdzb.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class MaterialsCollectActivityTest extends AppTestCase {
    /**
     * Path of the query for the line's current material; tests give it a reply for MAT-002 so the
     * top card shows the replacement.
     */
    private static final String TOP = "/APPDWERP/wx/zzz/budget/queryByfSelectMatDetailID.do";

    /** Opened as QuickSelectActivity opens a line in copy-space mode. */
    private MaterialsCollectActivity open() {
        // Arguments: space 客厅, line SMD-001, an empty third value, and the copy-space mode.
        MaterialsCollectActivity.start(launch().get(), "客厅", "SMD-001", "", MaterialsCollectActivity.STYLE_COPY_SPACE);
        MaterialsCollectActivity collect = started(MaterialsCollectActivity.class);
        waitForText(collect, "客厅预算");
        waitForText(collect, "仿古砖800x800");
        waitForText(collect, "客厅-地面砖");
        waitForText(collect, "DL800-米白");
        return collect;
    }

    @Test
    public void copiesTheChosenMaterialToTheTickedSpaces() {
        MaterialsCollectActivity collect = open();
        collect.findViewById(R.id.btn_copy_space).performClick();
        // For a guest, copy shows the booking prompt instead of the space list.
        waitForText(collect, "预约量房");

        login("13800000001");
        collect.findViewById(R.id.btn_copy_space).performClick();
        Steps.tap(collect, "确定");
        // Confirming with no space ticked toasts during the click, so the toast is read without
        // waiting.
        assertEquals("请先选择空间", ShadowToast.getTextOfLatestToast());

        collect.findViewById(R.id.btn_copy_space).performClick();
        Steps.row(collect, "主卧").performClick();
        Steps.tap(collect, "确定");
        waitUntil("the copy", () -> "复制成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void deletesTheTickedCollectedItemsAndReplacesWithOne() {
        MaterialsCollectActivity collect = open();
        login("13800000001");
        collect.findViewById(R.id.iv_delete_history).performClick();
        assertEquals("请先选择要删除的商品", ShadowToast.getTextOfLatestToast());
        Steps.row(collect, "MW600-原木").findViewById(R.id.iv_check_box).performClick();
        collect.findViewById(R.id.iv_delete_history).performClick();
        // The delete reply is set before confirming, so the confirm receives the refusal, whose
        // msg is then toasted.
        StubServer.override("/APPDWERP/wx/zzz/budget/deleteCollect.do", "{\"success\":false,\"msg\":\"收藏已删除\"}");
        Steps.tap(collect, "确定");
        waitUntil("the refusal", () -> "收藏已删除".equals(ShadowToast.getTextOfLatestToast()));

        // The new top reply gives MAT-002 at price 90 for a quantity of 30, so its amount is 90 ×
        // 30 = 2700; after the replace, the card reloads and shows 大理石瓷砖.
        StubServer.override(TOP, "{\"success\":true,\"msg\":\"成功\",\"data\":{\"fSelectMatDetailID\":\"SMD-001\",\"fMatID\":\"MAT-002\",\"fMatName\":\"大理石瓷砖\",\"fSpace\":\"客厅\",\"fSeriesName\":\"地面砖\",\"fPrice\":\"90\",\"fPrice1\":\"0\",\"fPrice4\":\"0\",\"fQuantity\":\"30\",\"fAmount\":\"2700\",\"fUnitName\":\"平米\"}}");
        Steps.row(collect, "DL800-米白").findViewById(R.id.tv_replace_goods).performClick();
        Steps.tap(collect, "确定");
        waitForText(collect, "大理石瓷砖");
    }

    @Test
    public void afterAReplaceTheTopCardOpensTheNewMaterial() {
        MaterialsCollectActivity collect = open();
        login("13800000001");
        StubServer.override(TOP, "{\"success\":true,\"msg\":\"成功\",\"data\":{\"fSelectMatDetailID\":\"SMD-001\",\"fMatID\":\"MAT-002\",\"fMatName\":\"大理石瓷砖\",\"fSpace\":\"客厅\",\"fSeriesName\":\"地面砖\",\"fPrice\":\"90\",\"fPrice1\":\"0\",\"fPrice4\":\"0\",\"fQuantity\":\"30\",\"fAmount\":\"2700\",\"fUnitName\":\"平米\"}}");
        Steps.row(collect, "DL800-米白").findViewById(R.id.tv_replace_goods).performClick();
        Steps.tap(collect, "确定");
        waitForText(collect, "大理石瓷砖");
        collect.findViewById(R.id.rrl_top_click).performClick();
        // The top card now opens GoodsMatDetailActivity with MAT-002 in EXTRA_ARG1, which shows it
        // follows the reloaded reply rather than the material first loaded.
        assertEquals("MAT-002", NonDzbTabs.startedIntent(GoodsMatDetailActivity.class).getStringExtra("EXTRA_ARG1"));
    }

    @Test
    public void showsRecommendationsOnRequest() {
        MaterialsCollectActivity collect = open();
        login("13800000001");
        collect.findViewById(R.id.tv_batch).performClick();
        waitForText(collect, "为您推荐");
        waitForText(collect, "抛光砖");
        waitForText(collect, "哑光砖");
    }

    /** Switch mode, as a type-0 row of the switch budget opens it; a scan replaces the panel. */
    @Test
    public void switchModeShowsThePanelAndTakesAScan() {
        // A type-0 row of the switch budget (type 8, 开关面板, KG) opens this screen in switch mode,
        // which shows the panel and its total.
        MaterialsBudgetDetailActivity.start(launch().get(), "0", "8", "开关面板", "KG");
        MaterialsBudgetDetailActivity detail = started(MaterialsBudgetDetailActivity.class);
        Steps.row(detail, "客厅开关").performClick();
        MaterialsCollectActivity collect = started(MaterialsCollectActivity.class);
        waitForText(collect, "K85-白色");
        waitForText(collect, "合计：¥345元");
        waitForText(collect, "K86-金色");

        login("13800000001");
        Steps.allowCamera();
        collect.findViewById(R.id.tv_scan).performClick();
        // The refusal is set after tv_scan is tapped but before Steps.scan returns MAT-002, so the
        // update that follows that scan is refused.
        StubServer.override("/APPDWERP/wx/zzz/budget/updateSwitchSMSelectMat.do", "{\"success\":false,\"code\":0,\"msg\":\"面板已下单\"}");
        assertEquals("MAT-002", Steps.scan(collect));
        waitUntil("the refusal", () -> "面板已下单".equals(ShadowToast.getTextOfLatestToast()));
    }
}
