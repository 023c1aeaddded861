/*
 * Stand-in for okhttputils (com.zhy.http.okhttp), which Maven Central does not serve: only the
 * members the app calls. Requests are handed on to OkHttp 3. When the system property
 * "miradex.server" (or the environment variable MIRADEX_SERVER) holds a base URL, every request
 * goes there instead, keeping its path and query; the URLs in the app stay as written.
 */
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static final OkHttpClient client = new OkHttpClient();

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static OkHttpClient getOkHttpClient() {
        return client;
    }

    /** The URL a request really goes to: the app's own, or the same path on the configured server. */
    public static HttpUrl resolve(String url) {
        String server = System.getProperty("miradex.server", System.getenv("MIRADEX_SERVER"));
        HttpUrl original = HttpUrl.parse(url);
        if (server == null || server.isEmpty()) {
            return original;
        }
        String base = server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
        String query = original.encodedQuery();
        return HttpUrl.parse(base + original.encodedPath() + (query == null ? "" : "?" + query));
    }
}
