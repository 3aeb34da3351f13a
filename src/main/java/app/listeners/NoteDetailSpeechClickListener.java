package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.zenmevex.homegardeningapp.activities.NoteDetailActivity;

import java.util.Locale;

public final class NoteDetailSpeechClickListener implements View.OnClickListener {
    public final NoteDetailActivity noteDetailActivity;

    @Override
    public final void onClick(View view) {
        NoteDetailActivity activity = this.noteDetailActivity;
        // Hide the keyboard before either branch.
        activity.hideKeyboard();
        // In speech mode, start recognition in the default locale; otherwise the button clears the
        // text field.
        if (activity.speechMode) {
            Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
            intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
            intent.putExtra("android.speech.extra.LANGUAGE", Locale.getDefault().toLanguageTag());
            intent.putExtra("android.speech.extra.PROMPT", "Speak now!");
            try {
                // The result returns under request code 1003.
                activity.startActivityForResult(intent, 1003);
            } catch (ActivityNotFoundException e) {
                activity.showErrorMessage("OOPS!!! Your device does not support this feature.");
            }
        } else {
            AutoCompleteTextView textView = activity.autoCompleteTextViewDetail;
            textView.setText("");
        }
    }

    public NoteDetailSpeechClickListener(NoteDetailActivity noteDetailActivity) {
        this.noteDetailActivity = noteDetailActivity;
    }
}
