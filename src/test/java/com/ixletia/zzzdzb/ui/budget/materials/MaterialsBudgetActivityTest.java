package com.ixletia.zzzdzb.ui.budget.materials;

import com.ixletia.zzzdzb.AppTestCase;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.dwjz.halfPack.ProjectBudgetActivity;
import com.ixletia.zzzdzb.ui.budget.configuration.GoodsDetailActivity;
import com.ixletia.zzzdzb.ui.decorate.service.buy.BuyAccessorieActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Opened as BudgetActivity opens a category row (title, icon, code), or as QuickSelectActivity opens 全屋定制. */
public class MaterialsBudgetActivityTest extends AppTestCase {

    private MaterialsBudgetActivity open(String title, String type) {
        MaterialsBudgetActivity.start(launch().get(), title, "", type);
        return started(MaterialsBudgetActivity.class);
    }

    @Test
    public void workerAndAuxiliaryRowsOpenTheirBreakdowns() {
        MaterialsBudgetActivity workers = open("工人费用", "G");
        waitForText(workers, "工人费用金额");
        waitForText(workers, "32000");
        waitForText(workers, "02/木工");
        Steps.row(workers, "01/水电工").performClick();
        Steps.opened(ProjectBudgetActivity.class);

        MaterialsBudgetActivity auxiliary = open("辅材", "F");
        waitForText(auxiliary, "03/石膏板");
        auxiliary.findViewById(R.id.tv_bottom_btn).performClick();
        Steps.opened(BuyAccessorieActivity.class);
    }

    @Test
    public void villageItemsAndManagementRowsOpenTheirDetails() {
        MaterialsBudgetActivity village = open("小区物料", "X");
        waitForText(village, "小区物料费用以物业实际收取为准");
        waitForText(village, "垃圾清运");
        Steps.row(village, "装修押金").performClick();
        waitForText(started(GoodsDetailActivity.class), "装修押金");

        MaterialsBudgetActivity manage = open("管理费", "TE");
        Steps.row(manage, "工程管理费").performClick();
        GoodsServiceDetailActivity service = started(GoodsServiceDetailActivity.class);
        waitForText(service, "工程管理费");
        waitForText(service, "完工验收后全额退还");
    }

    @Test
    public void customizedRowsOpenTheirLineAndARefusalShowsItsMessage() {
        MaterialsBudgetActivity.start(launch().get(), "全屋定制", "", true);
        MaterialsBudgetActivity customized = started(MaterialsBudgetActivity.class);
        Steps.row(customized, "01/主卧-衣柜系列").performClick();
        waitForText(started(MaterialsCollectActivity.class), "全屋定制预算");

        StubServer.override("/APPDWERP/wx/zzz/budget/queryManageList.do", "{\"success\":false,\"msg\":\"预算未生成\"}");
        open("管理费", "TD");
        waitUntil("the refusal", () -> "预算未生成".equals(ShadowToast.getTextOfLatestToast()));
    }
}
