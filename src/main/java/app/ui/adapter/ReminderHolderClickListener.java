/*
 * Forwards a click on a ReminderAdapter reminder row to the HoverListener's onReminderClicked,
 * with the row's root view and the full ReminderModel captured at construction.
 */
package app.ui.adapter;

import android.view.View;

import app.model.ReminderModel;
import app.ui.listener.HoverListener;

public final class ReminderHolderClickListener implements View.OnClickListener {
    public final HoverListener callbacks;
    public final ReminderAdapter.ReminderViewHolder holder;
    public final ReminderModel reminderModel;

    public ReminderHolderClickListener(HoverListener callbacks, ReminderAdapter.ReminderViewHolder holder, ReminderModel reminderModel){
        this.callbacks = callbacks;
        this.holder = holder;
        this.reminderModel = reminderModel;
    }

    @Override
    public final void onClick(View view) {

        View itemView = this.holder.itemView;
        this.callbacks.onReminderClicked(itemView, this.reminderModel);

    }
}
