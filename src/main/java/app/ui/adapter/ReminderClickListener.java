/*
 * Forwards a click on a reminder row to the tap listener. It passes the root view of the
 * HomeAdapter reminder holder and the ReminderModel captured when the listener was built.
 */
package app.ui.adapter;

import android.view.View;

import app.model.ReminderModel;
import app.ui.listener.TapListener;

public final class ReminderClickListener implements View.OnClickListener {
    public final TapListener callBacks;
    public final HomeAdapter.ReminderViewHolder holder;
    public final ReminderModel reminderModel;

    public ReminderClickListener(TapListener tapListener, HomeAdapter.ReminderViewHolder reminderViewHolder, ReminderModel reminderModel) {
        this.callBacks = tapListener;
        this.holder = reminderViewHolder;
        this.reminderModel = reminderModel;
    }

    @Override
    public final void onClick(View view) {
        // The holder's root view is reported in place of the clicked child view passed to onClick.
        View itemView = this.holder.itemView;
        this.callBacks.onReminderClicked(itemView, this.reminderModel);
    }
}
