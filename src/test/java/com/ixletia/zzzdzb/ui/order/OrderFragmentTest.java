/*
 * Robolectric tests for OrderFragment hosted through NonDzbTabs at position 2. The tab must open
 * on the first page of its inner pager with the orders listed. A search sent with the keyboard's
 * Go action must leave the order list shown.
 */
package com.ixletia.zzzdzb.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.view.ViewPager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ixletia.zzzdzb.AppTestCase;
import com.ixletia.zzzdzb.NonDzbTabs;
import com.ixletia.zzzdzb.R;

import org.junit.Test;

/** The other tab set's 订单 tab, built as MainActivity's non-dzb branch builds it (at position 2). */
public class OrderFragmentTest extends AppTestCase {

    @Test
    public void theOrdersTabOpensOnAllOrders() {
        login("13800000011");
        OrderFragment orders = NonDzbTabs.show(OrderFragment.newInstance(2, "订单"));
        // The inner pager vp_2 must start at page 0.
        assertEquals(0, ((ViewPager) orders.getView().findViewById(R.id.vp_2)).getCurrentItem());
        waitForText(orders.getActivity(), "订单号：XS20240001");
    }

    @Test
    public void theKeyboardsGoKeyOnTheSearchKeepsTheOrdersShown() {
        login("13800000011");
        OrderFragment orders = NonDzbTabs.show(OrderFragment.newInstance(2, "订单"));
        waitForText(orders.getActivity(), "订单号：XS20240001");
        EditText search = orders.getView().findViewById(R.id.et_search);
        search.setText("瓷砖");
        // onEditorAction with IME_ACTION_GO acts as the keyboard key. After the replies settle,
        // the first order must still be listed even with 瓷砖 as the query.
        search.onEditorAction(EditorInfo.IME_ACTION_GO);
        waitForReplies();
        assertNotNull(findText(orders.getView(), "订单号：XS20240001"));
    }
}
