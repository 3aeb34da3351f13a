/*
 * Applies a repeat choice from a list dialog. The entry at the picked index is shown in
 * textViewRepeatDetail, written into the activity's reminderModel through setRepeat, and then the
 * dialog is closed.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.TextView;

import app.model.ReminderModel;
import com.zenmevex.homegardeningapp.activities.ReminderDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RepeatPickerClickListener implements DialogInterface.OnClickListener {
    public final String[] data;
    public final ReminderDetailActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(data, "$data");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // which indexes into data; for example, which 2 with data {"Never","Daily","Weekly"} picks
        // "Weekly", and a null entry fails checkNotNull.
        String repeatName = data[which];
        Intrinsics.checkNotNull(repeatName);
        TextView textView = activity.textViewRepeatDetail;
        if (textView != null) {
            textView.setText(repeatName);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("textViewRepeatDetail");
            throw null;
        }
        ReminderModel reminderModel = activity.reminderModel;
        // Dismissal happens only after the model is updated; if reminderModel is unset, an
        // exception is thrown and the dialog stays open, although the label has already changed.
        if (reminderModel != null) {
            reminderModel.setRepeat(repeatName);
            dialog.dismiss();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("reminderModel");
            throw null;
        }
    }

    public RepeatPickerClickListener(String[] data, ReminderDetailActivity activity) {
        this.data = data;
        this.activity = activity;
    }
}
