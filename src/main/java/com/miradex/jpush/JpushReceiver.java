/*
 * Handles a tapped JPush notification by opening a screen with an event id read from the
 * notification's extra JSON. If AppManager reports activities on its stack, it goes straight to
 * OrderActivity; otherwise it starts WelcomeActivity and passes the id in a bundle. Other
 * broadcast actions are ignored.
 */
package com.miradex.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.miradex.WelcomeActivity;
import com.miradex.activity_manager.detail.OrderActivity;
import com.miradex.util.AppManager;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JpushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            // Both branches set FLAG_ACTIVITY_NEW_TASK because they start an activity from a
            // receiver's context rather than from an activity.
            if (!AppManager.getInstance().isStackEmpty()) {
                Log.e("aaa", "aaaa");
                Intent activityIntent = new Intent(context, OrderActivity.class);
                activityIntent.putExtra("eventId", extractEventId(bundle));
                activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(activityIntent);
            } else {
                Log.e("aaa", "bbb");
                Intent activityIntent = new Intent(context, WelcomeActivity.class);
                Bundle bun = new Bundle();
                bun.putString("eventId", extractEventId(bundle));
                activityIntent.putExtras(bun);
                activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(activityIntent);
            }
        }
    }

    /**
     * 从intent中把eventid取出来
     */
    private static String extractEventId(Bundle bundle) {
        // Every value in the extra JSON object is appended in key-iteration order, so the result
        // is the id only when the object holds a single entry. For example, {"eventId":"42"} gives
        // "42", while two entries give both values joined together. A missing or empty extra, or
        // JSON that fails to parse, yields an empty string.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                if (!TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    try {
                        JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                        Iterator<String> it = json.keys();
                        while (it.hasNext()) {
                            String myKey = it.next().toString();
                            sb.append(json.optString(myKey));
                        }
                    } catch (JSONException e) {
                        Log.e("JpushReceiver", "Get message extra JSON error!");
                    }
                }
            }
        }
        return sb.toString();
    }
}
