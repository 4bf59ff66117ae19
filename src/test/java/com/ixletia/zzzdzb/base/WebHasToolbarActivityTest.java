/*
 * Opens the budget screen's advertisement in the web screen and checks its behaviour: links load
 * in place, the script bridge named JsIn reloads the page, a reload without a network shows a
 * toast, and links that are not web addresses start nothing. Each test first reaches
 * BudgetActivity through the launched main screen.
 */
package com.ixletia.zzzdzb.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.ixletia.zzzdzb.AppTestCase;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.ui.budget.BudgetActivity;
import com.ixletia.zzzdzb.ui.budget.BudgetActivityTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.FutureTask;

import stubserver.StubServer;

/** The web page of the total budget's advertisement. */
public class WebHasToolbarActivityTest extends AppTestCase {

    @Test
    public void theAdvertisementOpensItsPageWithTheBridge() {
        BudgetActivity budget = BudgetActivityTest.open(launch().get());
        // The link arrives with the banner.
        waitUntil("the banner's page", () -> {
            budget.findViewById(R.id.iv_ad).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        WebHasToolbarActivity web = started(WebHasToolbarActivity.class);
        WebView webView = BudgetActivityTest.webView(web.getWindow().getDecorView());
        ShadowWebView page = shadowOf(webView);
        assertEquals("https://h5.example.com/zzz/banner1.html", page.getLastLoadedUrl());

        // Links open in the same page.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(webView, "https://h5.example.com/zzz/next.html"));
        // shouldOverrideUrlLoading returned true and the client loaded the link into this WebView
        // itself, so the last loaded URL is now the link.
        assertEquals("https://h5.example.com/zzz/next.html", page.getLastLoadedUrl());

        // The page's script reloads through the bridge, from the app's H5 address.
        ((WebJsBridge) page.getJavascriptInterface("JsIn")).reloadData();
        // Only the prefix is checked, because the reloaded address starts with the mobile_url
        // resource and this test does not fix the rest.
        assertTrue(page.getLastLoadedUrl().startsWith(web.getString(R.string.mobile_url)));

        web.onBackPressedSupport();
        assertTrue(web.isFinishing());
    }

    @Test
    public void aReloadFromThePagesScriptWithoutANetworkSaysSo() throws Exception {
        BudgetActivity budget = BudgetActivityTest.open(launch().get());
        WebHasToolbarActivity.start(budget, "", "https://h5.example.com/zzz/banner1.html");
        WebHasToolbarActivity web = started(WebHasToolbarActivity.class);
        WebJsBridge bridge = (WebJsBridge) shadowOf(BudgetActivityTest.webView(web.getWindow().getDecorView())).getJavascriptInterface("JsIn");
        // The server is stopped only after the screen and bridge are set up, so only the reload
        // runs without it; the next test's @Before starts the server again.
        StubServer.stop();
        // Page scripts call the bridge on a thread of their own.
        FutureTask<Void> reload = new FutureTask<>(bridge::reloadData, null);
        new Thread(reload).start();
        // get() blocks until the bridge call returns and rethrows anything it threw; the toast is
        // then awaited while the main looper runs.
        reload.get();
        waitUntil("the toast", () -> "请检查网络连接是否正常".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aLinkThatIsNotAWebAddressOpensNothing() {
        BudgetActivity budget = BudgetActivityTest.open(launch().get());
        // Both an empty link and a tel: link are passed, and neither may queue a started screen.
        WebHasToolbarActivity.start(budget, "", "");
        WebHasToolbarActivity.start(budget, "", "tel:10086");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
