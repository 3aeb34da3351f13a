package app.listeners;

import android.content.DialogInterface;

import com.zenmevex.homegardeningapp.activities.ReminderDetailActivity;
import app.model.ReminderModel;
import app.viewmodel.DeleteReminderJob;
import app.viewmodel.ReminderViewModel;

/**
 * Confirm handler for deleting the reminder shown in ReminderDetailActivity.
 */
public final class ReminderDeleteClickListener implements DialogInterface.OnClickListener {
    public final ReminderDetailActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ReminderDetailActivity activity = this.activity;
        // The model and reminder are read at click time, so the reminder currently shown is the
        // one passed on.
        ReminderViewModel viewModel = activity.reminderViewModel;
        ReminderModel reminderModel = activity.reminderModel;
        // Launch the delete job in the view model's coroutine scope
        b.a.b0 scope = d.i.b.d_2.v(viewModel);
        e.k.a.a.i_2.w(scope, b.a.j0.b_4, 0, new DeleteReminderJob(viewModel, reminderModel, null), 2, null);
        activity.showToast("Removed Successfully!!");
        // Set before onBackPressed so the back handling already sees the change.
        activity.hasChanges = true;
        activity.onBackPressed();
    }

    public ReminderDeleteClickListener(ReminderDetailActivity reminderDetailActivity) {
        this.activity = reminderDetailActivity;
    }
}
