/*
 * Covers the separate design screen: its designer list and three filter drop-downs, booking by a
 * tourist, and a designer's detail with its cases and call flow before and after login. It also
 * follows the full case list down to a site log and checks a failing list reply. open starts the
 * screen from a plain Activity; filter opens a drop-down and picks a choice once the choices have
 * loaded. Tests wait on shown text for each reply, and read started intents to check where taps
 * lead.
 */
package com.ixletia.zzzdzb.ui.decorate.service.design;

import static com.ixletia.zzzdzb.NonDzbTabs.startedIntent;
import static com.ixletia.zzzdzb.NonDzbTabs.tap;
import static com.ixletia.zzzdzb.NonDzbTabs.tapRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixletia.zzzdzb.AppTestCase;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.ui.account.LoginActivity;
import com.ixletia.zzzdzb.ui.constructionSite.log.ConstructionLogActivity;
import com.ixletia.zzzdzb.ui.decorate.service.design.cases.DesignCaseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class SeparateDesignActivityTest extends AppTestCase {

    /** As the services hub's "找设计" opens it. */
    private static SeparateDesignActivity open() {
        SeparateDesignActivity.start(Robolectric.buildActivity(Activity.class).setup().get());
        return started(SeparateDesignActivity.class);
    }

    /** Picks a choice in the drop-down of a filter button (laid over the screen), once its choices have loaded. */
    private static void filter(Activity screen, int button, String choice) {
        // A one-slot array lets the lambda record the matching view, since a lambda cannot assign
        // a local variable.
        TextView[] last = new TextView[1];
        waitUntil("the choices", () -> {
            // The button is tapped on each try, because the choices may still be loading when the
            // drop-down first opens.
            tap(screen.findViewById(button));
            // The last match is kept, and it must carry the tv_name id of a drop-down row, so a
            // label elsewhere with the same words is not picked.
            for (TextView text : texts(screen.getWindow().getDecorView())) {
                if (choice.contentEquals(text.getText())) last[0] = text;
            }
            return last[0] != null && last[0].getId() == R.id.tv_name;
        });
        tapRow(last[0]);
    }

    @Test
    public void designersShowAndFilterByAreaStyleAndSort() {
        SeparateDesignActivity design = open();
        waitForText(design, "张明");
        waitForText(design, "擅长：现代简约");
        waitForText(design, "120元/㎡");
        filter(design, R.id.ll_location, "北湖区");
        assertEquals("北湖区", ((TextView) design.findViewById(R.id.tv_location)).getText().toString());
        filter(design, R.id.ll_scfg, "全部");
        assertEquals("全部", ((TextView) design.findViewById(R.id.tv_scfg)).getText().toString());
        // Sorting reloads the list, which then holds a second designer.
        filter(design, R.id.ll_zhpx, "综合排序");
        waitForText(design, "李华");
    }

    @Test
    public void aTouristBooksADesigner() {
        SeparateDesignActivity design = open();
        // For a tourist, the call button opens the booking form and hides itself.
        tap(design.findViewById(R.id.iv_call_phone));
        waitForText(design, "立即预约");
        assertEquals(View.GONE, design.findViewById(R.id.iv_call_phone).getVisibility());
    }

    @Test
    public void aDesignersDetailShowsTheCasesAndCallsAfterLogin() {
        SeparateDesignActivity design = open();
        tapRow(waitForText(design, "张明"));
        SeparateDesignDetailActivity detail = started(SeparateDesignDetailActivity.class);
        waitForText(detail, "共3套");
        waitForText(detail, "139****5678");
        tapRow(waitForText(detail, "半包约12.5万"));
        started(DesignCaseActivity.class);

        // The first call tap goes to login; after logging in and granting CALL_PHONE, the same tap
        // shows the confirm view.
        tap(detail.findViewById(R.id.tv_call_phone));
        startedIntent(LoginActivity.class);
        login("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(detail.findViewById(R.id.tv_call_phone));
        waitForText(detail, "马上联系张明");
        tap(detail.findViewById(R.id.tv_sure));
        // Confirming starts a dial intent whose data is the designer's full number as a tel URI.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:13912345678", dial.getDataString());
    }

    @Test
    public void allCasesOfADesignerOpenACaseWithItsSiteLog() {
        SeparateDesignActivity design = open();
        tapRow(waitForText(design, "张明"));
        SeparateDesignDetailActivity detail = started(SeparateDesignDetailActivity.class);
        // Tapping the case count opens all the designer's cases.
        tap(waitForText(detail, "共3套"));
        DesignMoreListActivity cases = started(DesignMoreListActivity.class);
        tapRow(waitForText(cases, "阳光小区 新中式/两室一厅"));
        DesignCaseActivity designCase = started(DesignCaseActivity.class);
        waitForText(designCase, "约9.8万");
        tap(designCase.findViewById(R.id.tv_log_detail));
        // The case's log button hands the case's project id to the site log as EXTRA_ARG1.
        assertEquals("PJ-C003", startedIntent(ConstructionLogActivity.class).getStringExtra("EXTRA_ARG1"));
    }

    @Test
    public void theServersMessageShowsWhenTheDesignersFailToLoad() {
        // The designer list path answers success false; its msg must show as a toast.
        StubServer.override("/APPDWERP/wx/zzz/first/queryEmployList.do", "{\"success\": false, \"msg\": \"暂无设计师\"}");
        open();
        waitUntil("the message", () -> "暂无设计师".equals(ShadowToast.getTextOfLatestToast()));
    }
}
