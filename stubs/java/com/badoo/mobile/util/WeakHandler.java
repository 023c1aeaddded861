/*
 * Stand-in for badoo's WeakHandler (com.badoo.mobile:android-weak-handler), which Maven Central
 * does not serve: a Handler whose queued messages and runnables do not keep their owner alive.
 * The Handler's queue holds the callback and the runnables only weakly; this object holds them
 * strongly, so they live as long as the owner keeps its WeakHandler.
 */
package com.badoo.mobile.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class WeakHandler {
    private final Handler.Callback callback;
    private final Handler handler;
    private final Map<Runnable, WeakRunnable> runnables = new HashMap<>();

    public WeakHandler() {
        this(Looper.myLooper(), null);
    }

    public WeakHandler(Looper looper, Handler.Callback callback) {
        this.callback = callback;
        handler = new Handler(looper, new WeakCallback(callback));
    }

    public boolean sendMessage(Message msg) {
        return handler.sendMessage(msg);
    }

    public void removeMessages(int what) {
        handler.removeMessages(what);
    }

    public void removeCallbacksAndMessages(Object token) {
        handler.removeCallbacksAndMessages(token);
        if (token == null) {
            synchronized (runnables) {
                runnables.clear();
            }
        }
    }

    public boolean post(Runnable r) {
        return handler.post(wrap(r));
    }

    public boolean postDelayed(Runnable r, long delayMillis) {
        return handler.postDelayed(wrap(r), delayMillis);
    }

    public void removeCallbacks(Runnable r) {
        synchronized (runnables) {
            WeakRunnable queued = runnables.remove(r);
            if (queued != null) {
                handler.removeCallbacks(queued);
            }
        }
    }

    /**
     * Unlike badoo's WeakHandler, which drops its strong reference to a runnable once it has run,
     * this stub keeps each wrapped runnable in the map until removeCallbacks or
     * removeCallbacksAndMessages(null), and reuses one wrapper when the same runnable is posted
     * again.
     */
    private WeakRunnable wrap(Runnable r) {
        synchronized (runnables) {
            WeakRunnable queued = runnables.get(r);
            if (queued == null) {
                queued = new WeakRunnable(r);
                runnables.put(r, queued);
            }
            return queued;
        }
    }

    private static class WeakRunnable implements Runnable {
        private final WeakReference<Runnable> runnable;

        WeakRunnable(Runnable runnable) {
            this.runnable = new WeakReference<>(runnable);
        }

        @Override
        public void run() {
            Runnable r = runnable.get();
            if (r != null) {
                r.run();
            }
        }
    }

    private static class WeakCallback implements Handler.Callback {
        private final WeakReference<Handler.Callback> callback;

        WeakCallback(Handler.Callback callback) {
            this.callback = new WeakReference<>(callback);
        }

        @Override
        public boolean handleMessage(Message msg) {
            Handler.Callback target = callback.get();
            return target != null && target.handleMessage(msg);
        }
    }
}
