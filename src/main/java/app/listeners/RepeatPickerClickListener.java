package app.listeners;

import android.content.DialogInterface;
import android.widget.TextView;

import app.model.ReminderModel;
import com.zenmevex.homegardeningapp.activities.ReminderDetailActivity;

import g.j.b.j_2;

/**
 * Handles a pick in the repeat dialog: shows the chosen label, stores it on the reminder model,
 * then closes the dialog.
 */
public final class RepeatPickerClickListener implements DialogInterface.OnClickListener {
    public final String[] data;
    public final ReminderDetailActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final String[] data = this.data;
        final ReminderDetailActivity activity = this.activity;
        final int noId = ReminderDetailActivity.NO_ID;
        j_2.e(data, "$data");
        j_2.e(activity, "this$0");
        // which indexes data, so the dialog must list its items in data's order.
        String repeatName = data[which];
        j_2.c(repeatName);
        TextView textView = activity.textViewRepeatDetail;
        if (textView != null) {
            textView.setText(repeatName);
        } else {
            // throw null raises NullPointerException here; the model stays unchanged and the
            // dialog stays open.
            j_2.j("textViewRepeatDetail");
            throw null;
        }
        ReminderModel reminderModel = activity.reminderModel;
        if (reminderModel != null) {
            reminderModel.setRepeat(repeatName);
            dialog.dismiss();
        } else {
            j_2.j("reminderModel");
            throw null;
        }
    }

    public RepeatPickerClickListener(String[] data, ReminderDetailActivity activity) {
        this.data = data;
        this.activity = activity;
    }
}
