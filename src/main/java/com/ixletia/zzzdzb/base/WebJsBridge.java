/*
 * Exposed to page JavaScript, which calls its @JavascriptInterface methods. reloadData checks
 * connectivity with NetworkUtils.ping. It then either reloads the mobile_url string resource
 * followed by the stored url, or shows a no-network toast.
 */
package com.ixletia.zzzdzb.base;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.utils.NetworkUtils;
import com.just.agentweb.AgentWeb;

public class WebJsBridge {

  private Activity activity;
  private AgentWeb agentWeb;
  private String url;
  private String   extraTitle;
  private String   extraCode;
  private String   extraTag;

  public WebJsBridge(Activity activity, AgentWeb agentWeb, String url) {
    this.activity = activity;
    this.agentWeb = agentWeb;
    this.url = url;
  }

  @JavascriptInterface
  public void closeView() {
  }

  @JavascriptInterface
  public void Login() {
  }

  @JavascriptInterface
  public void reloadData() {
    if (NetworkUtils.ping()) {
      if (agentWeb != null) {
        agentWeb.getUrlLoader().loadUrl(activity.getString(R.string.mobile_url) + url);
      }
    } else {
      // JavaScript interface calls arrive on a background thread, so the toast is posted to the UI
      // thread.
      activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          Toast.makeText(activity, "请检查网络连接是否正常", Toast.LENGTH_SHORT).show();
        }
      });
    }
  }
}
