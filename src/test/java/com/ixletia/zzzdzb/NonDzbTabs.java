package com.ixletia.zzzdzb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The other branch of MainActivity's tabs (DecorateFragment, MaterialMallFragment, OrderFragment,
 * MineFragment): isDingZhiBan() stays true, so a test shows one of these tab fragments the way the
 * host's pager does, in a plain activity. Also the taps the tests of these screens share.
 */
public final class NonDzbTabs {
    private NonDzbTabs() {
    }

    /** Shows the tab fragment (built with its newInstance) in a resumed activity. */
    public static <F extends Fragment> F show(F fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Taps the view and lets the main looper run (ButterKnife's clicks wait for it between taps). */
    public static void tap(View view) {
        assertNotNull("no such view", view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list row that holds this view, which carries the row's click. */
    public static View row(View view) {
        assertNotNull("no such row", view);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps the list row holding this view, as a finger on the row does. */
    public static void tapRow(View view) {
        tap(row(view));
    }

    /** The popup shown last over the activity's content (popups stack on top of it). */
    public static View topPopup(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    /** The next started screen's intent, left in place; null when none was started. */
    public static Intent peekStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** The intent of the screen the app started last; fails unless it is of this class. */
    public static Intent startedIntent(Class<?> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("expected " + type.getSimpleName() + " to be started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
