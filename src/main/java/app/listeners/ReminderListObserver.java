package app.listeners;

import androidx.lifecycle.Observer;

import com.zenmevex.homegardeningapp.activities.ReminderListActivity;

import app.model.ReminderModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

// Observer - refill the reminders list and redraw it
public final class ReminderListObserver implements Observer<List<ReminderModel>> {
    public final ReminderListActivity activity;

    public ReminderListObserver(ReminderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(List<ReminderModel> list) {
        Intrinsics.checkNotNullParameter(activity, "this$0");

        ArrayList<ReminderModel> arrayList = activity.remindersList;
        // A missing remindersList ends in an exception before the clear, so the old contents are
        // left as they were.
        if(arrayList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("remindersList");
            throw null;
        }
        // Clearing before the copy means a null or empty result leaves the list empty instead of
        // keeping stale reminders.
        arrayList.clear();

        if (!(list == null || list.isEmpty())) {
            // Copy the new reminders into the list
            ArrayList<ReminderModel> arrayList2 = activity.remindersList;
            if(arrayList2 == null) { Intrinsics.throwUninitializedPropertyAccessException("remindersList"); throw null; }
            arrayList2.addAll(list);
        }
        // Runs even when nothing was copied, so an emptied list is redrawn too.
        activity.refreshList( false );
    }
}
