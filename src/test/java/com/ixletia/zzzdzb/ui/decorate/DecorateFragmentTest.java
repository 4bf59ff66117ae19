/*
 * Tests the home tab of the other tab set, shown through NonDzbTabs.show. It covers the tourist
 * budget of each material chip and the screens the chips open, the entry tiles and banner, the
 * 998-package budget of a logged-in account, the budget-type chooser, and empty or failed chip
 * replies. Launches are checked through startedIntent, or through peekStarted followed by started
 * when the web URL extra must be read before the activity is taken.
 */
package com.ixletia.zzzdzb.ui.decorate;

import static com.ixletia.zzzdzb.NonDzbTabs.startedIntent;
import static com.ixletia.zzzdzb.NonDzbTabs.tap;
import static com.ixletia.zzzdzb.NonDzbTabs.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixletia.zzzdzb.AppTestCase;
import com.ixletia.zzzdzb.NonDzbTabs;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.base.WebHasToolbarActivity;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.ui.budget.BudgetActivity;
import com.ixletia.zzzdzb.ui.budget.materials.MaterialsBudgetDetailActivity;
import com.ixletia.zzzdzb.ui.budget.materials.ZZZCollectActivity;
import com.ixletia.zzzdzb.ui.decorate.bb399.BanBaoWebActivity;
import com.ixletia.zzzdzb.ui.decorate.company.DecorateCompanyActivity;
import com.ixletia.zzzdzb.ui.decorate.drawings.DecorateDrawingsActivity;
import com.ixletia.zzzdzb.ui.decorate.mall.MaterialMallDetailActivity;
import com.ixletia.zzzdzb.ui.decorate.qb998.QuanbaoWebActivity;
import com.ixletia.zzzdzb.ui.decorate.qb998.ZZCGActivity;
import com.ixletia.zzzdzb.ui.decorate.service.DecorateServiceZZZActivity;
import com.ixletia.zzzdzb.ui.decorate.service.buy.BuyAccessorieActivity;
import com.ixletia.zzzdzb.ui.decorate.store.StoresListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The home tab of the other tab set. */
public class DecorateFragmentTest extends AppTestCase {

    private static Activity showHome() {
        // The fragment is built with index 0 and title 首页, and the tests look things up through
        // its host activity.
        return NonDzbTabs.show(DecorateFragment.newInstance(0, "首页")).getActivity();
    }

    @Test
    public void showsTheTouristBudgetOfEachMaterialChip() {
        Activity home = showHome();
        waitForText(home, "12800元");
        // 38600 is only checked to be shown somewhere in the window.
        assertNotNull(findText(home.getWindow().getDecorView(), "38600"));

        // The 全屋定制 chip loads its rooms, and an item in a room opens ZZZCollectActivity with that
        // item's id in extra_id.
        tapRow(findText(home.getWindow().getDecorView(), "全屋定制"));
        waitForText(home, "主卧");
        tapRow(waitForText(home, "衣柜"));
        assertEquals("SMD-ZW-1", startedIntent(ZZZCollectActivity.class).getStringExtra("extra_id"));

        tapRow(findText(home.getWindow().getDecorView(), "建材预算"));
        // An area under 建材预算 opens the materials detail with its child type and code extras.
        tapRow(waitForText(home, "墙面"));
        Intent detail = startedIntent(MaterialsBudgetDetailActivity.class);
        assertEquals("6", detail.getStringExtra("EXTRA_TYPE_CHILD"));
        assertEquals("QM", detail.getStringExtra("extra_code"));
    }

