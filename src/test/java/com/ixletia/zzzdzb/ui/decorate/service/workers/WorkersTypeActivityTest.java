/*
 * Robolectric tests walk the worker-finding flow from the type list to one worker's page. The flow
 * goes from the type list (WorkersTypeActivity), to a type's workers (WorkersActivity), to one
 * worker (WorkersDetailActivity), and then on to that worker's sites, labour items and site log.
 * The open and openWorker helpers chain these steps so that each test starts at the screen it
 * needs. Every reply comes from StubServer, and the last test overrides the type request so that
 * it fails.
 */
package com.ixletia.zzzdzb.ui.decorate.service.workers;

import static com.ixletia.zzzdzb.NonDzbTabs.startedIntent;
import static com.ixletia.zzzdzb.NonDzbTabs.tap;
import static com.ixletia.zzzdzb.NonDzbTabs.tapRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.ixletia.zzzdzb.AppTestCase;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.ui.constructionSite.log.ConstructionLogDayActivity;
import com.ixletia.zzzdzb.ui.budget.configuration.GoodsDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class WorkersTypeActivityTest extends AppTestCase {

    /** As the services hub's "找工人" opens it. */
    private static WorkersTypeActivity open() {
        // The type list is started from a bare Robolectric activity, so no screen of the app lies
        // behind it. started then picks up the screen that start launched.
        WorkersTypeActivity.start(Robolectric.buildActivity(Activity.class).setup().get());
        return started(WorkersTypeActivity.class);
    }

    private static WorkersDetailActivity openWorker() {
        // The order of taps is the navigation path: first the 水电工 type row, then the 张明 worker
        // row. Each screen must have started before the next one is fetched.
        tapRow(waitForText(open(), "水电工"));
        tapRow(waitForText(started(WorkersActivity.class), "张明"));
        return started(WorkersDetailActivity.class);
    }

    @Test
    public void aTypeListsItsWorkersAndATouristBooksOne() {
        WorkersTypeActivity types = open();
        waitForText(types, "防水、墙地砖铺贴");
        // This test never logs in, and as a tourist the call icon stays hidden on the type list.
        assertEquals(View.GONE, types.findViewById(R.id.iv_call_phone).getVisibility());
        tapRow(waitForText(types, "泥土工"));
        WorkersActivity workers = started(WorkersActivity.class);
        // A type row hands its path to WorkersActivity as EXTRA_ARG1. For 泥土工 the stub gives
        // "/BM180/BM18002".
        assertEquals("/BM180/BM18002", workers.getIntent().getStringExtra("EXTRA_ARG1"));
        waitForText(workers, "水电改造85元/米 更多工钱>");
        // On the worker list the same icon id can be tapped, and as a tourist it leads to the
        // booking prompt 立即预约.
        tap(workers.findViewById(R.id.iv_call_phone));
        waitForText(workers, "立即预约");
    }

    @Test
    public void aWorkersSitesLabourAndLogOpen() {
        WorkersDetailActivity worker = openWorker();
        waitForText(worker, "在服务工地 1套");
        waitForText(worker, "更多工地 2套");
        ViewGroup labour = worker.findViewById(R.id.recycler_view_evaluate);
        // Polls until the labour list holds exactly the two items of the stub reply. Tapping a row
        // before they are bound would find nothing.
        waitUntil("the labour items", () -> labour.getChildCount() == 2);
        tapRow(waitForText(worker, "1、水电开槽布管"));
        // A labour row passes its material id as EXTRA_MAT_ID. startedIntent reads the intent
        // without building GoodsDetailActivity.
        assertEquals("MT-201", startedIntent(GoodsDetailActivity.class).getStringExtra("EXTRA_MAT_ID"));

        // ll_gdgd brings the site 阳光小区2栋301 into view. ll_zfwgd then shows the entry whose 查看日志
        // opens the site log.
        tap(worker.findViewById(R.id.ll_gdgd));
        waitForText(worker, "阳光小区2栋301");
        tap(worker.findViewById(R.id.ll_zfwgd));
        tap(waitForText(worker, "查看日志"));
        ShowWorkProjectActivity log = started(ShowWorkProjectActivity.class);
        waitForText(log, "泥瓦阶段");
        // The tap goes to the parent of the entry's text, which opens ConstructionLogDayActivity.
        tap((View) waitForText(log, "卫生间防水完成，闭水试验开始").getParent());
        started(ConstructionLogDayActivity.class);
    }

    @Test
    public void aLoggedInUserCallsTheWorker() {
        login("13800000001");
        // CALL_PHONE is granted before the worker page opens, so confirming with tv_sure starts
        // the call intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        WorkersDetailActivity worker = openWorker();
        tap(worker.findViewById(R.id.tv_call_phone));
        tap(worker.findViewById(R.id.tv_sure));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started intent carries the worker's number from the stub as a tel: URI.
        assertEquals("tel:13912345678", dial.getDataString());
    }

    @Test
    public void theServersMessageShowsWhenTheTypesFailToLoad() {
        // With success false from queryOrgList.do the types fail to load. The test polls until the
        // reply's msg is the latest toast.
        StubServer.override("/APPDWERP/wx/zzz/first/queryOrgList.do", "{\"success\": false, \"msg\": \"暂无工种\"}");
        open();
        waitUntil("the message", () -> "暂无工种".equals(ShadowToast.getTextOfLatestToast()));
    }
}
