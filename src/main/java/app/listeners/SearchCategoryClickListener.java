/*
 * Handles a choice in the search screen's category dialog. The clicked index picks a string from
 * data, which is stored on the activity as both selectedCategory and pendingFilter.
 */
package app.listeners;

import android.content.DialogInterface;

import com.zenmevex.homegardeningapp.activities.SearchActivity;

import java.util.Objects;

public final class SearchCategoryClickListener implements DialogInterface.OnClickListener {
    public final SearchActivity searchActivity;
    public final String[] data;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which must be a valid index into data; a null entry throws at requireNonNull before
        // either field changes.
        String category = data[which];
        Objects.requireNonNull(category);
        searchActivity.selectedCategory = category;
        // Apply reads pendingFilter, so the choice is handed over there as well.
        searchActivity.pendingFilter = category;
    }

    public SearchCategoryClickListener(SearchActivity searchActivity, String[] data) {
        this.searchActivity = searchActivity;
        this.data = data;
    }
}
