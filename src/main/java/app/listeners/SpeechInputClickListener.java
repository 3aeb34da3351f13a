/*
 * Acts as a two-way button beside a category text field. When the field is empty, it launches the
 * system speech recognizer with the request code given to the constructor. When the field has
 * text, it clears it. The recognized speech returns through the activity's onActivityResult under
 * that same request code.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.zenmevex.homegardeningapp.activities.CategoryEditActivity;

import java.util.Locale;

public final class SpeechInputClickListener implements View.OnClickListener {

    public final AutoCompleteTextView autoCompleteTextView;
    public final CategoryEditActivity activity;
    public final int requestCode;

    public SpeechInputClickListener(final AutoCompleteTextView autoCompleteTextView, final CategoryEditActivity categoryEditActivity, final int requestCode) {
        this.autoCompleteTextView = autoCompleteTextView;
        this.activity = categoryEditActivity;
        this.requestCode = requestCode;
    }

    @Override
    public final void onClick(final View view) {
        // Any validation error on the field is cleared first, so it does not stay visible after
        // the user starts speaking or clears the text.
        this.autoCompleteTextView.setError(null);
        String text = this.autoCompleteTextView.getText().toString();
        if (text == null || text.length() == 0) {
            Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
            intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
            // The language tag follows the device's default locale, for example en-US, so
            // recognition uses the user's language.
            intent.putExtra("android.speech.extra.LANGUAGE", Locale.getDefault().toLanguageTag());
            intent.putExtra("android.speech.extra.PROMPT", "Speak now!");
            try {
                // A device with no activity for speech recognition throws
                // ActivityNotFoundException here. It is turned into an error message instead of a
                // crash.
                this.activity.startActivityForResult(intent, this.requestCode);
            } catch (ActivityNotFoundException exception) {
                this.activity.showError("OOPS!!! Your device does not support this feature.");
            }
        } else {
            // Non-empty field: the button clears the text
            this.autoCompleteTextView.setText("");
        }
    }

}
