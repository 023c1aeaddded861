/*
 * Parses a form-type response into FormType and saves the raw JSON for offline use under a key
 * formed from "Badge_form_offline_cache" plus cacheKey.
 */
package com.miradex.activity_manager.manager_fragment.callback;

import android.content.Context;
import android.util.Log;

import com.miradex.activity_manager.manager_fragment.data.FormType;
import com.miradex.util.StorageNetUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * 获取活动表单类型回调
 */
public abstract class BadgeFormTypeCallback extends Callback<FormType> {
    private Context context;
    private String cacheKey;

    public BadgeFormTypeCallback(Context context, String cacheKey) {
        this.context = context;
        this.cacheKey = cacheKey;
    }

    @Override
    public FormType parseNetworkResponse(Response response, int id) throws IOException {
        // The body can be read only once, so it is kept in jsonStr and used for parsing, caching
        // and logging.
        final String jsonStr = response.body().string();
        FormType formType = new Gson().fromJson(jsonStr, FormType.class);
        // 缓存表单数据以供离线使用
        new Runnable() {
            @Override
            public void run() {
                // run() is called directly, so the write happens on the calling thread before the
                // result is returned; if Gson cannot parse the body, it throws first and nothing
                // is cached.
                StorageNetUtils.writeSerializable(context, jsonStr, "Badge_form_offline_cache" + cacheKey);
            }
        }.run();
        Log.e("BadgeFormTypeCallback", jsonStr);
        return formType;
    }
}
