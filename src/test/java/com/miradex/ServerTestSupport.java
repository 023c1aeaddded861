package com.miradex;

import android.os.Looper;

import com.miradex.server.MiradexServer;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;

import static org.robolectric.Shadows.shadowOf;

/** Starts the server stand-in in-process and waits for replies delivered on the main looper. */
public class ServerTestSupport {

    public static MiradexServer startServer() throws Exception {
        MiradexServer server = MiradexServer.start(0);
        System.setProperty("miradex.server", server.baseUrl());
        return server;
    }

    public static void stopServer(MiradexServer server) {
        System.clearProperty("miradex.server");
        if (server != null) {
            server.stop();
        }
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Until no request is under way and what the replies started has run. */
    public static void settle() throws InterruptedException {
        Dispatcher dispatcher = OkHttpUtils.getOkHttpClient().dispatcher();
        for (int quiet = 0; quiet < 3; ) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
            quiet = dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0 ? quiet + 1 : 0;
        }
    }
}
