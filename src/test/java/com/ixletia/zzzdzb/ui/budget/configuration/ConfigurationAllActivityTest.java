/*
 * Drives the full-set configuration editor reached from the design overview. Each test opens the
 * overview with ConfigurationDetailActivityTest.open, then uses openFrom to expand one section and
 * tap its change link, and works on the ConfigurationAllActivity that starts. The first test ticks
 * items, assigns spaces through the popup, opens a goods detail and saves, then waits for the
 * overview to reload. The second cancels the space popup and checks that the spaces are unchanged.
 * The third checks that a refused save keeps the editor open. The popup helpers top, inPopup and
 * waitForTextIn come from sibling tests.
 */
package com.ixletia.zzzdzb.ui.budget.configuration;

import static com.ixletia.zzzdzb.ui.budget.configuration.ConfigurationSelectActivityTest.inPopup;
import static com.ixletia.zzzdzb.NonDzbTabs.tap;
import static com.ixletia.zzzdzb.NonDzbTabs.startedIntent;
import static com.ixletia.zzzdzb.NonDzbTabs.row;
import static com.ixletia.zzzdzb.ui.dzb.QuickSelectFragmentTest.top;
import static com.ixletia.zzzdzb.ui.dzb.QuickSelectFragmentTest.waitForTextIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixletia.zzzdzb.AppTestCase;
import com.ixletia.zzzdzb.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class ConfigurationAllActivityTest extends AppTestCase {

    /**
     * The change link can be reached only after its section is expanded, so the two taps must stay
     * in this order. section and change are view ids on the overview.
     */
    private static ConfigurationAllActivity openFrom(ConfigurationDetailActivity detail, int section, int change) {
        tap(detail.findViewById(section));
        tap(detail.findViewById(change));
        return started(ConfigurationAllActivity.class);
    }

    @Test
    public void ticksItemsAndTheirSpacesThenUpdatesTheOverview() {
        ConfigurationDetailActivity detail = ConfigurationDetailActivityTest.open();
        ConfigurationAllActivity all = openFrom(detail, R.id.expand_all_config, R.id.tv_change_all_config);
        assertEquals("全套施工配置", ((TextView) all.findViewById(R.id.toolbar_title)).getText().toString());
        // row climbs from the matched text to its list row, so the row's own children, such as the
        // space picker, can be clicked later without searching again.
        View gypsum = row(waitForText(all, "石膏板吊顶"));
        waitForText(all, "客厅");
        // Ticks a second item through its row's check box; the wait for 厨房 then checks that the
        // ticked row's spaces are shown.
        row(findText(all.getWindow().getDecorView(), "铝扣板吊顶")).findViewById(R.id.iv_check_box).performClick();
        waitForText(all, "厨房");

        // Opens the gypsum row's space picker, ticks 主卧 in the popup on top of the window, and
        // confirms; the row then lists both spaces joined by 、.
        gypsum.findViewById(R.id.ll_space_view).performClick();
        View bedroom = waitForTextIn(top(all), "主卧");
        row(bedroom).performClick();
        inPopup(bedroom, R.id.tv_sure).performClick();
        waitForText(all, "客厅、主卧");

        // Items of the 其他配置 page open their read-only detail.
        findText(all.getWindow().getDecorView(), "实木复合门").performClick();
        // startedIntent reads the intent that the editor fired. The detail screen is built from
        // that same intent so that its own load can be checked.
        Intent goods = startedIntent(GoodsDetailActivity.class);
        assertEquals("MAT-DD-03", goods.getStringExtra("EXTRA_MAT_ID"));
        GoodsDetailActivity detailOfGoods = Robolectric.buildActivity(GoodsDetailActivity.class, goods).setup().get();
        // The name view fills only once the detail's reply is bound, so a non-empty name shows the
        // load finished.
        waitUntil("the goods", () -> ((TextView) detailOfGoods.findViewById(R.id.tv_name)).length() > 0);

        // The full-set query is given a reply with no gypsum row before saving. The overview's
        // reload after the save is then proven by that row disappearing from it.
        StubServer.override("/APPDWERP/wx/zzz/budget/queryByDesign1FullSetDetail.do",
                "{\"success\":true,\"msg\":\"成功\",\"data\":[{\"fMatType\":\"吊顶\",\"list\":[{\"fMatOldCode\":\"铝扣板吊顶\"}]}]}");
        tap(all.findViewById(R.id.tv_sure));
        // The editor finishes only after the update succeeds, so waiting for isFinishing also
        // waits for the save.
        waitUntil("the update", all::isFinishing);
        waitUntil("the refreshed overview", () -> findText(detail.getWindow().getDecorView(), "石膏板吊顶") == null);
    }

    @Test
    public void cancellingTheSpacePickerKeepsTheSpacesAsTheyWere() {
        ConfigurationAllActivity all = openFrom(ConfigurationDetailActivityTest.open(), R.id.expand_all_config, R.id.tv_change_all_config);
        View gypsum = row(waitForText(all, "石膏板吊顶"));
        gypsum.findViewById(R.id.ll_space_view).performClick();
        View bedroom = waitForTextIn(top(all), "主卧");
        row(bedroom).performClick();
        // Cancel must drop the tick: reopening the picker and confirming at once must leave the
        // row showing only 客厅.
        inPopup(bedroom, R.id.tv_cancel).performClick();

        gypsum.findViewById(R.id.ll_space_view).performClick();
        inPopup(waitForTextIn(top(all), "主卧"), R.id.tv_sure).performClick();
        waitForReplies();
        // In these rows the fAmount view holds the space names, not an amount.
        assertEquals("客厅", ((TextView) row(findText(all.getWindow().getDecorView(), "石膏板吊顶")).findViewById(R.id.fAmount)).getText().toString());
    }

    @Test
    public void theSmartAppliancePageListsItsItemsAndARefusalKeepsIt() {
        ConfigurationDetailActivity detail = ConfigurationDetailActivityTest.open();
        ConfigurationAllActivity all = openFrom(detail, R.id.expand_personality, R.id.tv_change_personality);
        waitForText(all, "智能家电配置");
        waitForText(all, "扫地机器人");
        // The update reply has success false and code 0; its msg comes back as a toast, and the
        // editor must not finish.
        StubServer.override("/APPDWERP/wx/zzz/budget/updateDesign1Detail.do", "{\"success\":false,\"code\":0,\"msg\":\"配置已锁定\"}");
        tap(all.findViewById(R.id.tv_sure));
        waitUntil("toast", () -> "配置已锁定".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!all.isFinishing());
    }
}
