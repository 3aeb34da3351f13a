/*
 * Handles a button tied to one AutoCompleteTextView of PlantEditActivity. When the field is empty,
 * the tap launches the speech recognizer under requestCode; when it holds text, the tap clears it.
 * Any error shown on the field is removed first in both cases.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.zenmevex.homegardeningapp.activities.PlantEditActivity;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class VoiceInputClickListener implements View.OnClickListener {
    public final AutoCompleteTextView autoCompleteTextView;
    public final PlantEditActivity activity;
    public final int requestCode;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(autoCompleteTextView, "$autoCompleteTextView");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Clearing the error on every tap stops an old error message from staying visible after
        // the user acts.
        autoCompleteTextView.setError(null);
        String text = autoCompleteTextView.getText().toString();
        // Whitespace counts as content, so a field holding only spaces is cleared rather than
        // dictated into.
        boolean fieldEmpty = (text == null || text.length() == 0);
        if (fieldEmpty) {
            // empty field: start speech input
            Intent speechIntent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
            speechIntent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
            speechIntent.putExtra("android.speech.extra.LANGUAGE", Locale.getDefault().toLanguageTag());
            speechIntent.putExtra("android.speech.extra.PROMPT", "Speak now!");
            try {
                // The caller supplies requestCode, so separate instances can use separate codes
                // and their results can be told apart in onActivityResult.
                activity.startActivityForResult(speechIntent, requestCode);
            } catch (ActivityNotFoundException e) {
                // ActivityNotFoundException is raised when no recognizer app exists, and a message
                // is shown instead of a crash.
                activity.showMessage("OOPS!!! Your device does not support this feature.");
            }
        } else {
            autoCompleteTextView.setText("");
        }
    }

    public VoiceInputClickListener(AutoCompleteTextView autoCompleteTextView, PlantEditActivity activity, int requestCode) {
        this.autoCompleteTextView = autoCompleteTextView;
        this.activity = activity;
        this.requestCode = requestCode;
    }
}
