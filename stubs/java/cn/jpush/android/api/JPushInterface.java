/*
 * Plain stand-in for JPush's JPushInterface (cn.jpush.android.api): the push service is not here.
 * setAlias registers the alias nowhere and reports success (code 0) through the callback on the
 * main thread. ACTION_NOTIFICATION_OPENED is the action of the broadcast sent when the user opens
 * a notification; EXTRA_EXTRA is the key of the notification's extra JSON.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public class JPushInterface {
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, alias, Collections.<String>emptySet());
            }
        });
    }
}
