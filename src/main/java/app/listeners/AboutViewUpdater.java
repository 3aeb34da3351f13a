package app.listeners;

import com.zenmevex.homegardeningapp.activities.AboutActivity;

import app.databinding.ActivityTitleBinding;

import b.a.b0;
import e.k.a.a.i_2;
import g.f_2;
import g.h.d_2;
import g.h.j.a.e_2;
import g.h.j.a.h_2;
import g.j.a.p;
import g.j.b.j_2;

// Coroutine body of AboutActivity.updateView - sets the toolbar title
@e_2(c = "com.zenmevex.homegardeningapp.activities.AboutActivity$updateView$1", f = "AboutActivity.kt", l = {}, m = "invokeSuspend")
public final class AboutViewUpdater extends h_2 implements p {
    public final AboutActivity activity;

    public AboutViewUpdater(AboutActivity activity, d_2<? super AboutViewUpdater> continuation) {
        super(2, (d_2) continuation);
        this.activity = activity;
    }

    // The first argument is cast to b0 and otherwise unused, so a value of another type throws
    // ClassCastException. Sets the title directly on this instance.
    @Override
    public Object f(Object obj, Object obj2) {
        b0 receiver = (b0) obj;
        d_2<? super f_2> continuation = (d_2) obj2;
        AboutActivity activity = this.activity;
        if (continuation != null) {
            continuation.getContext();
        }
        i_2.K(f_2.a);
        ActivityTitleBinding activityTitleBinding = activity.binding;
        if (activityTitleBinding == null) {
            j_2.j("binding");
            throw null;
        }
        // Keep this title equal to the one set in i, since both paths must show the same text.
        activityTitleBinding.toolbar.setTitle("About Us");
        return f_2.a;
    }

    // Returns a new instance for the same activity and ignores the first argument.
    @Override
    public final d_2<f_2> g(Object obj, d_2<?> continuation) {
        return (d_2<f_2>) (d_2) new AboutViewUpdater(activity, (d_2) continuation);
    }

    @Override
    public final Object i(Object obj) {
        i_2.K(obj);
        // A null binding ends in an exception instead of a skipped title update.
        ActivityTitleBinding activityTitleBinding = activity.binding;
        if (activityTitleBinding == null) {
            j_2.j("binding");
            throw null;
        }
        activityTitleBinding.toolbar.setTitle("About Us");
        return f_2.a;
    }
}
