/*
 * Confirm handler on the reminder detail screen. It cancels the reminder's alarm, starts deleting
 * the reminder in the background, shows a toast, sets hasChanges and leaves the screen.
 */
package app.listeners;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;

import com.zenmevex.homegardeningapp.activities.ReminderDetailActivity;
import app.model.ReminderModel;
import app.viewmodel.DeleteReminderJob;
import app.viewmodel.ReminderViewModel;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ReminderDeleteClickListener implements DialogInterface.OnClickListener {
    public final ReminderDetailActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ReminderViewModel viewModel = activity.reminderViewModel;
        ReminderModel reminderModel = activity.reminderModel;
        activity.cancelAlarm();
        // Launch the delete job in the view model's coroutine scope
        CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
        // launch returns at once, so the toast and back navigation below run without waiting for
        // DeleteReminderJob. That job runs on the IO dispatcher in the view model's scope and is
        // given the reminder read above.
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (coroutineScope, continuation) -> new DeleteReminderJob(viewModel, reminderModel).execute(continuation));
        activity.showToast("Removed Successfully!!");
        activity.hasChanges = true;
        activity.onBackPressed();
    }

    public ReminderDeleteClickListener(ReminderDetailActivity reminderDetailActivity) {
        this.activity = reminderDetailActivity;
    }
}
