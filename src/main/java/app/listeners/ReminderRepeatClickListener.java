/*
 * Click handler on the reminder detail screen that hides the keyboard and opens a single-choice
 * dialog of repeat options. The option matching the activity's current repeat label is
 * preselected. The options array and the activity go to RepeatPickerClickListener, which handles
 * the picked item.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zenmevex.homegardeningapp.activities.ReminderDetailActivity;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class ReminderRepeatClickListener implements View.OnClickListener {
    public final ReminderDetailActivity activity;

    public ReminderRepeatClickListener(ReminderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.hideKeyboard();

        ArrayList<String> list = new ArrayList<>();
        list.add("Never");
        list.add("Daily");
        list.add("Weekly");
        list.add("Monthly");
        list.add("Yearly");

        TextView textViewRepeatDetail = activity.textViewRepeatDetail;

        if (textViewRepeatDetail != null) {
            // indexOf on the label text; for example, "Weekly" gives 2. Text that matches none of
            // the five options gives -1, which setSingleChoiceItems treats as no item checked.
            int selectedIndex = list.indexOf(textViewRepeatDetail.getText().toString());

            String[] repeatOptions = new String[list.size()];
            list.toArray(repeatOptions);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Select Repeat!");
            builder.setCancelable(true);
            RepeatPickerClickListener listener = new RepeatPickerClickListener(repeatOptions, activity);
            builder.setSingleChoiceItems(repeatOptions, selectedIndex, listener);
            builder.create().show();

        } else {
            Intrinsics.throwUninitializedPropertyAccessException("textViewRepeatDetail");
            throw null;
        }
    }
}
