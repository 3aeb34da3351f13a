/*
 * Handles the search bar's voice button. When speechSupported is set, it launches the system
 * speech recognizer with a free-form model and the device locale, and shows a message if no app
 * handles the request; otherwise the tap clears the search input.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.zenmevex.homegardeningapp.activities.SearchActivity;

import java.util.Locale;

import app.databinding.SearchBarBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SearchVoiceClickListener implements View.OnClickListener {
    public final SearchActivity activity;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (activity.speechSupported) {
            Intent speechIntent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
            speechIntent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
            // toLanguageTag turns the default locale into a BCP 47 tag such as "en-US".
            speechIntent.putExtra("android.speech.extra.LANGUAGE", Locale.getDefault().toLanguageTag());
            speechIntent.putExtra("android.speech.extra.PROMPT", "Speak now!");

            try {
                // Request code 1001 identifies this request when the result comes back through the
                // activity's onActivityResult.
                activity.startActivityForResult(speechIntent, 1001);
            } catch (ActivityNotFoundException e) {
                // ActivityNotFoundException means no installed app handles the recognizer intent,
                // so the user gets a message instead of a crash.
                activity.showMessage("OOPS!!! Your device does not support STT.");
            }
        } else {
            SearchBarBinding binding = activity.binding;
            if (binding != null) {
                binding.searchInput.setText("");
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }

    public SearchVoiceClickListener(SearchActivity activity) {
        this.activity = activity;
    }
}
