/*
 * Launches the main screen against the stub server. It checks the home tab's first state, then
 * checks that each bottom tab moves the pager to a page showing that tab's title.
 */
package com.ixletia.zzzdzb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.ixletia.zzzdzb.common.AccountHelper;

import org.junit.Test;

public class MainActivityTest extends AppTestCase {

    @Test
    public void startsOnTheHomeTabWithTheTouristPackagesBudget() {
        MainActivity activity = launch().get();
        // The wait lets the home tab's replies arrive before the tourist material ID and the pager
        // position are read.
        waitForText(activity, "¥86520元");
        assertEquals("SM-T001", AccountHelper.getTouristSelectMatID());
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void eachTabShowsItsPage() {
        MainActivity activity = launch().get();
        ViewGroup tabs = activity.findViewById(R.id.tab_layout);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        String[] titles = {"自在装 · 一站筑家", "选材", "主材商城", "我的"};
        // Tabs are tapped from last to first so that each tap moves the pager off its current
        // item; starting at tab 0 would let the first wait pass without any switch.
        for (int i = titles.length - 1; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            final int tab = i;
            waitUntil("tab " + i, () -> pager.getCurrentItem() == tab);
            Fragment page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i);
            // A page's view can be null until the pager has created it, so the null check sits
            // inside the wait.
            waitUntil("page " + i + " title", () -> page.getView() != null && findText(page.getView(), titles[tab]) != null);
            assertNotNull(page.getView());
        }
    }
}
