package com.ixletia.zzzdzb.dwjz.halfPack;

import android.content.Context;
import android.content.Intent;

import com.ixletia.zzzdzb.base.WebHasToolbarActivity;

/**
 * The half-package budget ("半包预算") page: the web page at the url of the budget row, shown the
 * way WebHasToolbarActivity shows any page.
 */
public class HalfPackActivity extends WebHasToolbarActivity {

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, HalfPackActivity.class);
        intent.putExtra("EXTRA_WEB_URL", url);
        intent.putExtra("EXTRA_WEB_TITLE", "半包预算");
        context.startActivity(intent);
    }
}
