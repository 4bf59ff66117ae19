/*
 * Drives the company list screen from the home tab's icon through Robolectric. It checks the list,
 * its district filter, a company's detail, and the phone button for a tourist and for a logged-in
 * account. Each test opens the list through openFromHome, and waits on shown text for replies to
 * land before it asserts or taps.
 */
package com.ixletia.zzzdzb.ui.decorate.company;

import static com.ixletia.zzzdzb.NonDzbTabs.startedIntent;
import static com.ixletia.zzzdzb.NonDzbTabs.tap;
import static com.ixletia.zzzdzb.NonDzbTabs.tapRow;
import static com.ixletia.zzzdzb.NonDzbTabs.topPopup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ixletia.zzzdzb.AppTestCase;
import com.ixletia.zzzdzb.NonDzbTabs;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.ui.account.LoginActivity;
import com.ixletia.zzzdzb.ui.decorate.DecorateFragment;
import com.ixletia.zzzdzb.ui.decorate.service.design.DesignMoreListActivity;
import com.ixletia.zzzdzb.ui.decorate.service.design.cases.DesignCaseActivity;

import org.junit.Test;

/** 装修公司 from the home tab's icon, its district filter, and a company's detail. */
public class DecorateCompanyActivityTest extends AppTestCase {

    /**
     * Shows the home page fragment, taps its ll_zxfw icon and returns the list screen that tap
     * started, so each test begins where a user would.
     */
    private static DecorateCompanyActivity openFromHome() {
        Activity home = NonDzbTabs.show(DecorateFragment.newInstance(0, "首页")).getActivity();
        tap(home.findViewById(R.id.ll_zxfw));
        return started(DecorateCompanyActivity.class);
    }

    @Test
    public void listsTheCompaniesAndFiltersByDistrict() {
        DecorateCompanyActivity companies = openFromHome();
        View root = companies.getWindow().getDecorView();
        // The location-permission prompt comes first; declining it must close the prompt before
        // the list loads.
        tap(waitForText(companies, "暂不开启"));
        assertNull(findText(root, "开启定位权限"));
        waitForText(companies, "城东门店");
        assertNotNull(findText(root, "案例：12"));
        // Rows of this list keep their price view hidden; findViewById returns the first tv_price
        // inside the recycler, so only the first row is checked.
        assertEquals(View.GONE, companies.findViewById(R.id.recycler_view).findViewById(R.id.tv_price).getVisibility());

        tap(companies.findViewById(R.id.ll_location));
        // Picking a district from the popup laid over the screen replaces the 全部 label and reloads
        // the list for that district.
        tapRow(findText(topPopup(companies), "西城区"));
        assertEquals("西城区", ((TextView) companies.findViewById(R.id.tv_location)).getText().toString());
        assertNull(findText(root, "全部"));
        waitForText(companies, "南湖门店");
    }

    @Test
    public void aCompanyShowsItsCasesAndTeam() {
        DecorateCompanyActivity companies = openFromHome();
        tapRow(waitForText(companies, "城东门店"));
        DecorateCompanyDetailActivity detail = started(DecorateCompanyDetailActivity.class);
        waitForText(detail, "共2套");
        assertNotNull(findText(detail.getWindow().getDecorView(), "李设计"));
        assertNotNull(findText(detail.getWindow().getDecorView(), "138****1234"));
        // The case row's text joins the name and its attributes with two spaces, and the match
        // must be exact.
        tapRow(waitForText(detail, "阳光花园  现代简约/三室两厅/120㎡"));
        startedIntent(DesignCaseActivity.class);
        tap(detail.findViewById(R.id.tv_num));
        startedIntent(DesignMoreListActivity.class);
        // Without a login, the call button sends the user to the login screen rather than
        // dialling.
        tap(detail.findViewById(R.id.tv_call_phone));
        startedIntent(LoginActivity.class);
    }

    @Test
    public void anAccountCallsTheCompany() {
        login("13800000003");
        // Opens the detail directly by its id, started over the list screen, instead of by tapping
        // a row.
        DecorateCompanyDetailActivity.start(openFromHome(), "SH-001");
        DecorateCompanyDetailActivity detail = started(DecorateCompanyDetailActivity.class);
        waitForText(detail, "共2套");
        tap(detail.findViewById(R.id.tv_call_phone));
        // Once logged in, the call shows the full number in place of the masked one.
        waitForText(detail, "13800001234");
    }
}
