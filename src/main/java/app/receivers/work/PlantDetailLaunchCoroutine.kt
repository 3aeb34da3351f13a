/*
 * Fetches a reminder by id and, if its id is positive, opens PlantDetailActivity for that
 * reminder's plant, tagged with a notification-view action.
 */
package app.receivers.work

import android.content.Context
import android.content.Intent
import e.i.a.repository.ReminderRepository
import com.zenmevex.homegardeningapp.activities.PlantDetailActivity

/** launches the plant detail activity for the corresponding reminder plant when from notification */
suspend fun launchPlantDetail(repository: ReminderRepository, reminderId: Int, context: Context) {
    val reminder = repository.findReminder(reminderId)
    if (reminder.id > 0) {
        val intent = Intent(context, PlantDetailActivity::class.java)
        intent.putExtra("arg_plant_id", reminder.plantId)
        intent.action = "action_notification_view"
        // NEW_TASK lets this start from a non-activity context; CLEAR_TASK then wipes that task so
        // the detail screen becomes its root.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
