/*
 * Opens one mall from the home tab's 主材商城 icon and waits for its name and goods count. It then
 * picks a supplier type and follows 进店 to the shop screen. The asserts check that the shop gets
 * both the supplier's id and the picked type's id, so the type filter must be in force before the
 * tap.
 */
package com.ixletia.zzzdzb.ui.decorate.mall;

import static com.ixletia.zzzdzb.NonDzbTabs.startedIntent;
import static com.ixletia.zzzdzb.NonDzbTabs.tap;
import static com.ixletia.zzzdzb.NonDzbTabs.tapRow;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.ixletia.zzzdzb.AppTestCase;
import com.ixletia.zzzdzb.NonDzbTabs;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.ui.decorate.DecorateFragment;
import com.ixletia.zzzdzb.ui.shop.ShopActivity;

import org.junit.Test;

/** One mall's suppliers, from the home tab's 主材商城. */
public class MaterialMallDetailActivityTest extends AppTestCase {

    @Test
    public void showsTheMallsSuppliersByType() {
        Activity home = NonDzbTabs.show(DecorateFragment.newInstance(0, "首页")).getActivity();
        tap(home.findViewById(R.id.ll_zcsc));
        MaterialMallDetailActivity mall = started(MaterialMallDetailActivity.class);
        waitForText(mall, "示例建材商城");
        waitForText(mall, "共12件商品");
        // The list's load-more reply is waited for, so it can't land after the type's first page.
        waitForReplies();
        tapRow(waitForText(mall, "橱柜"));
        // Waits for the type's own reply, so the 进店 row tapped next belongs to the filtered list.
        waitForReplies();
        tap(findText(mall.getWindow().getDecorView(), "进店"));
        Intent shop = startedIntent(ShopActivity.class);
        assertEquals("SR-001", shop.getStringExtra("extra_id"));
        assertEquals("TY-03", shop.getStringExtra("EXTRA_ARG3"));
    }
}
