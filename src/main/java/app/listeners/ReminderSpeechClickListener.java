/*
 * Click handler for the reminder title's action button on ReminderDetailActivity. It hides the
 * keyboard, then either starts the system speech recognizer or empties the title field. The
 * recognizer's result returns to the activity's onActivityResult under request code 1002.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.zenmevex.homegardeningapp.activities.ReminderDetailActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class ReminderSpeechClickListener implements View.OnClickListener {
    public final ReminderDetailActivity activity;

    public ReminderSpeechClickListener(ReminderDetailActivity activity) {
        this.activity = activity;
    }

    // Starts speech input when voice mode is on, otherwise clears the title field.
    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The keyboard is hidden in both branches, before the branch is chosen.
        activity.hideKeyboard();
        if (activity.speechEnabled) {
            Intent speechIntent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
            speechIntent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
            // Uses the device's current locale as a language tag, for example "en-US".
            speechIntent.putExtra("android.speech.extra.LANGUAGE", Locale.getDefault().toLanguageTag());
            speechIntent.putExtra("android.speech.extra.PROMPT", "Speak now!");

            try {
                // The request code 1002 is what identifies this result when it comes back to the
                // activity.
                activity.startActivityForResult(speechIntent, 1002);
            } catch (ActivityNotFoundException exception) {
                // Thrown when no installed app handles RECOGNIZE_SPEECH; the error message is
                // shown instead of letting the click crash the screen.
                activity.showErrorMessage("OOPS!!! Your device does not support this feature.");
            }
        } else {
            // autoCompleteTextViewTitle must be set, or an uninitialized-property error is thrown.
            AutoCompleteTextView titleView = activity.autoCompleteTextViewTitle;
            if (titleView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("autoCompleteTextViewTitle");
                throw null;
            }

            titleView.setText("");
        }
    }
}
