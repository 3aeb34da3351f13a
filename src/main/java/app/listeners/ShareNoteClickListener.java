/*
 * Share button handler for NoteDetailActivity. It builds the share text from the plant title and
 * plant detail TextViews and passes it to shareNote.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.zenmevex.homegardeningapp.activities.NoteDetailActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ShareNoteClickListener implements View.OnClickListener {
    public final NoteDetailActivity activity;

    public ShareNoteClickListener(NoteDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Shares the note as "<plant title> from <plant detail>".
     **/
    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The keyboard is hidden before the share text is built.
        activity.hideKeyboard();
        StringBuilder builder = new StringBuilder();
        // Both text views must be set, or an uninitialized-property error is thrown before
        // shareNote runs.
        TextView textView = activity.textViewPlantTitle;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textViewPlantTitle");
            throw null;
        }

        // The text comes from what the views currently display, not from a model; for example, a
        // title "Basil" and a detail "Herbs" give "Basil from Herbs".
        builder = builder.append((Object)textView.getText()).append(" from ");
        textView = activity.textViewPlantDetail;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textViewPlantDetail");
            throw null;
        }

        String text = builder.append((Object)textView.getText()).toString();
        activity.shareNote(text);
    }
}
