// Stand-in support code (no Firebase class): not part of any real library. The stand-ins for
// Firebase Auth, Database and Remote Config use it to find the running Application without a
// Context argument (through ActivityThread.currentApplication(), which Android and Robolectric
// both provide) and to deliver callbacks on the main thread, as the real clients do.
package com.google.firebase.standin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class StandIn {
    private StandIn() {
    }

    /** The running Application, or null when there is none (plain JVM). */
    public static Context application() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            return (Context) activityThread.getMethod("currentApplication").invoke(null);
        } catch (Throwable e) {
            return null;
        }
    }

    /** Runs the callback later on the main thread. */
    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
