/*
 * Handles a button of the search filter dialog by moving the pending filter into the current one,
 * then dismisses the dialog on every path.
 */
package app.listeners;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.zenmevex.homegardeningapp.activities.SearchActivity;

import kotlin.jvm.internal.Intrinsics;

// Event listener - search filter dialog
public final class SearchFilterDialogListener implements DialogInterface.OnClickListener {
    public final SearchActivity activity;

    public SearchFilterDialogListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(activity, "this$0");

        // Apply the chosen filter, searching again only when it changed
        if (Intrinsics.areEqual(activity.pendingFilter, "")) {
            // An empty pending filter maps to SearchActivity.ALL_CATEGORIES here.
            activity.currentFilter = SearchActivity.ALL_CATEGORIES;
        } else if (!TextUtils.equals(activity.currentFilter, activity.pendingFilter)) {
            // A non-empty filter equal to the current one skips both steps, so no new search
            // starts.
            activity.currentFilter = activity.pendingFilter;
            activity.applyFilter();
        }
        dialog.dismiss();
    }
}
