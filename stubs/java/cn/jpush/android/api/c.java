/*
 * Plain stand-in for JPush's JPushInterface (cn.jpush.android.api, named c by the app): the push
 * service is not here. a(context, alias, callback) = setAlias registers the alias nowhere and
 * reports success (code 0) through the callback on the main thread. g = ACTION_NOTIFICATION_OPENED,
 * the action of the broadcast sent when the user opens a notification; B = EXTRA_EXTRA, the key
 * of the notification's extra JSON.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public class c {
    public static final String g = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String B = "cn.jpush.android.EXTRA";

    public static void a(Context context, final String alias, final e callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.a(0, alias, Collections.<String>emptySet());
            }
        });
    }
}
