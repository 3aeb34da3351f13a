/*
 * Task completion handler for the note list. When the task ends, whether it succeeded or failed,
 * it opens LoginActivity and finishes the note list screen, without ever reading the task's
 * result.
 */
package app.listeners;

import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.zenmevex.homegardeningapp.activities.LoginActivity;
import com.zenmevex.homegardeningapp.activities.NoteListActivity;

public final class NoteListLoginRedirectListener implements OnCompleteListener {
    public final NoteListActivity activity;

    @Override
    public final void onComplete(Task task) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }

    public NoteListLoginRedirectListener(NoteListActivity noteListActivity) {
        this.activity = noteListActivity;
    }
}
