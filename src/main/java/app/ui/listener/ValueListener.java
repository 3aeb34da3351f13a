package app.ui.listener;

import android.view.View;

import app.model.InfoModel;

/**
 * The reminder and note ids arrive as plain ints; no range is enforced here.
 */
public interface ValueListener {

    void onReminderClicked(View view, int reminderId);

    void onInfoClicked(View view, InfoModel info);

    void onNoteClicked(View view, int noteId);
}
