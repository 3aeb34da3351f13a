/*
 * Saves edits on the reminder detail screen after comparing them with the stored reminder,
 * delivered once by LiveData. An equal reminder only gets a no-change message. Otherwise the
 * edited reminder is set back to pending and UpdateReminderJob runs on the IO dispatcher in the
 * reminder view model's scope. The activity is then marked updated and finishEditing ends the
 * edit.
 */
package app.listeners;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import app.model.ReminderModel;
import app.viewmodel.ReminderViewModel;
import app.viewmodel.UpdateReminderJob;
import com.zenmevex.homegardeningapp.activities.ReminderDetailActivity;

import java.util.Objects;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ReminderDetailStatusObserver implements Observer {
    public final LiveData reminderData;
    public final ReminderDetailActivity reminderDetailActivity;

    @Override
    public final void onChanged(Object value) {
        ReminderModel reminder = (ReminderModel) value;
        // Detaching before the save keeps any re-emission caused by the write from running this
        // comparison a second time.
        reminderData.removeObservers(reminderDetailActivity);
        if (Objects.equals(reminder, reminderDetailActivity.reminderModel)) {
            reminderDetailActivity.showMessage("Found no change!");
        } else {
            ReminderModel edited = reminderDetailActivity.reminderModel;
            // The status is set after the comparison, so resetting it to pending is never counted
            // as an edit; edited and updated are the same object, so the job saves the pending
            // status.
            edited.setStatus("status_pending");
            ReminderViewModel reminderViewModel = reminderDetailActivity.reminderViewModel;
            ReminderModel updated = reminderDetailActivity.reminderModel;
            // Save the edited reminder in the view model's coroutine scope
            CoroutineScope scope = ViewModelKt.getViewModelScope(reminderViewModel);
            BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (coroutineScope, continuation) -> new UpdateReminderJob(reminderViewModel, updated).execute(continuation));
            reminderDetailActivity.isUpdated = true;
            reminderDetailActivity.showMessage("Updated successfully!");
            reminderDetailActivity.finishEditing();
        }
    }

    public ReminderDetailStatusObserver(LiveData reminderData, ReminderDetailActivity reminderDetailActivity) {
        this.reminderData = reminderData;
        this.reminderDetailActivity = reminderDetailActivity;
    }
}
