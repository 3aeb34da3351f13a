package app.ui.listener;

import android.view.View;

import app.model.InfoModel;
import app.model.Note;

/**
 * A clicked info row reports its model, a clicked note the note, each with the view.
 */
public interface EnabledListener {

    void onInfoClicked(View view, InfoModel info);

    void onNoteClicked(View view, Note note);
}
