/*
 * Checks AccountHelper's stored account: what logging in saves, closes and posts on the event bus,
 * that a null account is ignored, and what logging out clears and keeps. Also checks when the
 * package code falls back to its default. Events records what the default bus delivers while it is
 * registered.
 */
package com.ixletia.zzzdzb.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixletia.zzzdzb.AppTestCase;
import com.ixletia.zzzdzb.entity.AccountModel;
import com.ixletia.zzzdzb.utils.ActivityStack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import app.wrapper.AccountHolder;
import app.wrapper.AccountRefreshEvent;

public class AccountHelperTest extends AppTestCase {

    public static class Events {
        final List<Object> got = new ArrayList<>();
        @Subscribe public void on(AccountHolder e) { got.add(e); }
        @Subscribe public void on(AccountRefreshEvent e) { got.add(e); }
    }

    /**
     * A minimal account holding the user, customer and package code that the tests read back.
     */
    private static AccountModel account() {
        AccountModel model = new AccountModel();
        model.setFUserID("U1");
        model.setFCustomerID("C1");
        model.setfPackageCode("MD4203");
        return model;
    }

    @Test
    public void loginStoresTheAccountClosesScreensAndTellsSubscribers() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // A screen held by ActivityStack, which the login is expected to finish.
        ActivityStack.addActivity(screen, "screen");
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            AccountHelper.loginDataSave(account());
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertTrue(AccountHelper.isLogined());
        assertEquals("U1", AccountHelper.getUserId());
        assertEquals("C1", AccountHelper.getCustomerId());
        assertEquals("U1", AccountHelper.getAccountModel().getFUserID());
        assertEquals("MD4203", AccountHelper.getfPackageCode());
        assertTrue(screen.isFinishing());
        // Two events arrive with the AccountHolder first; the second one's type is not checked.
        assertEquals(2, events.got.size());
        assertTrue(events.got.get(0) instanceof AccountHolder);
    }

    @Test
    public void loginWithoutAnAccountChangesNothing() {
        // A null account leaves the helper logged out with no model.
        AccountHelper.loginDataSave(null);
        assertFalse(AccountHelper.isLogined());
        assertNull(AccountHelper.getAccountModel());
    }

    @Test
    public void logoutClearsTheUserButKeepsTheTouristProject() {
        AccountHelper.setTouristProjectID("P1");
        AccountHelper.setTouristSelectMatID("S1");
        AccountHelper.loginDataSave(account());
        AccountHelper.logout();
        assertFalse(AccountHelper.isLogined());
        assertNull(AccountHelper.getAccountModel());
        // After logout the user ID reads as an empty string but the customer ID as null, and the
        // tourist selection is cleared while the tourist project is kept.
        assertEquals("", AccountHelper.getUserId());
        assertNull(AccountHelper.getCustomerId());
        assertNull(AccountHelper.getTouristSelectMatID());
        assertEquals("P1", AccountHelper.getTouristProjectID());
    }

    @Test
    public void packageCodeFallsBackToTheDefaultWhenLoggedOutOrEmpty() {
        // While logged out the getter returns MD4202 even right after MD4203 is set, and an
        // account with an empty code gives the same value.
        AccountHelper.setfPackageCode("MD4203");
        assertEquals("MD4202", AccountHelper.getfPackageCode());
        AccountModel model = account();
        model.setfPackageCode("");
        AccountHelper.loginDataSave(model);
        assertEquals("MD4202", AccountHelper.getfPackageCode());
    }
}
