package app.listeners;

import android.util.Log;

import com.zenmevex.homegardeningapp.activities.MainActivity;

/**
 * After a config fetch, reads "version_code" and passes it, together with code, to the update
 * dialog.
 */
public final class FetchVersionListener implements e.h.a.c.l.c_2 {
    public final MainActivity activity;
    public final int code;

    public FetchVersionListener(MainActivity mainActivity, int code) {
        this.activity = mainActivity;
        this.code = code;
    }

    @Override // e.h.a.c.l.c_2
    public final void a(e.h.a.c.l.h_2 task) {
        MainActivity mainActivity = this.activity;
        int latestVersion = this.code;
        int unused = MainActivity.initMarker;
        g.j.b.j_2.e(mainActivity, "this$0");
        g.j.b.j_2.e(task, "task");
        // If the task failed, nothing happens and no dialog is shown.
        if (task.q()) {
            e.h.b.f0.f_2 firebaseRemoteConfig = mainActivity.mFirebaseRemoteConfig;
            if (firebaseRemoteConfig != null) {
                e.h.b.f0.p.m handler = firebaseRemoteConfig.g;
                // The active value wins. Otherwise the default value is used. If neither exists,
                // 0.0 is used with a warning.
                Double activeValue = e.h.b.f0.p.m.b(handler.d, "version_code");
                double versionCode;
                if (activeValue != null) {
                    // Notify the registered listeners that the active value was read.
                    e.h.b.f0.p.f_2 activeConfig = e.h.b.f0.p.m.a(handler.d);
                    if (activeConfig != null) {
                        // The lock on handler.b is held while iterating. Each listener is notified
                        // through handler.c, not inline.
                        synchronized (handler.b) {
                            for (e.h.a.c.d.s.b_2<String, e.h.b.f0.p.f_2> listener : handler.b) {
                                handler.c.execute(new e.h.b.f0.p.l(listener, "version_code", activeConfig));
                            }
                        }
                    }
                    versionCode = activeValue;
                } else {
                    Double defaultValue = e.h.b.f0.p.m.b(handler.e_4, "version_code");
                    if (defaultValue != null) {
                        versionCode = defaultValue;
                    } else {
                        Log.w("FirebaseRemoteConfig",
                                String.format("No value of type '%s' exists for parameter key '%s'.", "Double",
                                "version_code"));
                        versionCode = 0.0;
                    }
                }
                // The dialog is posted with runOnUiThread rather than shown from this callback.
                mainActivity.runOnUiThread(new UpdateDialogRunnable(versionCode, latestVersion, mainActivity));
                return;
            }
            // If mFirebaseRemoteConfig is null, this never returns normally. At the latest, throw
            // null raises NullPointerException.
            g.j.b.j_2.j("mFirebaseRemoteConfig");
            throw null;
        }
    }
}
