package com.miradex;

import android.app.Application;

import com.miradex.database.AppDatabase;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * The application: sets up the local database and the WeChat handle that WXLoginActivity signs in
 * through.
 */
public class MyApplication extends Application {

    /** The app's registration with WeChat. */
    public static final String WX_APP_ID = "wx5f3c9a7e1b2d4c68";

    public static IWXAPI wxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        FlowManager.init(this, AppDatabase.class);
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID);
    }
}
