/*
 * Click handler that hides the keyboard and opens a date picker set to the reminder's scheduled
 * time, or to now if none is set. The picked date goes to ReminderDateSetListener with the same
 * calendar and with the hour and minute read here.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.view.View;

import com.zenmevex.homegardeningapp.activities.ReminderDetailActivity;

import java.util.Calendar;

public final class ReminderDatePickerClickListener implements View.OnClickListener {
    public final ReminderDetailActivity activity;

    @Override
    public final void onClick(View view) {
        activity.hideKeyboard();
        Calendar calendar = Calendar.getInstance();
        // Start from the scheduled time if one is set
        if (activity.reminderModel.getScheduledOn() > 0L) {
            calendar.setTimeInMillis(activity.reminderModel.getScheduledOn());
        }
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so March is passed
        // as 2.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        new DatePickerDialog(activity, new ReminderDateSetListener(calendar, activity, hour, minute), year, month, day).show();
    }

    public ReminderDatePickerClickListener(ReminderDetailActivity reminderDetailActivity) {
        this.activity = reminderDetailActivity;
    }
}
