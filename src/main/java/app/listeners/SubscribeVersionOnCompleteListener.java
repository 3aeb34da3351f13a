package app.listeners;

import com.zenmevex.homegardeningapp.activities.MainActivity;

import app.image.loader.AppPrefs;

import e.h.a.c.l.c_2;
import e.h.a.c.l.h_2;
import g.j.b.j_2;

/**
 * Completion callback that records the subscription flag under subscribeVersionTag.
 */
public final class SubscribeVersionOnCompleteListener implements c_2 {
    public final MainActivity activity;
    public final String subscribeVersionTag;

    @Override
    public final void a(h_2 task) {
        final MainActivity activity = this.activity;
        final String subscribeVersionTag = this.subscribeVersionTag;
        final int noId = MainActivity.NO_ID;
        j_2.e(activity, "this$0");
        j_2.e(subscribeVersionTag, "$tagSubscribeToVersion");
        j_2.e(task, "task");
        // The preference is written only when task.q() holds; otherwise it is left untouched.
        if (task.q()) {
            AppPrefs.Companion.putBoolean2(activity, subscribeVersionTag, true);
        }
    }

    public SubscribeVersionOnCompleteListener(MainActivity activity, String subscribeVersionTag) {
        this.activity = activity;
        this.subscribeVersionTag = subscribeVersionTag;
    }
}
