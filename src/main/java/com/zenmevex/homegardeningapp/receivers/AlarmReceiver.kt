/*
 * Handles each broadcast on an IO coroutine while goAsync keeps the broadcast open. The action
 * chooses one of three paths, and a finally block finishes the broadcast whatever the path does.
 * The repository wraps the reminder DAO of the Room singleton. The tap intent built in
 * showNotification targets this same receiver and carries the reminder's id.
 */
package com.zenmevex.homegardeningapp.receivers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.image.loader.AppPrefs
import app.model.ReminderModel
import app.receivers.work.launchPlantDetail
import app.receivers.work.rescheduleReminders
import com.zenmevex.homegardeningapp.R
import com.zenmevex.homegardeningapp.database.MyDatabase
import e.i.a.repository.ReminderRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A reminder's alarm (extra `arg_reminder_id`) posts its notification, unless reminders are switched
 * off in the settings, then reschedules the reminders. A tap on the notification comes back here as
 * `action_notification_view` and opens the reminder's plant. After a reboot the reminders are
 * rescheduled.
 */
class AlarmReceiver : BroadcastReceiver() {

    /**
     * Set at the start of onReceive before the coroutine runs; showNotification and the tap path
     * read it.
     */
    lateinit var context: Context

    override fun onReceive(context: Context, intent: Intent) {
        this.context = context.applicationContext
        val repository = ReminderRepository(MyDatabase.getDatabase(context).reminderDao())
        // A missing id reads as 0, which the alarm path skips through its id check; boot
        // broadcasts carry no id and do not use it.
        val reminderId = intent.getIntExtra("arg_reminder_id", 0)
        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                when (intent.action) {
                    "action_notification_view" -> launchPlantDetail(repository, reminderId, this@AlarmReceiver.context)
                    Intent.ACTION_BOOT_COMPLETED -> rescheduleReminders(repository, this@AlarmReceiver)
                    else -> {
                        val reminder = repository.findReminder(reminderId)
                        if (reminder != null && reminder.id > 0) {
                            showNotification(reminder)
                        }
                        // Runs even when the reminder is gone or its notification is switched off,
                        // so the next alarm is still set.
                        rescheduleReminders(repository, this@AlarmReceiver)
                    }
                }
            } finally {
                pendingResult.finish()
            }
        }
    }

    private fun showNotification(reminder: ReminderModel) {
        // Switched on unless the settings stored "reminder_no"
        if (AppPrefs.companion.getString(context, "pref_remninder", "reminder_yes") != "reminder_yes") {
            // Only the exact value reminder_yes, which is also the default when nothing is stored,
            // lets a notification through; any other value returns before a channel is made.
            return
        }
        val manager = NotificationManagerCompat.from(context)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel("channel_reminders", "Reminders", NotificationManager.IMPORTANCE_HIGH)
            )
        }
        val tap = Intent(context, AlarmReceiver::class.java)
            .setAction("action_notification_view")
            .putExtra("arg_reminder_id", reminder.id)
        // Request code reminder.id keeps each reminder's PendingIntent apart, since intents that
        // differ only in their extras would otherwise share one. Auto-cancel removes the
        // notification when it is tapped.
        val notification = NotificationCompat.Builder(context, "channel_reminders")
            .setSmallIcon(R.drawable.ic_baseline_alarm_24)
            .setContentTitle(reminder.title)
            .setContentText(reminder.description)
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getBroadcast(context, reminder.id, tap, 0))
            .build()
        // Uses the reminder's id, so a reminder that fires again replaces its earlier notification
        // instead of adding a second one.
        manager.notify(reminder.id, notification)
    }
}
