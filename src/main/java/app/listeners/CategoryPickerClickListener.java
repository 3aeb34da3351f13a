/*
 * Opens a single-choice dialog that lists the titles of the plant edit activity's categories in
 * list order, with the category currently shown already ticked. The chosen row goes to
 * PlantNameDialogClickListener together with the same title array.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zenmevex.homegardeningapp.activities.PlantEditActivity;
import app.databinding.MainBinding;
import app.model.CategoryModel;

import java.util.ArrayList;

public final class CategoryPickerClickListener implements View.OnClickListener {
    public final PlantEditActivity activity;

    @Override
    public final void onClick(View view) {
        ArrayList<String> titles = new ArrayList<>();
        for (CategoryModel category : activity.categoriesList) {
            titles.add(category.getTitle());
        }
        MainBinding binding = activity.binding;
        // Preselect the category that is currently shown
        int selectedIndex = titles.indexOf(binding.section.textDetail.getText().toString());
        String[] items = new String[titles.size()];
        titles.toArray(items);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Select Category!");
        builder.setCancelable(true);
        // The listener gets the very array that is shown, so a clicked position maps straight to
        // its title.
        PlantNameDialogClickListener listener = new PlantNameDialogClickListener(items, activity);
        builder.setSingleChoiceItems(items, selectedIndex, listener);
        builder.create().show();
    }

    public CategoryPickerClickListener(PlantEditActivity plantEditActivity) {
        this.activity = plantEditActivity;
    }
}
