package app.data.sync

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import app.model.ReminderModel
import com.zenmevex.homegardeningapp.receivers.AlarmReceiver
import java.util.Calendar
import kotlin.jvm.internal.Ref

// observe changes to reminders and act on their alarms
class ReminderChangeObserver(
    private val reminderHolder: Ref.ObjectRef<ReminderModel>,
    private val activity: Context
) : Observer<ReminderModel?> {
    override fun onChanged(reminder: ReminderModel?) {
        // Ignores null values and any reminder other than the held one, matched by createdOn
        // rather than id.
        if (reminder == null || reminder.createdOn != reminderHolder.element.createdOn) {
            return
        } else {
            // Keeps the held reminder current so the alarm uses its latest status and time.
            reminderHolder.element = reminder
            // update the alarm timing
            when (reminderHolder.element.status) {
                "status_complete" -> {
                    // cancel any old alarms for the reminder
                    val pendingIntent = PendingIntent.getBroadcast(
                        activity, reminderHolder.element.id,
                        Intent(activity, AlarmReceiver::class.java), 0
                    )
                    (activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(pendingIntent)
                }
                else -> {
                    // reset the alarm
                    val alarmManager = (activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
                    val targetTime = Calendar.getInstance()
                    val time = reminderHolder.element.scheduledOn
                    // A time that has passed still gets an alarm, fired one minute from now.
                    if (time > System.currentTimeMillis()) {
                        // we set time in future if time is not yet passed
                        targetTime.timeInMillis = time
                    } else {
                        // if time has passed we set 1 min in future
                        targetTime.add(Calendar.MINUTE, 1)
                    }
                    val targetMillis = targetTime.timeInMillis
                    // create the alarm
                    val intent = Intent(activity, AlarmReceiver::class.java)
                    intent.putExtra("arg_reminder_id", reminderHolder.element.id)
                    // The reminder id is the request code, so this replaces any earlier alarm for
                    // the same reminder. The cancel branch above matches it without the extra,
                    // because extras are not compared.
                    val pendingIntent = PendingIntent.getBroadcast(
                        activity, reminderHolder.element.id, intent, 0
                    )
                    // schedule the alarm
                    alarmManager.set(
                        AlarmManager.RTC_WAKEUP,
                        targetMillis,
                        pendingIntent
                    )
                }
            }
        }
    }
}
