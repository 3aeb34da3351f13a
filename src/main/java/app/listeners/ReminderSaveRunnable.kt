/*
 * Validates and saves the reminder form of a ReminderDetailActivity when run. Trimmed title and
 * detail are checked in order; the first failing check puts an error on its field and focuses it.
 * Next, a missing plant, a missing time or a time not in the future gives a snackbar message.
 * Otherwise an existing reminder is looked up through FindReminderByIdJob, and a new one is added
 * on the IO dispatcher, each followed by an observer.
 */
package app.listeners

import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.zenmevex.homegardeningapp.activities.ReminderDetailActivity
import app.viewmodel.AddReminderJob
import app.viewmodel.FindReminderByIdJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReminderSaveRunnable(private val activity: ReminderDetailActivity) : Runnable {
    override fun run() {
        // This runs before plantId is read further down.
        activity.fillInPlantId()
        val title: String = activity.autoCompleteTextViewTitle.text.toString().trim()
        val detail: String = activity.autoCompleteTextViewDetail.text.toString().trim()
        when {
            title.isEmpty() -> {
                activity.autoCompleteTextViewTitle.error = "Provide a title!"
                activity.autoCompleteTextViewTitle.requestFocus()
            }
            detail.isEmpty() -> {
                activity.autoCompleteTextViewDetail.error = "Provide some description!"
                activity.autoCompleteTextViewDetail.requestFocus()
            }
            // Length checks come after the empty checks, so a blank field always reports the
            // missing value first; a 51-character title fails here.
            title.length > 50 -> {
                activity.autoCompleteTextViewTitle.error = "Max. 50 characters"
                activity.autoCompleteTextViewTitle.requestFocus()
            }
            detail.length > 150 -> {
                activity.autoCompleteTextViewDetail.error = "Max. 150 characters"
                activity.autoCompleteTextViewDetail.requestFocus()
            }
            else -> {

                val message = when {
                    activity.reminderModel.plantId<1 -> "Plant is not selected yet!"
                    activity.reminderModel.scheduledOn < 1 -> "Date & Time is not selected yet!"
                    else -> {
                        // The Never default is applied before the time check, so it is set even
                        // when the time is later rejected.
                        if(activity.reminderModel.repeat.isEmpty())
                                activity.reminderModel.repeat = "Never"

                        val currentTime = System.currentTimeMillis()
                        // The time must be strictly later than now, so a time equal to the current
                        // millisecond is invalid.
                        if (activity.reminderModel.scheduledOn > currentTime) {
                            activity.reminderModel.title = title
                            activity.reminderModel.description = detail


                            if (activity.reminderModel.id > 0) {
                                // The liveData builder runs its block once the LiveData becomes
                                // active, which happens when it is observed just below.
                                val updatedData = liveData {
                                        FindReminderByIdJob(
                                            activity.reminderViewModel,
                                            activity.reminderId
                                        ).execute(this)
                                }
                                updatedData.observe(
                                    activity, ReminderDetailStatusObserver(updatedData,activity)
                                )
                            } else {
                                activity.reminderModel.userId = activity.userId
                                // createdOn and status are set only for new reminders.
                                activity.reminderModel.createdOn = currentTime
                                activity.reminderModel.status = "status_pending"

                                activity.reminderViewModel.viewModelScope.launch(Dispatchers.IO) {
                                    AddReminderJob(activity.reminderViewModel, activity.reminderModel).execute()
                                }
                                // getFirst is observed right after the insert is launched on IO,
                                // so the observer may first see data from before the insert.
                                val savedData = activity.reminderViewModel.repository.reminderDao.getFirst().asLiveData()
                                savedData.observe(
                                    activity, ReminderSavedObserver(activity)
                                )
                            }

                            // Returning skips the snackbar at the end, leaving the outcome to the
                            // observers registered above.
                            return

                        } else
                            "Invalid Date & Time!"
                    }
                }
                activity.showSnackbar(message)
            }
        }
    }
}
