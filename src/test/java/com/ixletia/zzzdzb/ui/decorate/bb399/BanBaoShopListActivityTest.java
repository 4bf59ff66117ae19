/*
 * Tests the 半包399 shop list, started from a bare activity. It shows shops with distances and
 * product counts, marks a tapped category with color_FF6600, and opens a shop with its id.
 */
package com.ixletia.zzzdzb.ui.decorate.bb399;

import static com.ixletia.zzzdzb.NonDzbTabs.startedIntent;
import static com.ixletia.zzzdzb.NonDzbTabs.tapRow;
import static org.junit.Assert.assertEquals;

import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.ixletia.zzzdzb.AppTestCase;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.ui.shop.ShopActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** 半包399 shops, started as the services screen's bottom button does. */
public class BanBaoShopListActivityTest extends AppTestCase {

    @Test
    public void listsTheShopsOfEachCategory() {
        // Any set-up AppCompatActivity can act as the caller of start.
        AppCompatActivity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BanBaoShopListActivity.start(caller);
        BanBaoShopListActivity list = started(BanBaoShopListActivity.class);
        // A shop row's name carries its distance, and the product count shows as 共N件商品.
        waitForText(list, "红星美凯龙 0.7km");
        waitForText(list, "共6件商品");
        TextView woodwork = findText(list.getWindow().getDecorView(), "木工");
        tapRow(woodwork);
        // The checked category is told by its text color, so the wait compares the color of
        // whichever 木工 text findText returns.
        waitUntil("木工 checked", () -> findText(list.getWindow().getDecorView(), "木工").getCurrentTextColor() == ContextCompat.getColor(list, R.color.color_FF6600));
        tapRow(waitForText(list, "居然家居"));
        // Tapping 居然家居 opens ShopActivity with its shop id in extra_id.
        assertEquals("SR-002", startedIntent(ShopActivity.class).getStringExtra("extra_id"));
    }
}
