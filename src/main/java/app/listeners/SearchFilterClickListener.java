package app.listeners;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertController;

import com.zenmevex.homegardeningapp.activities.SearchActivity;
import g.j.b.j_2;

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
        SearchActivity activity = SearchFilterClickListener.this.activity;
        int noId = SearchActivity.NO_ID;
        j_2.e(activity, "this$0");
        String[] array;
        int selection = 0;
        d.b.b.e_2.a builder = new d.b.b.e_2.a(activity);
        builder.a.d = "Filter by Category!";
        builder.a.m = true;
        // Index 0 is always "All (no filter)", so the list is never empty. Each category sits one
        // position later than in categoriesList.
        List list = new ArrayList();
        list.add("All (no filter)");
        ArrayList<String> categories = activity.categoriesList;
        if (categories == null) {
            j_2.j("categoriesList");
            throw null;
        }

        list.addAll(categories);
        int lastIndex = list.size() - 1;
        if (lastIndex >= 0) {
            int index = 0;
            // The first entry equal to selectedCategory wins. When nothing matches, selection
            // stays 0, which is the "All" entry.
            while(true) {
                int next = index + 1;
                Object element = list.get(index);
                j_2.d(element, "list[i]");
                String item = (String)element;
                if (j_2.a(activity.selectedCategory, item)) {
                    selection = index;
                    break;
                }

                if (next > lastIndex) {
                    break;
                }

                index = next;
            }
        }


        // The array keeps the same order as list, so a dialog index maps straight to a category
        // name or to "All".
        array = new String[list.size()];
        array = (String[])list.toArray(array);

        // The item listener gets the same array, so it can resolve the chosen index to its name.
        SearchCategoryClickListener itemSelectedListener = new SearchCategoryClickListener(activity, array);
        AlertController.b_2 params = builder.a;
        params.p = array;
        params.r = itemSelectedListener;
        params.u = selection;
        params.t = true;
        SearchFilterDialogListener applyListener = new SearchFilterDialogListener(activity);
        params = builder.a;
        params.g = "Apply";
        params.h = applyListener;
        // Cancel reuses the shared dismiss listener and carries no per-dialog state.
        DismissDialogListener cancelListener = DismissDialogListener.instance;
        params.i = "Cancel";
        params.j = cancelListener;
        Dialog editDialog = builder.a();
        j_2.d(editDialog, "builder.create()");
        editDialog.show();
    }
}
