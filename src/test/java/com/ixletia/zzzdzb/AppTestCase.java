package com.ixletia.zzzdzb;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixletia.zzzdzb.api.ApiClient;
import com.ixletia.zzzdzb.common.AccountHelper;
import com.ixletia.zzzdzb.entity.AccountModel;
import com.ixletia.zzzdzb.utils.ClickUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.api.ApiService;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import stubserver.StubServer;

/**
 * What the app's tests share: the stand-in back end, and waiting for the app's replies on the main
 * looper. After each test the replies still on their way are delivered and the event bus is
 * replaced, so nothing of one test lands in the next.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @Before
    public void startStandInServer() {
        startServer();
    }

    @After
    public void deliverPendingReplies() throws Exception {
        waitForReplies();
        StubServer.clearOverrides();
        // The double-tap guard keeps the last tap's time, and each test's clock starts again.
        Field lastClick = ClickUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, Long.MIN_VALUE / 2);
        // The screens of this test stay subscribed to the default bus; the next test gets a new one.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Starts the stand-in server once, at the port of the app's base-URL setting. */
    public static void startServer() {
        try {
            StubServer.start(StubServer.configuredPort());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until every request in flight has its reply delivered on the main looper. */
    public static void waitForReplies() {
        try {
            Object handler = Proxy.getInvocationHandler(ApiClient.get().appNetService());
            Field outer = handler.getClass().getDeclaredField("this$0");
            outer.setAccessible(true);
            Dispatcher dispatcher = ((OkHttpClient) ((Retrofit) outer.get(handler)).callFactory()).dispatcher();
            waitUntil("the requests in flight", () -> dispatcher.runningCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Logs in with the SMS code, as SendCodeActivity does, for tests of screens behind the login:
     * the stand-in answers an account with a package, a customer and a project.
     */
    public static AccountModel login(String phone) {
        try {
            ApiService api = ApiClient.get().appNetService();
            api.getCheckCodeInApp(phone, "0").execute();
            AccountModel model = api.queryUserInfoByMobileInApp(phone, phone, phone, "1", "", StubServer.codeFor(phone), "0", "1").execute().body().data;
            AccountHelper.loginDataSave(model);
            return model;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void waitUntil(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) return;
                if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until a view of the activity shows this text, and returns it. */
    public static TextView waitForText(Activity activity, String text) {
        final TextView[] found = new TextView[1];
        waitUntil("text " + text, () -> (found[0] = findText(activity.getWindow().getDecorView(), text)) != null);
        return found[0];
    }

    public static TextView findText(View root, String text) {
        for (TextView view : texts(root)) {
            if (view.isShown() && text.contentEquals(view.getText())) return view;
        }
        return null;
    }

    /** Every TextView under the root, in layout order. */
    public static List<TextView> texts(View root) {
        List<TextView> out = new ArrayList<>();
        if (root instanceof TextView) out.add((TextView) root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) out.addAll(texts(group.getChildAt(i)));
        }
        return out;
    }

    /** Starts the launcher activity as the app does. */
    public static ActivityController<MainActivity> launch() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** The activity the app started last, built and resumed as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T started(Class<T> type) {
        android.content.Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + type.getSimpleName() + " to be started, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
