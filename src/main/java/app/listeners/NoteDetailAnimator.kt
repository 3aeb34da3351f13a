/*
 * Scales the view back to full size over 100 ms, then runs NoteSaveRunnable with the activity and
 * the same view as the end action.
 */
package app.listeners;

import android.view.View;

import com.zenmevex.homegardeningapp.activities.NoteDetailActivity;

public final class NoteDetailAnimator(val view: View, val activity: NoteDetailActivity)
    : Runnable {

    override fun run() {
        view.animate().apply {
            setDuration(100L)
            scaleX(1f)
            scaleY(1f)
            withEndAction(NoteSaveRunnable(activity, view))
            start()
        }
    }
}
