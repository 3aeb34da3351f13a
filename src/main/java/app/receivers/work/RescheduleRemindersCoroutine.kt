/*
 * Walks the stored reminders once and rolls each overdue pending reminder forward to its next
 * occurrence, setting an AlarmManager alarm for it; an overdue reminder that does not repeat is
 * marked complete and its alarm cancelled instead. Every reminder that was pending is then saved.
 * Repeating reminders move in two steps: first their date fields are overwritten with the current
 * ones, keeping the clock time, then one repeat period is added if the result is still in the
 * past. Alarms use the reminder id as request code, the same one ReminderChangeObserver uses, so
 * setting and cancelling address one pending intent per reminder.
 */
package app.receivers.work

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import e.i.a.repository.ReminderRepository
import com.zenmevex.homegardeningapp.receivers.AlarmReceiver
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.take
import java.util.Calendar

/**
 * Only the first emission of the reminders flow is processed: saving the reminders makes the flow
 * emit again, so collecting on would save them again without end.
 */
suspend fun AlarmReceiver.rescheduleReminders(repository: ReminderRepository, receiver: AlarmReceiver) {
    // Both calendars are reused across the loop, but each pending reminder resets them at its
    // start, so no values carry over between reminders.
    val currentTime = Calendar.getInstance()
    val scheduleTime = Calendar.getInstance()
    repository.reminders.take(1).collect {
        // A null list has nothing to process.
        it?.forEach { reminder ->
            if (reminder.status == "status_pending") {
                scheduleTime.timeInMillis = reminder.scheduledOn
                currentTime.timeInMillis = System.currentTimeMillis()
                // Reminders not yet due skip rescheduling and are saved unchanged.
                if (scheduleTime.timeInMillis < currentTime.timeInMillis) {
                    // calculate the new alarm on time
                    when (reminder.repeat) {
                        "Daily" -> {
                            // Copying the current year, month, week and weekday keeps only the
                            // clock time: a reminder due at 08:00 days ago and checked at 10:00
                            // becomes 08:00 today, which is still past, so the step below moves it
                            // to tomorrow.
                            scheduleTime.set(Calendar.YEAR, currentTime.get(Calendar.YEAR))
                            scheduleTime.set(Calendar.MONTH, currentTime.get(Calendar.MONTH))
                            scheduleTime.set(Calendar.WEEK_OF_MONTH, currentTime.get(Calendar.WEEK_OF_MONTH))
                            scheduleTime.set(Calendar.DAY_OF_WEEK, currentTime.get(Calendar.DAY_OF_WEEK))
                        }
                        "Weekly" -> {
                            // Keeps the weekday and clock time but moves the reminder into the
                            // current week.
                            scheduleTime.set(Calendar.YEAR, currentTime.get(Calendar.YEAR))
                            scheduleTime.set(Calendar.MONTH, currentTime.get(Calendar.MONTH))
                            scheduleTime.set(Calendar.WEEK_OF_MONTH, currentTime.get(Calendar.WEEK_OF_MONTH))
                        }
                        "Monthly" -> {
                            // Keeps the day of month and clock time within the current month.
                            scheduleTime.set(Calendar.YEAR, currentTime.get(Calendar.YEAR))
                            scheduleTime.set(Calendar.MONTH, currentTime.get(Calendar.MONTH))
                        }
                        "Yearly" -> {
                            scheduleTime.set(Calendar.YEAR, currentTime.get(Calendar.YEAR))
                        }
                        else -> {
                            // for non repeating we just change the status to complete
                            reminder.status = "status_complete"
                        }
                    }
                    // Still pending means the reminder repeats; the else branch handles one that
                    // was just completed.
                    if (reminder.status == "status_pending") {
                        // check for required update
                        if (scheduleTime.timeInMillis < currentTime.timeInMillis) {
                            // increase the required date
                            when (reminder.repeat) {
                                "Daily" -> scheduleTime.add(Calendar.DAY_OF_MONTH, 1)
                                "Weekly" -> scheduleTime.add(Calendar.WEEK_OF_MONTH, 1)
                                "Monthly" -> scheduleTime.add(Calendar.MONTH, 1)
                                "Yearly" -> scheduleTime.add(Calendar.YEAR, 1)
                                else -> reminder.status = "status_complete"
                            }
                        }
                        reminder.scheduledOn = scheduleTime.timeInMillis

                        // set up the alarm for the new time
                        val context = receiver.context
                        val targetTime = Calendar.getInstance()
                        // Falls back to one minute from now if the new time is not in the future.
                        if (reminder.scheduledOn > System.currentTimeMillis()) {
                            targetTime.timeInMillis = reminder.scheduledOn
                        } else {
                            // if time has passed we set 1 min in future
                            targetTime.add(Calendar.MINUTE, 1)
                        }
                        val targetMillis = targetTime.timeInMillis
                        val intent = Intent(context, AlarmReceiver::class.java)
                        intent.putExtra("arg_reminder_id", reminder.id)
                        // The request code is the reminder id, matching the cancel below and
                        // ReminderChangeObserver.
                        val pendingIntent = PendingIntent.getBroadcast(context, reminder.id, intent, 0)
                        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).set(
                            AlarmManager.RTC_WAKEUP,
                            targetMillis,
                            pendingIntent
                        )
                    } else {
                        // cancel any old alarms for the reminder
                        val pendingIntent = PendingIntent.getBroadcast(
                            receiver.context, reminder.id, Intent(receiver.context, AlarmReceiver::class.java), 0
                        )
                        (receiver.context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(pendingIntent)
                    }
                }
                // persist
                repository.saveReminder(reminder)
            }
        }

    }
}
