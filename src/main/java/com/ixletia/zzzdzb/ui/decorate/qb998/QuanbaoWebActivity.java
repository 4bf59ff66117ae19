package com.ixletia.zzzdzb.ui.decorate.qb998;

import android.content.Context;
import android.content.Intent;

import com.ixletia.zzzdzb.base.WebHasToolbarActivity;

/**
 * The 998 full-package page: a web page under a toolbar, as in WebHasToolbarActivity, showing url.
 */
public class QuanbaoWebActivity extends WebHasToolbarActivity {

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, QuanbaoWebActivity.class);
        intent.putExtra("EXTRA_WEB_URL", url);
        intent.putExtra("EXTRA_WEB_TITLE", title);
        context.startActivity(intent);
    }
}
