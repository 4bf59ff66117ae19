/*
 * Covers the separate supervision screen: the supervisor list and booking by a tourist, a detail
 * whose score is not a number, the detail's sites and its full site list, calling after login, and
 * a failing site reply. open starts the list from a plain Activity. openDetail taps the first
 * supervisor's row and returns the detail screen it started. Each site row hands its project id to
 * the site screen under extra_id.
 */
package com.ixletia.zzzdzb.ui.decorate.service.supervision;

import static com.ixletia.zzzdzb.NonDzbTabs.tap;
import static com.ixletia.zzzdzb.NonDzbTabs.tapRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.ixletia.zzzdzb.AppTestCase;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.ui.constructionSite.ConstructionSiteActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class SeparateSupervisionActivityTest extends AppTestCase {

    /** As the services hub's "找监理" opens it. */
    private static SeparateSupervisionActivity open() {
        SeparateSupervisionActivity.start(Robolectric.buildActivity(Activity.class).setup().get());
        return started(SeparateSupervisionActivity.class);
    }

    /**
     * Waits for the row before tapping, so the list's reply has landed.
     */
    private static SeparateSupervisionDetailActivity openDetail() {
        tapRow(waitForText(open(), "张明"));
        return started(SeparateSupervisionDetailActivity.class);
    }

    @Test
    public void supervisorsShowAndATouristBooksOne() {
        SeparateSupervisionActivity supervision = open();
        waitForText(supervision, "8年");
        waitForText(supervision, "4.8");
        // A tourist's call tap opens the booking form instead of dialling.
        tap(supervision.findViewById(R.id.iv_call_phone));
        waitForText(supervision, "立即预约");
    }

    @Test
    public void aSupervisorWhoseScoreIsNotANumberStillShowsAndOpens() {
        // The one supervisor's fScore is text, not a number; the detail must still open and show
        // the working years.
        StubServer.override("/APPDWERP/wx/zzz/first/queryEmployList.do",
                "{\"success\": true, \"msg\": \"成功\", \"data\": [{\"fEmployID\": \"EM-001\", \"fEmployName\": \"张明\", \"fScore\": \"暂无\", \"fWorkingYears\": \"8\"}]}");
        waitForText(openDetail(), "工龄8年");
    }

    @Test
    public void aSupervisorsSitesOpenTheSite() {
        SeparateSupervisionDetailActivity detail = openDetail();
        waitForText(detail, "工龄8年");
        waitForText(detail, "在服务工地 2套");
        // Tapping a site row starts the site screen with that site's project id.
        tapRow(waitForText(detail, "滨江一号8栋1201"));
        assertEquals("PJ-102", started(ConstructionSiteActivity.class).getIntent().getStringExtra("extra_id"));

        // The more-sites link carries the full count and opens all the supervisor's sites.
        tap(waitForText(detail, "更多工地 3套"));
        MoreWorksActivity more = started(MoreWorksActivity.class);
        tapRow(waitForText(more, "阳光小区2栋301"));
        assertEquals("PJ-103", started(ConstructionSiteActivity.class).getIntent().getStringExtra("extra_id"));
    }

    @Test
    public void aLoggedInUserCallsTheSupervisor() {
        login("13800000001");
        // CALL_PHONE is granted before the tap, so confirming dials instead of asking for the
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        SeparateSupervisionDetailActivity detail = openDetail();
        tap(detail.findViewById(R.id.tv_call_phone));
        waitForText(detail, "马上联系张明");
        tap(detail.findViewById(R.id.tv_sure));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:13912345678", dial.getDataString());
    }

    @Test
    public void theServersMessageShowsWhenTheSitesFailToLoad() {
        // The sites path answers success false; the detail must show its msg as a toast.
        StubServer.override("/APPDWERP/wx/zzz/first/queryProjectList.do", "{\"success\": false, \"msg\": \"暂无工地\"}");
        openDetail();
        waitUntil("the message", () -> "暂无工地".equals(ShadowToast.getTextOfLatestToast()));
    }
}