    @Test
    public void entriesOpenTheirScreens() {
        Activity home = showHome();
        View root = home.getWindow().getDecorView();
        waitForText(home, "自己装");
        tapRow(findText(root, "门店"));
        startedIntent(StoresListActivity.class);
        tapRow(findText(root, "自己装"));
        startedIntent(DecorateServiceZZZActivity.class);
        tapRow(findText(root, "半包服务"));
        // The half-package URL carries the user id as a fUserID query after the hash route.
        // peekStarted reads it, then started takes the activity.
        assertTrue(NonDzbTabs.peekStarted().getStringExtra("EXTRA_WEB_URL").contains("#/halfPackage?fUserID="));
        started(BanBaoWebActivity.class);
        tapRow(findText(root, "全包998"));
        assertTrue(NonDzbTabs.peekStarted().getStringExtra("EXTRA_WEB_URL").contains("#/fullPackage?fUserID="));
        started(QuanbaoWebActivity.class);
        tapRow(findText(root, "装修公司"));
        startedIntent(DecorateCompanyActivity.class);
        tapRow(findText(root, "主材商城"));
        // 主材商城 opens the mall detail with the id checked here.
        assertEquals("ff8080816165d3c6016168d1502f0236", startedIntent(MaterialMallDetailActivity.class).getStringExtra("extra_id"));

        // These entries are tapped by id rather than by their text.
        tap(home.findViewById(R.id.ll_ksxc));
        startedIntent(BuyAccessorieActivity.class);
        tap(home.findViewById(R.id.ll_jzmd));
        startedIntent(DecorateDrawingsActivity.class);
        tap(home.findViewById(R.id.iv_icon));
        startedIntent(BudgetActivity.class);
        RecyclerView ads = home.findViewById(R.id.recycler_view_ad);
        // The first banner opens the toolbar web screen with that banner's URL.
        tap(ads.getChildAt(0));
        assertEquals("https://h5.example.com/zzz/banner1.html", startedIntent(WebHasToolbarActivity.class).getStringExtra("EXTRA_WEB_URL"));
    }

    @Test
    public void anAccountWithThe998PackageSeesThe998Budget() {
        login("13800000001");
        // A logged-in account with package code MD4205 switches the home to the 998 budget.
        AccountHelper.setfPackageCode("MD4205");
        Activity home = showHome();
        // The header shows the inner area times the 998 rate.
        waitForText(home, "套内面积：90㎡x998元/㎡");
        assertNotNull(findText(home.getWindow().getDecorView(), "998专场"));
        assertNotNull(waitForText(home, "共6个品牌，24款商品"));
        tapRow(findText(home.getWindow().getDecorView(), "主材"));
        Intent detail = startedIntent(MaterialsBudgetDetailActivity.class);
        // 主材 opens the detail with type 998 and the package's selection id.
        assertEquals("998", detail.getStringExtra("EXTRA_TYPE"));
        assertEquals("SM-T998", detail.getStringExtra("extra_id"));
        // The budget footer opens ZZCGActivity.
        tap(home.findViewById(R.id.ll_budget_footer));
        started(ZZCGActivity.class);
    }

    @Test
    public void aTouristChangesPackageThenSeesTheBudget() {
        Activity home = showHome();
        waitForText(home, "12800元");
        // iv_change_ys opens the budget-type chooser, whose confirm only toasts until a type is
        // picked.
        tap(home.findViewById(R.id.iv_change_ys));
        waitForText(home, "精装预算");
        tap(home.findViewById(R.id.tv_btn2));
        assertEquals("请先选择预算类型", ShadowToast.getTextOfLatestToast());

        tapRow(findText(home.getWindow().getDecorView(), "精装预算"));
        tap(home.findViewById(R.id.tv_btn2));
        // The budget screen starts only after a reply, so the test waits for any launch first.
        waitUntil("the budget", () -> NonDzbTabs.peekStarted() != null);
        startedIntent(BudgetActivity.class);
        // The chooser is gone once the budget opens.
        assertEquals(null, findText(home.getWindow().getDecorView(), "选择预算类型"));
    }

    @Test
    public void theHomeShowsWhenThereAreNoChips() {
        // An empty data array leaves out the chips but keeps the entry tiles.
        StubServer.override("/APPDWERP/app/data/query1.do", "{\"success\": true, \"msg\": \"成功\", \"data\": []}");
        Activity home = showHome();
        waitForText(home, "自己装");
        // waitForReplies makes sure the chip reply was handled, so the absence of 建材预算 cannot come
        // from a reply still pending.
        waitForReplies();
        assertNotNull(findText(home.getWindow().getDecorView(), "门店"));
        assertEquals(null, findText(home.getWindow().getDecorView(), "建材预算"));
    }

    @Test
    public void showsTheServersMessageWhenTheChipsFail() {
        // A reply with success false makes the home toast its msg.
        StubServer.override("/APPDWERP/app/data/query1.do", "{\"success\": false, \"msg\": \"分类加载失败\"}");
        showHome();
        waitUntil("the toast", () -> "分类加载失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
