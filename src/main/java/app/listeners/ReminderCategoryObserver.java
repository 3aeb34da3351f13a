/*
 * One-shot observer that takes the category for the reminder detail screen, stores it in
 * categoryModel and calls bindCategory.
 */
package app.listeners;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.zenmevex.homegardeningapp.activities.ReminderDetailActivity;
import app.model.CategoryModel;

public final class ReminderCategoryObserver implements Observer {
    public final LiveData categoryData;
    public final ReminderDetailActivity activity;

    @Override
    public final void onChanged(Object value) {
        CategoryModel category = (CategoryModel) value;
        // Only the first result is needed
        categoryData.removeObservers(activity);
        // Null or an id below 1 becomes a new default CategoryModel, so bindCategory never sees
        // null.
        activity.categoryModel = category == null || category.getId() < 1
                ? new CategoryModel() : category;
        activity.bindCategory();
    }

    public ReminderCategoryObserver(LiveData liveData, ReminderDetailActivity reminderDetailActivity) {
        this.categoryData = liveData;
        this.activity = reminderDetailActivity;
    }
}
