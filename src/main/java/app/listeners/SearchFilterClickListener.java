/*
 * Builds and shows the category filter dialog for SearchActivity. The choices are
 * SearchActivity.ALL_CATEGORIES followed by the activity's categoriesList, which
 * SearchCategoriesObserver fills. The entry equal to selectedCategory is preselected. Choosing an
 * item goes to SearchCategoryClickListener with the item array, Apply goes to
 * SearchFilterDialogListener, and Cancel goes to the shared DismissDialogListener.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zenmevex.homegardeningapp.activities.SearchActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class SearchFilterClickListener implements View.OnClickListener {
    public final SearchActivity activity;

    public SearchFilterClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    // Shows a single-choice dialog of categories with the current filter preselected.
    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        String[] items;
        // Stays 0, the all-categories entry, when selectedCategory matches nothing, for example
        // when it is null.
        int selection = 0;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Filter by Category!");
        builder.setCancelable(true);
        List list = new ArrayList();
        list.add(SearchActivity.ALL_CATEGORIES);
        ArrayList<String> categories = activity.categoriesList;
        if (categories == null) {
            Intrinsics.throwUninitializedPropertyAccessException("categoriesList");
            throw null;
        }

        // categoriesList must be set, or an uninitialized-property error is thrown before the
        // dialog is built.
        list.addAll(categories);
        int lastIndex = list.size() - 1;
        // ALL_CATEGORIES is always added first, so lastIndex is at least 0 and the loop runs at
        // least once.
        if (lastIndex >= 0) {
            int index = 0;
            while(true) {
                int next = index + 1;
                Object element = list.get(index);
                Intrinsics.checkNotNullExpressionValue(element, "list[i]");
                String item = (String)element;
                // The first match wins. For example, with choices [all, Herbs, Fruits] and
                // selectedCategory "Fruits", the loop stops with selection 2.
                if (Intrinsics.areEqual(activity.selectedCategory, item)) {
                    selection = index;
                    break;
                }

                if (next > lastIndex) {
                    break;
                }

                index = next;
            }
        }


        items = new String[list.size()];
        // The same array goes to the dialog and to the item listener, so a clicked index maps to
        // the same string in both.
        items = (String[])list.toArray(items);

        SearchCategoryClickListener itemSelectedListener = new SearchCategoryClickListener(activity, items);
        builder.setSingleChoiceItems(items, selection, itemSelectedListener);
        SearchFilterDialogListener applyListener = new SearchFilterDialogListener(activity);
        builder.setPositiveButton("Apply", applyListener);
        DismissDialogListener cancelListener = DismissDialogListener.instance;
        builder.setNegativeButton("Cancel", cancelListener);
        Dialog filterDialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(filterDialog, "builder.create()");
        filterDialog.show();
    }
}
