/*
 * On click, enlarges the tapped view to 1.25 times its size over 100 ms, then runs
 * NoteDetailAnimator with that view and NoteDetailActivity once the animation ends.
 */
package app.listeners;

import android.view.View;

import com.zenmevex.homegardeningapp.activities.NoteDetailActivity;
import kotlin.jvm.internal.Intrinsics;


public final class NoteFabClickListener implements View.OnClickListener {
    public final NoteDetailActivity activity;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        view.animate().setDuration(100L).scaleX(1.25F).scaleY(1.25F).withEndAction(new NoteDetailAnimator(view, activity)).start();
    }

    public NoteFabClickListener(NoteDetailActivity activity) {
        this.activity = activity;
    }
}
