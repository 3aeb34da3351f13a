/*
 * On click, saves the reminder first and then shares text built from the plant title and detail
 * views in the form "<title> from <detail>".
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.zenmevex.homegardeningapp.activities.ReminderDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ReminderShareClickListener implements View.OnClickListener {
    public final ReminderDetailActivity activity;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // saveReminder runs before any text is read, so the reminder is saved even if a view check
        // below throws; for example, title "Basil" and detail "Herbs" give "Basil from Herbs".
        activity.saveReminder();
        StringBuilder shareText = new StringBuilder();
        TextView titleView = activity.textViewPlantTitle;
        // Both textViewPlantTitle and textViewPlantDetail must already be assigned; if either is
        // null, UninitializedPropertyAccessException is thrown and nothing is shared.
        if (titleView != null) {
            shareText.append(titleView.getText()).append(" from ");
            TextView detailView = activity.textViewPlantDetail;
            if (detailView != null) {
                shareText.append(detailView.getText());
                activity.shareReminder(shareText.toString());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("textViewPlantDetail");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("textViewPlantTitle");
            throw null;
        }
    }

    public ReminderShareClickListener(ReminderDetailActivity activity) {
        this.activity = activity;
    }
}
