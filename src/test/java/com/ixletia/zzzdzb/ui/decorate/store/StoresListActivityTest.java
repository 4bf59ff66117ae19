/*
 * Robolectric tests of the stores list reached from the home tab's 门店 button, and of one store's
 * detail page. Both tests walk home, then StoresListActivity, then StoresDetailActivity. A tourist
 * and a logged-in account see different managers, and 预约量房 reacts differently for each.
 */
package com.ixletia.zzzdzb.ui.decorate.store;

import static com.ixletia.zzzdzb.NonDzbTabs.startedIntent;
import static com.ixletia.zzzdzb.NonDzbTabs.tap;
import static com.ixletia.zzzdzb.NonDzbTabs.tapRow;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import com.ixletia.zzzdzb.AppTestCase;
import com.ixletia.zzzdzb.NonDzbTabs;
import com.ixletia.zzzdzb.ui.account.LoginActivity;
import com.ixletia.zzzdzb.ui.decorate.DecorateFragment;

import org.junit.Test;

/** 门店 from the home tab's top button, and one store's managers. */
public class StoresListActivityTest extends AppTestCase {

    @Test
    public void listsTheStoresAndShowsOnesManagers() {
        // Hosts the home DecorateFragment so that its activity can be searched for the 门店 button.
        Activity home = NonDzbTabs.show(DecorateFragment.newInstance(0, "首页")).getActivity();
        tapRow(waitForText(home, "门店"));
        StoresListActivity stores = started(StoresListActivity.class);
        waitForText(stores, "装修管家：3名");
        // The store row's text joins the store type and name with a newline, so the match must
        // include it.
        tapRow(waitForText(stores, "直营店\n城东店"));

        StoresDetailActivity store = started(StoresDetailActivity.class);
        View root = store.getWindow().getDecorView();
        waitForText(store, "直营店-城东店");
        waitForText(store, "装修管家：刘管家");
        tap(findText(root, "服务范畴"));
        tap(waitForText(store, "知道了"));
        // Once 知道了 is tapped, the service-scope popup's text is gone from the window.
        assertNull(findText(root, "装修管家服务范畴"));
        tap(findText(root, "预约量房"));
        // Logged out, 预约量房 only starts LoginActivity.
        startedIntent(LoginActivity.class);
    }

    @Test
    public void anAccountBooksAMeasuringWithTheManager() {
        login("13800000004");
        Activity home = NonDzbTabs.show(DecorateFragment.newInstance(0, "首页")).getActivity();
        tapRow(waitForText(home, "门店"));
        StoresListActivity stores = started(StoresListActivity.class);
        tapRow(waitForText(stores, "直营店\n城东店"));
        StoresDetailActivity store = started(StoresDetailActivity.class);
        waitForText(store, "装修管家：王管家");
        tap(findText(store.getWindow().getDecorView(), "预约量房"));
        // With an account, 预约量房 shows the store manager's phone instead of asking for a login.
        waitForText(store, "马上联系店长预约量房 13800001111");
    }
}
