/*
 * Receives the category loaded for the note detail screen. It keeps the observed LiveData so it
 * can detach from it after the first value, then stores the result on the activity and refreshes
 * the display.
 */
package app.listeners;

import androidx.lifecycle.LiveData;

import app.model.CategoryModel;
import com.zenmevex.homegardeningapp.activities.NoteDetailActivity;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

public final class CategoryObserver implements Observer<CategoryModel> {
    public final LiveData liveData;
    public final NoteDetailActivity activity;

    public CategoryObserver(LiveData liveData, NoteDetailActivity activity) {
        this.liveData = liveData;
        this.activity = activity;
    }

    /**
     * Stores the loaded category, or an empty one when none was found.
     */
    @Override
    public final void onChanged(CategoryModel category) {
        Intrinsics.checkNotNullParameter(liveData, "$categoryObserver");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Removing the activity's observers from this LiveData makes the load one-shot, so later
        // changes to the category are not shown here.
        liveData.removeObservers(activity);
        // An id below 1, for example 0, counts as not found and is replaced by a new
        // CategoryModel, so activity.category is never null afterwards.
        activity.category = category == null || category.getId() < 1 ? new CategoryModel() : category;
        activity.showPlantAndCategory();
    }

}
