/*
 * Dialog click handler that cancels the alarm of each reminder in the activity's list. It then
 * asks the view model to delete all reminders of the activity's user and shows a snackbar. The
 * pressed button (which) is not checked.
 */
package app.listeners

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import com.zenmevex.homegardeningapp.activities.ReminderListActivity
import com.zenmevex.homegardeningapp.receivers.AlarmReceiver

class ReminderDeleteListener(private val activity: ReminderListActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        for (reminder in activity.remindersList) {
            val requestCode = reminder.id
            val intent = Intent(activity, AlarmReceiver::class.java)
            // AlarmManager.cancel removes alarms whose PendingIntent matches this one: an
            // AlarmReceiver broadcast with the reminder id as request code.
            val pendingIntent = PendingIntent.getBroadcast(activity, requestCode, intent, 0)
            val alarmManager: AlarmManager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.cancel(pendingIntent)
        }
        activity.reminderViewModel.deleteAllReminders(activity.userId)

        activity.showSnackbar("Removed Successfully!!")
    }
}
