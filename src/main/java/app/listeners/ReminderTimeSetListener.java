/*
 * Time picker callback that writes the chosen hour and minute into the calendar it was given. It
 * stores the result as the reminder's scheduledOn and shows it, formatted, in the date detail text
 * view.
 */
package app.listeners;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.zenmevex.homegardeningapp.activities.ReminderDetailActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class ReminderTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final Calendar calendar;
    public final ReminderDetailActivity activity;

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        // Seconds are set to zero so the stored time falls on the chosen minute.
        calendar.set(Calendar.SECOND, 0);
        activity.reminderModel.setScheduledOn(calendar.getTimeInMillis());
        Locale locale = Locale.getDefault();
        // The pattern uses a 24-hour clock and the default locale's month abbreviation, so the
        // seconds field always shows as 00.
        SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy HH:mm:ss", locale);
        long scheduledOn = activity.reminderModel.getScheduledOn();
        String text = format.format(new Date(scheduledOn));
        activity.textViewDateDetail.setText(text);
    }

    public ReminderTimeSetListener(Calendar calendar, ReminderDetailActivity reminderDetailActivity) {
        this.calendar = calendar;
        this.activity = reminderDetailActivity;
    }
}
