package app.listeners;

import com.zenmevex.homegardeningapp.activities.MainActivity;

/**
 * Fetch callback. Only a successful fetch goes on to activation and the version check; a failed
 * one does nothing.
 */
public final class RemoteConfigFetchListener implements e.h.a.c.l.c_2 {
    public final MainActivity activity;
    public final int version;

    public RemoteConfigFetchListener(MainActivity activity, int version) {
        this.activity = activity;
        this.version = version;
    }

    @Override
    public final void a(e.h.a.c.l.h_2 it) {
        MainActivity owner = activity;
        int versionCode = version;
        int defaultFlag = MainActivity.DEFAULT_FLAG;
        g.j.b.j_2.e(owner, "this$0");
        g.j.b.j_2.e(it, "task");

        if (it.q()) {

            e.h.b.f0.f_2 remoteConfig = owner.firebaseRemoteConfig;
            if (remoteConfig == null) {
                g.j.b.j_2.j("mFirebaseRemoteConfig");
                throw null;
            }
            // Activates the fetched config once both config tasks complete
            e.h.a.c.l.h_2<e.h.b.f0.p.f_2> fetchedTask = remoteConfig.c.b();
            e.h.a.c.l.h_2<e.h.b.f0.p.f_2> activeTask = remoteConfig.d.b();
            // FetchVersionListener gets the installed version code captured at construction.
            e.f.a.a.k.u0(fetchedTask, activeTask)
                    .k(remoteConfig.b, new e.h.b.f0.b_2(remoteConfig, fetchedTask, activeTask))
                    .b(new FetchVersionListener(owner, versionCode));
        }
    }
}
