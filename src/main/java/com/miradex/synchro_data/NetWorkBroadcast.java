package com.miradex.synchro_data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Told of connectivity changes while HomePage is open (HomePage registers it for
 * ConnectivityManager.CONNECTIVITY_ACTION); it does nothing with them yet.
 */
public class NetWorkBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
