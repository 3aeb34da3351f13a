/*
 * Click handler for the reminder detail's speech button. It hides the keyboard, then either starts
 * a free-form speech recognizer in the device's default language, or, when speech is disabled,
 * empties the detail field.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;

import com.zenmevex.homegardeningapp.activities.ReminderDetailActivity;

import java.util.Locale;

public final class ReminderSpeechClickListener2(val activity: ReminderDetailActivity)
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
                    // Request code 1003 comes back to the activity's onActivityResult, where it
                    // tells this result apart from others.
                    startActivityForResult(intent, 1003)
                } catch (e: ActivityNotFoundException) {
                    showMessage("OOPS!!! Your device does not support this feature.")
                }
            } else {
                autoCompleteTextViewDetail.setText("")
            }
        }
    }
}
