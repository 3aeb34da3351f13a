/*
 * Reports a click on a DetailListAdapter reminder row to the ValueListener, passing the row's root
 * view and the reminder's id rather than the ReminderModel.
 */
package app.ui.adapter;

import android.view.View;

import app.model.ReminderModel;
import app.ui.listener.ValueListener;

public final class ReminderClickListener2 implements View.OnClickListener {
    public final ValueListener callbacks;
    public final DetailListAdapter.ReminderViewHolder holder;
    public final ReminderModel reminderModel;

    public ReminderClickListener2(ValueListener callbacks, DetailListAdapter.ReminderViewHolder holder, ReminderModel reminderModel){
        this.callbacks = callbacks;
        this.holder = holder;
        this.reminderModel = reminderModel;
    }

    @Override
    public final void onClick(View view) {

        View itemView = this.holder.itemView;
        this.callbacks.onReminderClicked(itemView, this.reminderModel.getId());

    }
}
