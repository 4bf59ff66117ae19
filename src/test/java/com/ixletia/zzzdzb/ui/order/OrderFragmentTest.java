package com.ixletia.zzzdzb.ui.order;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;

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
        assertEquals(0, ((ViewPager) orders.getView().findViewById(R.id.vp_2)).getCurrentItem());
        waitForText(orders.getActivity(), "订单号：XS20240001");
    }
}
