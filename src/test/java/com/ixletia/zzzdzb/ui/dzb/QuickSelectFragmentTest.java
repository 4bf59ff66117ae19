/*
 * Robolectric tests for the second page of MainActivity's view pager, where chips pick a budget
 * and rows open detail screens, plus static view helpers shared with other tests. page asks the
 * pager's adapter for the fragment at a position and returns that fragment's view. top returns the
 * newest child of an activity's content frame. waitForTextIn polls until a text appears under a
 * root view and returns the matching view. The page is brought forward either by clicking the tab
 * layout's second child or by posting a SwitchEventHolder, and one test overrides a stub reply
 * before launch so the very first chip load fails.
 */
package com.ixletia.zzzdzb.ui.dzb;

import static com.ixletia.zzzdzb.NonDzbTabs.row;
import static com.ixletia.zzzdzb.NonDzbTabs.startedIntent;
import static com.ixletia.zzzdzb.NonDzbTabs.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixletia.zzzdzb.AppTestCase;
import com.ixletia.zzzdzb.MainActivity;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.ui.budget.materials.MaterialsBudgetDetailActivity;
import com.ixletia.zzzdzb.ui.budget.materials.ZZZCollectActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import app.wrapper.SwitchEventHolder;
import stubserver.StubServer;

public class QuickSelectFragmentTest extends AppTestCase {

    /**
     * Goes through the adapter's getItem rather than the pager's child views, so the view returned
     * is the one belonging to the fragment at position tab.
     */
    public static View page(MainActivity main, int tab) {
        ViewPager pager = main.findViewById(R.id.view_pager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    /** The popup shown last over this activity. */
    public static View top(android.app.Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Children sit in the order they were added, so the last index is the view added most
        // recently. On an empty content frame the index is -1, and getChildAt then returns null.
        return content.getChildAt(content.getChildCount() - 1);
    }

    public static View waitForTextIn(View root, String text) {
        final View[] found = new View[1];
        // Each lookup is stored in a one-element array because a lambda may only capture
        // effectively final locals. The wait ends on the first non-null match, and that view is
        // returned.
        waitUntil("text " + text, () -> (found[0] = findText(root, text)) != null);
        return found[0];
    }

    @Test
    public void eachChipShowsItsBudgetAndTheRowsOpenTheirScreens() {
        // The second tab is opened by clicking child 1 of tab_layout. The test waits for 主材 and
        // then taps the 墙面 row, which must start the materials detail screen.
        MainActivity main = launch().get();
        ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(1).performClick();
        View tab = page(main, 1);
        waitForTextIn(tab, "主材");
        row(waitForTextIn(tab, "墙面")).performClick();
        Intent detail = startedIntent(MaterialsBudgetDetailActivity.class);
        // The wall row must pass the code QM in extra_code.
        assertEquals("QM", detail.getStringExtra("extra_code"));

        // Tapping the 全屋定制 chip swaps the list. The test then waits for its 主卧 room and its 15000元
        // total, and checks that the 衣柜 row hands SMD-ZW-1 as extra_id to the collect screen.
        row(findText(tab, "全屋定制")).performClick();
        waitForTextIn(tab, "主卧");
        waitForTextIn(tab, "15000元");
        row(waitForTextIn(tab, "衣柜")).performClick();
        assertEquals("SMD-ZW-1", startedIntent(ZZZCollectActivity.class).getStringExtra("extra_id"));
    }

    @Test
    public void aBudgetRowOfTheMaterialChipsOpensItsChip() {
        MainActivity main = launch().get();
        View tab = page(main, 1);
        // BudgetActivity's rows Z/Q/R/J/TF post this after clearing the stack.
        EventBus.getDefault().post(new SwitchEventHolder(1, true, "Q", "全屋定制"));
        // No tab is clicked in this test, so position 1 being current comes from the posted event
        // alone.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        waitForTextIn(tab, "衣柜");
        // The total's title must take the label carried by the event.
        assertEquals("全屋定制", ((android.widget.TextView) tab.findViewById(R.id.tv_total_title)).getText().toString());
    }

    @Test
    public void aFailedChipListShowsTheServersMessage() {
        // The override is set before launch, so the chip list's first request already gets success
        // false. The test passes once that msg is the latest toast.
        StubServer.override("/APPDWERP/wx/zzz/customized/budgetType.do", "{\"success\":false,\"msg\":\"分类加载失败\"}");
        MainActivity main = launch().get();
        ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(1).performClick();
        waitUntil("toast", () -> "分类加载失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
