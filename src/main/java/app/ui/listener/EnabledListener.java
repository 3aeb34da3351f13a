package app.ui.listener;

import android.view.View;

import app.model.InfoModel;
import app.model.Note;

/**
 * Enable reports an info model, disable a note, each with the view.
 */
public interface EnabledListener {

    void onEnabled(View view, InfoModel info);

    void onDisabled(View view, Note note);
}
