/*
 * Handles the speech button on the note detail screen. After hiding the keyboard, it launches the
 * platform speech recognizer for free-form input in the device's default language, with the result
 * returned under request code 1003. When speech is turned off, it clears the detail text field
 * instead.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.zenmevex.homegardeningapp.activities.NoteDetailActivity;

import java.util.Locale;

public final class NoteDetailSpeechClickListener implements View.OnClickListener {
    public final NoteDetailActivity noteDetailActivity;

    @Override
    public final void onClick(View view) {
        noteDetailActivity.hideKeyboard();
        if (noteDetailActivity.detailSpeechEnabled) {
            Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
            intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
            intent.putExtra("android.speech.extra.LANGUAGE", Locale.getDefault().toLanguageTag());
            intent.putExtra("android.speech.extra.PROMPT", "Speak now!");
            try {
                // A device with no speech recognition activity throws ActivityNotFoundException
                // here, which becomes an error message instead of a crash.
                noteDetailActivity.startActivityForResult(intent, 1003);
            } catch (ActivityNotFoundException e) {
                noteDetailActivity.showErrorMessage("OOPS!!! Your device does not support this feature.");
            }
        } else {
            noteDetailActivity.autoCompleteTextViewDetail.setText("");
        }
    }

    public NoteDetailSpeechClickListener(NoteDetailActivity noteDetailActivity) {
        this.noteDetailActivity = noteDetailActivity;
    }
}
