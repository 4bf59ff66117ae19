/*
 * Checks the mall tab fragment of the other tab set: its supplier list, the type row and the
 * expandable type list, the search box, and paging. Every test goes through showMall, which waits
 * for both the list and the types to arrive. Tests then read the extras of the ShopActivity intent
 * that 进店 starts to see which filter was in force. EXTRA_ARG3 carries the type id, and it is empty
 * after a search.
 */
package com.ixletia.zzzdzb.ui.decorate.mall;

import static com.ixletia.zzzdzb.NonDzbTabs.startedIntent;
import static com.ixletia.zzzdzb.NonDzbTabs.tap;
import static com.ixletia.zzzdzb.NonDzbTabs.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ixletia.zzzdzb.AppTestCase;
import com.ixletia.zzzdzb.NonDzbTabs;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.ui.shop.ShopActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

/** The mall tab of the other tab set: the suppliers of the main-material mall. */
public class MaterialMallFragmentTest extends AppTestCase {

    /**
     * Waits for the first supplier and then for every pending reply, so the type row is filled
     * before a test taps it.
     */
    private static Activity showMall() {
        Activity mall = NonDzbTabs.show(MaterialMallFragment.newInstance(1, "商城")).getActivity();
        waitForText(mall, "红星建材");
        // The types come in their own reply, beside the list's.
        waitForReplies();
        return mall;
    }

    @Test
    public void showsTheSuppliersAndOpensOnesShop() {
        Activity mall = showMall();
        View root = mall.getWindow().getDecorView();
        assertTrue(findText(root, "共11件商品") != null && findText(root, "瓷砖") != null);
        tap(findText(root, "进店"));
        Intent shop = startedIntent(ShopActivity.class);
        assertEquals("SR-001", shop.getStringExtra("extra_id"));
        // Entering a shop from this tab marks the intent with EXTRA_MATERIAL_MALL set to true.
        assertTrue(shop.getBooleanExtra("EXTRA_MATERIAL_MALL", false));
    }

    @Test
    public void filtersByTypeFromTheRowOrTheMoreList() {
        Activity mall = showMall();
        View root = mall.getWindow().getDecorView();
        tapRow(waitForText(mall, "地板"));
        tap(findText(root, "进店"));
        assertEquals("TY-02", startedIntent(ShopActivity.class).getStringExtra("EXTRA_ARG3"));

        // iv_expend opens the full type list, which holds types that are not on the row, such as
        // 灯具.
        tap(mall.findViewById(R.id.iv_expend));
        tapRow(waitForText(mall, "灯具"));
        assertNull(findText(root, "涂料"));
        tap(findText(root, "进店"));
        assertEquals("TY-07", startedIntent(ShopActivity.class).getStringExtra("EXTRA_ARG3"));

        ((EditText) mall.findViewById(R.id.et_search)).setText("立邦");
        // A search clears the type, so the shop intent then carries an empty type id.
        tap(mall.findViewById(R.id.btn_search));
        waitForText(mall, "红星建材");
        tap(findText(root, "进店"));
        assertEquals("", startedIntent(ShopActivity.class).getStringExtra("EXTRA_ARG3"));
    }

    @Test
    public void loadsTheNextPageAtTheEnd() {
        Activity mall = showMall();
        assertNull(findText(mall.getWindow().getDecorView(), "美的家电"));
        ((SmartRefreshLayout) mall.findViewById(R.id.srl_refresh)).autoLoadMore();
        waitForText(mall, "美的家电");
    }
}
