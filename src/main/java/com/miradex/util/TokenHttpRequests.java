/*
 * Creates OkHttpUtils GET and POST builders with a "User-token" header taken from the login token
 * saved in UserPrefs. Callers then add the URL and parameters and build the request.
 */
package com.miradex.util;

import android.content.Context;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

/**
 * 封装有token头部信息的OkHttp请求
 */

public class TokenHttpRequests {

    /**
     * 新建带Header中包含token的GET请求
     *
     * @param context
     * @return
     */
    public static GetBuilder newAuthGet(Context context) {
        // The token is read on each call, so an empty header is sent when no token is stored or
        // after clearUserInfo.
        return OkHttpUtils.get().addHeader("User-token", UserPrefs.getString(context, "autoLoginToken",""));
    }


    /**
     * 新建带Header中包含token的POST请求
     *
     * @param context
     * @return
     */
    public static PostFormBuilder newAuthPost(Context context) {
        return OkHttpUtils.post().addHeader("User-token", UserPrefs.getString(context, "autoLoginToken",""));
    }
}
