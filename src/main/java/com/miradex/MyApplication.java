package com.miradex;

import android.app.Application;

import com.miradex.database.AppDatabase;
import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * The application: sets up the local database.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        FlowManager.init(this, AppDatabase.class);
    }
}
