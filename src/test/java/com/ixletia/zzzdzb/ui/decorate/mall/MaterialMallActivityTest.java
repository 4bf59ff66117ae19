/*
 * Starts the mall list from a bare activity and waits for the brand count. It then taps one mall's
 * row and checks that the detail screen it starts is given that mall's id under extra_id.
 */
package com.ixletia.zzzdzb.ui.decorate.mall;

import static com.ixletia.zzzdzb.NonDzbTabs.startedIntent;
import static com.ixletia.zzzdzb.NonDzbTabs.tapRow;
import static org.junit.Assert.assertEquals;

import android.support.v7.app.AppCompatActivity;

import com.ixletia.zzzdzb.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The malls of the city. Nothing in the app starts this screen, so the test uses its start(). */
public class MaterialMallActivityTest extends AppTestCase {

    @Test
    public void listsTheMallsAndOpensOne() {
        // A plain AppCompatActivity, built and set up by Robolectric, serves as the caller, so no
        // app screen is involved.
        AppCompatActivity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MaterialMallActivity.start(caller);
        MaterialMallActivity malls = started(MaterialMallActivity.class);
        waitForText(malls, "共21个品牌商家");
        tapRow(findText(malls.getWindow().getDecorView(), "居然之家"));
        assertEquals("SC-002", startedIntent(MaterialMallDetailActivity.class).getStringExtra("extra_id"));
    }
}
