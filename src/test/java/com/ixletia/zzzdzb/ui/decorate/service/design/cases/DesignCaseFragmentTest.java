/*
 * Shows the case fragment on its own for a set current project and waits for the project's scheme.
 * It then taps the second tab of tl_1 and waits for the budget's first engineering line.
 */
package com.ixletia.zzzdzb.ui.decorate.service.design.cases;

import static com.ixletia.zzzdzb.NonDzbTabs.tap;

import android.view.ViewGroup;

import com.ixletia.zzzdzb.AppTestCase;
import com.ixletia.zzzdzb.NonDzbTabs;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.common.AccountHelper;

import org.junit.Test;

/** The tab-style "装修案例" page of the current site; nothing in the app hosts it yet. */
public class DesignCaseFragmentTest extends AppTestCase {

    @Test
    public void theCurrentSitesSchemeAndBudgetAsTabs() {
        // The project id is set before the fragment is shown, so the page has it when it loads.
        AccountHelper.setCurrentSizeProjectId("PJ-001");
        DesignCaseFragment page = NonDzbTabs.show(DesignCaseFragment.newInstance(0, "装修案例"));
        waitUntil("the scheme", () -> findText(page.getView(), "翠湖花园") != null);
        tap(((ViewGroup) page.getView().findViewById(R.id.tl_1)).getChildAt(1));
        waitUntil("the budget", () -> findText(page.getView(), "01/案例水电工程") != null);
    }
}
