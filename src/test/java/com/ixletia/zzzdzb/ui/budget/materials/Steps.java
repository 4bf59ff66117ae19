package com.ixletia.zzzdzb.ui.budget.materials;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixletia.zzzdzb.AppTestCase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Steps a user makes on these screens: allowing the camera, a scan whose answer goes back to the screen that asked, a tap on a row or a popup button. */
final class Steps {
    private Steps() {
    }

    static void allowCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Runs the ScanActivity the caller just started and hands its result back; returns the code. */
    static String scan(Activity caller) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), intent == null ? null : intent.getComponent().getClassName());
        ScanActivity scanner = Robolectric.buildActivity(ScanActivity.class, intent).setup().get();
        Intent data = shadowOf(scanner).getResultIntent();
        shadowOf(caller).receiveResult(intent, shadowOf(scanner).getResultCode(), data);
        return data.getStringExtra("EXTRA_ARG1");
    }

    /** The row of a list that shows this text (the child of the list that holds it). */
    static View row(Activity activity, String text) {
        View view = AppTestCase.waitForText(activity, text);
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** Taps the topmost shown view with this text (popups lie over the page, after it in layout order). */
    static void tap(Activity activity, String text) {
        AppTestCase.waitForText(activity, text);
        View last = null;
        for (android.widget.TextView view : AppTestCase.texts(activity.getWindow().getDecorView())) {
            if (view.isShown() && text.contentEquals(view.getText())) last = view;
        }
        last.performClick();
    }

    /** Asserts that the screen just asked for this activity (screens of other areas are not built here). */
    static void opened(Class<? extends Activity> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent == null ? null : intent.getComponent().getClassName());
    }
}
