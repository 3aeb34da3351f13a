/*
 * Click handler for the note title's speech button. It hides the keyboard, then either starts a
 * free-form speech recognizer in the device's default language, or, when speech is disabled,
 * empties the title field.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;

import com.zenmevex.homegardeningapp.activities.NoteDetailActivity;

import java.util.Locale;

public final class NoteSpeechClickListener(val activity: NoteDetailActivity)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        with(activity) {
            hideKeyboard()
            if (speechEnabled) {
                val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                    putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                             RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                    putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
                    putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak now!")
                }
                try {
                    // Request code 1002 comes back to the activity's onActivityResult, where it
                    // tells this result apart from others.
                    startActivityForResult(intent, 1002)
                } catch (e: ActivityNotFoundException) {
                    showMessage("OOPS!!! Your device does not support this feature.")
                }
            } else {
                autoCompleteTextViewTitle.setText("")
            }
        }
    }
}
