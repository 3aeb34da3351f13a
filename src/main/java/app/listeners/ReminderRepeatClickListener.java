package app.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zenmevex.homegardeningapp.activities.ReminderDetailActivity;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

/**
 * Opens a single-choice dialog for the reminder's repeat option, preselecting the option currently
 * shown.
 */
public final class ReminderRepeatClickListener implements View.OnClickListener {
    public final ReminderDetailActivity activity;

    public ReminderRepeatClickListener(ReminderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ReminderDetailActivity owner = activity;
        int defaultFlag = ReminderDetailActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.hideKeyboard();

        // This order fixes the indices passed to the dialog and to RepeatPickerClickListener, so
        // reordering changes which option each index means.
        ArrayList<String> list = new ArrayList<>();
        String opt = "Never";
        list.add(opt);
        opt = "Daily";
        list.add(opt);
        opt = "Weekly";
        list.add(opt);
        opt = "Monthly";
        list.add(opt);
        opt = "Yearly";
        list.add(opt);

        TextView textViewRepeatDetail = owner.textViewRepeatDetail;

        if (textViewRepeatDetail != null) {
            opt = textViewRepeatDetail.getText().toString();
            // The match is exact and case-sensitive; text that is not one of the five options
            // gives -1.
            int selectedIndex = list.indexOf(opt);

            String[] repeatOptions = new String[list.size()];
            list.toArray(repeatOptions);
            AlertDialog.Builder builder = new AlertDialog.Builder(owner);
            String title = "Select Repeat!";
            builder.setTitle(title);
            builder.setCancelable(true);
            RepeatPickerClickListener listener = new RepeatPickerClickListener(repeatOptions, owner);
            builder.setSingleChoiceItems(repeatOptions, selectedIndex, listener);
            builder.create().show();

        } else {
            opt = "textViewRepeatDetail";
            Intrinsics.throwUninitializedPropertyAccessException(opt);
            throw null;
        }
    }
}
