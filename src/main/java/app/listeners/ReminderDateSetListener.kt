/*
 * First step of picking a reminder time. The chosen date is written into the shared Calendar. A
 * time picker then opens at the given hour and minute, follows the device's 12/24-hour setting,
 * and passes the same Calendar to ReminderTimeSetListener.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.text.format.DateFormat;
import android.widget.DatePicker;

import com.zenmevex.homegardeningapp.activities.ReminderDetailActivity;

import java.util.Calendar;

public final class ReminderDateSetListener(private val calendar: Calendar,
                                           private val activity: ReminderDetailActivity,
                                           private val hour: Int,
                                           private val minute: Int) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {

        // DatePicker months are zero-based, like Calendar.MONTH, so March arrives as 2 and is
        // stored unchanged.
        calendar.apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DAY_OF_MONTH, dayOfMonth)
        }
        with(activity) {
            TimePickerDialog(activity, ReminderTimeSetListener(calendar, activity),
                             hour, minute, DateFormat.is24HourFormat(activity)).show()
        }
    }
}
