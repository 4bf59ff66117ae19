/*
 * Builds, lazily and once, a Retrofit ApiService on an OkHttp client whose interceptor carries the
 * session cookies both ways. get() creates the instance on first call under the class lock and
 * reads the base url through MyApplication, so the application's onCreate must have run first.
 * Callbacks of enqueued calls are posted to the main looper. CookieInterceptor reads the stored
 * cookie set before each request and, after a reply that sets cookies, writes the merged set back,
 * keeping one entry per cookie name.
 */
package com.ixletia.zzzdzb.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ixletia.zzzdzb.MyApplication;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.common.AccountHelper;

import java.io.IOException;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import app.api.ApiService;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one Retrofit ApiService. The base url is the string resource api_base_url; the
 * session cookies the server sets are kept through AccountHelper.setCookie and sent back on
 * every request.
 */
public class ApiClient {
    private static ApiClient instance;

    private final ApiService appNetService;

    private ApiClient() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new CookieInterceptor())
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MyApplication.getApplication().getString(R.string.api_base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                // The screens update their views in the callbacks, so these run on the main thread.
                .callbackExecutor(new Executor() {
                    // One Handler on the main looper, shared by every callback this executor runs.
                    private final Handler main = new Handler(Looper.getMainLooper());

                    @Override
                    public void execute(Runnable command) {
                        main.post(command);
                    }
                })
                .build();
        appNetService = retrofit.create(ApiService.class);
    }

    public static synchronized ApiClient get() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public ApiService appNetService() {
        return appNetService;
    }

    /**
     * Sends the stored cookies as one Cookie header and stores the reply's Set-Cookie values,
     * a new value replacing the stored one of the same name.
     */
    private static class CookieInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // Keyed by cookie name, so a cookie of the same name put later replaces the earlier
            // one; LinkedHashMap keeps insertion order for the header.
            Map<String, String> cookies = new LinkedHashMap<>();
            HashSet<String> stored = AccountHelper.getCookie();
            if (stored != null) {
                for (String cookie : stored) {
                    cookies.put(cookieName(cookie), cookie);
                }
            }
            Request.Builder builder = chain.request().newBuilder();
            if (!cookies.isEmpty()) {
                StringBuilder header = new StringBuilder();
                for (String cookie : cookies.values()) {
                    if (header.length() > 0) {
                        header.append("; ");
                    }
                    // Only the name=value part is sent; attributes after the first ';' are
                    // dropped. E.g. stored "sid=abc; Path=/" and "lang=zh" give the header
                    // "sid=abc; lang=zh".
                    header.append(cookie.split(";", 2)[0].trim());
                }
                builder.header("Cookie", header.toString());
            }
            Response response = chain.proceed(builder.build());
            List<String> received = response.headers("Set-Cookie");
            // A reply without Set-Cookie leaves the store as it was; nothing is written back.
            if (!received.isEmpty()) {
                for (String cookie : received) {
                    if (!TextUtils.isEmpty(cookie)) {
                        cookies.put(cookieName(cookie), cookie);
                    }
                }
                // The full Set-Cookie strings, attributes included, are stored; they are cut to
                // name=value only when sent.
                AccountHelper.setCookie(new HashSet<>(cookies.values()));
            }
            return response;
        }

        private static String cookieName(String cookie) {
            // E.g. " sid=abc; Path=/" gives "sid"; a pair without '=' uses the whole trimmed pair
            // as its name.
            String pair = cookie.split(";", 2)[0];
            int eq = pair.indexOf('=');
            return (eq < 0 ? pair : pair.substring(0, eq)).trim();
        }
    }
}
