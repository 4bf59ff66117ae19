/*
 * Exercises the budget category list. open starts it directly with a title and type code, category
 * reaches it from the total budget screen by tapping a named row, and breakdown taps one of its
 * rows and returns the ProjectBudgetActivity once its header shows. Tests check worker wage and
 * auxiliary material breakdowns, the accessories shop button, a child row opening goods, village
 * item and management fee screens, customized lines, and a refused management list.
 */
package com.ixletia.zzzdzb.ui.budget.materials;

import com.ixletia.zzzdzb.AppTestCase;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.dwjz.halfPack.ProjectBudgetActivity;
import com.ixletia.zzzdzb.ui.budget.BudgetActivityTest;
import com.ixletia.zzzdzb.ui.budget.configuration.GoodsDetailActivity;
import com.ixletia.zzzdzb.ui.decorate.service.buy.BuyAccessorieActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Opened as BudgetActivity opens a category row (title, icon, code), or as QuickSelectActivity opens 全屋定制. */
public class MaterialsBudgetActivityTest extends AppTestCase {

    /**
     * The icon argument is passed empty, and type is the category code that selects which list
     * loads.
     */
    private MaterialsBudgetActivity open(String title, String type) {
        MaterialsBudgetActivity.start(launch().get(), title, "", type);
        return started(MaterialsBudgetActivity.class);
    }

    /** From the app's start: the home picture, then a row of the total budget. */
    private static MaterialsBudgetActivity category(String row) {
        // BudgetActivityTest.open moves from the main screen to the total budget, whose rows name
        // the categories.
        Steps.row(BudgetActivityTest.open(launch().get()), row).performClick();
        return started(MaterialsBudgetActivity.class);
    }

    /**
     * Rows are labelled index/name, such as 02/木工, and the breakdown's header is that name
     * followed by 预算.
     */
    private static ProjectBudgetActivity breakdown(MaterialsBudgetActivity category, String row, String header) {
        Steps.row(category, row).performClick();
        ProjectBudgetActivity breakdown = started(ProjectBudgetActivity.class);
        waitForText(breakdown, header);
        return breakdown;
    }

    @Test
    public void workerRowsOpenTheirWages() {
        MaterialsBudgetActivity workers = category("人工费");
        waitForText(workers, "人工费金额");
        ProjectBudgetActivity carpenter = breakdown(workers, "02/木工", "木工预算");
        waitForText(carpenter, "5190");
        waitForText(carpenter, "门套安装");
        waitForText(carpenter, "工钱：85元/㎡");
        waitForText(carpenter, "数量：42.00㎡");
        waitForText(carpenter, "赠送：吊筋配件×1");
        waitForText(breakdown(workers, "01/水电工", "水电工预算"), "强电布线");
    }

    @Test
    public void auxiliaryRowsOpenTheirMaterials() {
        MaterialsBudgetActivity auxiliary = category("辅材");
        ProjectBudgetActivity waterproofing = breakdown(auxiliary, "02/防水涂料", "防水涂料预算");
        waitForText(waterproofing, "单价：45元/桶");
        waitForText(waterproofing, "赠送：防水刷×2");
        waitForText(breakdown(auxiliary, "01/水泥砂浆", "水泥砂浆预算"), "单价：32元/袋");
        waitForText(breakdown(auxiliary, "03/石膏板", "石膏板预算"), "轻钢龙骨");
        // The auxiliary list's bottom button opens the accessories purchase screen.
        auxiliary.findViewById(R.id.tv_bottom_btn).performClick();
        Steps.opened(BuyAccessorieActivity.class);
    }

    @Test
    public void aChildRowOpensItsGoods() {
        Steps.row(category("工程管理"), "水电隐蔽验收").performClick();
        waitForText(started(GoodsDetailActivity.class), "水电隐蔽验收");
    }

    @Test
    public void villageItemsAndManagementRowsOpenTheirDetails() {
        // Type X lists the residential-compound items together with the note about the property's
        // charges.
        MaterialsBudgetActivity village = open("小区物料", "X");
        waitForText(village, "小区物料费用以物业实际收取为准");
        waitForText(village, "装修押金");

        MaterialsBudgetActivity manage = open("管理费", "TE");
        Steps.row(manage, "工程管理费").performClick();
        // A management fee row opens the service detail, which carries the refund note.
        GoodsServiceDetailActivity service = started(GoodsServiceDetailActivity.class);
        waitForText(service, "工程管理费");
        waitForText(service, "完工验收后全额退还");
    }

    @Test
    public void customizedRowsOpenTheirLineAndARefusalShowsItsMessage() {
        // This overload is used for the 全屋定制 entry; its rows open MaterialsCollectActivity with
        // its own header.
        MaterialsBudgetActivity.start(launch().get(), "全屋定制", "", true);
        MaterialsBudgetActivity customized = started(MaterialsBudgetActivity.class);
        Steps.row(customized, "01/主卧-衣柜系列").performClick();
        waitForText(started(MaterialsCollectActivity.class), "全屋定制预算");

        // The management list query is refused, so opening type TD toasts the server's msg.
        StubServer.override("/APPDWERP/wx/zzz/budget/queryManageList.do", "{\"success\":false,\"msg\":\"预算未生成\"}");
        open("管理费", "TD");
        waitUntil("the refusal", () -> "预算未生成".equals(ShadowToast.getTextOfLatestToast()));
    }
}
