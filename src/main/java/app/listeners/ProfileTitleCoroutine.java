package app.listeners;

import android.app.Activity;

import com.zenmevex.homegardeningapp.activities.ProfileActivity;

import b.a.b0;
import e.k.a.a.i_2;
import g.f_2;
import g.h.d_2;
import g.h.j.a.e_2;
import g.h.j.a.h_2;
import g.j.a.p;

/**
 * Coroutine body that sets the activity title to "Profile".
 */
@e_2(c = "com.zenmevex.homegardeningapp.activities.ProfileActivity$updateView$1", f = "ProfileActivity.kt", l = {}, m = "invokeSuspend")
public final class ProfileTitleCoroutine extends h_2 implements p {
    public final ProfileActivity activity;

    @Override
    public Object f(Object o, Object o1) {
        b0 scope = (b0) o;
        d_2 completion = (d_2) o1;
        final Activity activity = this.activity;
        if (completion != null) {
            completion.getContext();
        }
        f_2 unit = f_2.a;
        i_2.K(unit);
        final String title = "Profile";
        // setTitle changes the UI, so this must run on the main thread.
        activity.setTitle(title);
        return unit;
    }

    public ProfileTitleCoroutine(ProfileActivity activity, d_2<? super ProfileTitleCoroutine> completion) {
        super(2, (d_2) completion);
        this.activity = activity;
    }

    @Override
    public final d_2<f_2> g(Object value, d_2<?> completion) {
        // Builds a fresh instance bound to the same activity with the given completion; value is
        // ignored.
        return (d_2<f_2>) (d_2) new ProfileTitleCoroutine(this.activity, (d_2) completion);
    }

    @Override
    public final Object i(Object result) {
        i_2.K(result);
        final String title = "Profile";
        this.activity.setTitle(title);
        return f_2.a;
    }
}
