package com.ixletia.zzzdzb.ui.decorate.bb399;

import android.content.Context;
import android.content.Intent;

import com.ixletia.zzzdzb.base.WebHasToolbarActivity;

/**
 * The half-package page: a web page under a toolbar, as in WebHasToolbarActivity, showing url.
 */
public class BanBaoWebActivity extends WebHasToolbarActivity {

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, BanBaoWebActivity.class);
        intent.putExtra("EXTRA_WEB_URL", url);
        intent.putExtra("EXTRA_WEB_TITLE", title);
        context.startActivity(intent);
    }
}
