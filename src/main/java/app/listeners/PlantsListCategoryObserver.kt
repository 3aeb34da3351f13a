/*
 * Applies the category shown by the plants list. A null category closes the screen. Otherwise the
 * category becomes the activity's model, and the edit item and title are updated.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.zenmevex.homegardeningapp.activities.PlantsListActivity;

import app.model.CategoryModel;

public final class PlantsListCategoryObserver(val activity: PlantsListActivity) : Observer<CategoryModel> {

    override fun onChanged(category: CategoryModel?) {
        with(activity) {
            if (category == null) onBackPressed() else {
                categoryModel = category
                // Visible only when the title is not empty and the userId is not "user_id_all".
                editMenuItem?.isVisible = category.title.isNotEmpty()
                        && categoryModel.userId != "user_id_all"
                updateTitle()
            }
        }
    }
}
