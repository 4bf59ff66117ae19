package com.ixletia.zzzdzb.ui.dzb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ixletia.zzzdzb.AppTestCase;
import com.ixletia.zzzdzb.MainActivity;
import com.ixletia.zzzdzb.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** The user's taps on the dzb 我的 tab and the screens it opens, shared by this area's tests. */
public final class MineTab {
    private MineTab() {
    }

    /** Starts the app, opens 我的 and answers the location prompt with 暂不开启. */
    public static MainActivity open() {
        MainActivity activity = AppTestCase.launch().get();
        ((ViewGroup) activity.findViewById(R.id.tab_layout)).getChildAt(3).performClick();
        tap(activity, "暂不开启");
        AppTestCase.waitForText(activity, "全部订单");
        return activity;
    }

    /** Taps the text, as a finger does: the nearest clickable view around it gets the click. */
    public static void tap(View view) {
        // Screens guard against double taps by the clock; a user's taps are never that quick.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
    }

    public static void tap(Activity activity, String text) {
        tap(AppTestCase.waitForText(activity, text));
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Waits until the app starts another screen, then returns it (built and resumed). */
    public static <T extends Activity> T next(Class<T> type) {
        AppTestCase.waitUntil(type.getSimpleName() + " started",
                () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return AppTestCase.started(type);
    }

    /** The intent of the next screen started, without building it. */
    public static Intent nextIntent() {
        AppTestCase.waitUntil("a screen started",
                () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
