/*
 * Replaces SearchActivity's tagsList with the observed tags and then has the activity redraw them
 * through refreshTags.
 */
package app.listeners;

import app.model.Tag;
import com.zenmevex.homegardeningapp.activities.SearchActivity;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class TagsListObserver implements Observer<List<Tag>> {
    public final SearchActivity activity;

    @Override
    public final void onChanged(List<Tag> tags) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // tagsList must be assigned before the first emission; otherwise
        // UninitializedPropertyAccessException is thrown and refreshTags does not run.
        ArrayList<Tag> tagsList = activity.tagsList;
        if (tagsList != null) {
            // Clearing before addAll makes the list hold exactly the latest emission; for example,
            // three old tags and two new ones leave two.
            tagsList.clear();
            tagsList = activity.tagsList;
            if (tagsList != null) {
                Boolean added = tagsList.addAll(tags);
                if (tags == null) {
                    added = null;
                }
                if (added == null) {
                    tagsList = activity.tagsList;
                    if (tagsList != null) {
                        tagsList.clear();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("tagsList");
                        throw null;
                    }
                }
                // refreshTags runs only after the list has been refilled, so the activity sees the
                // new contents.
                activity.refreshTags();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tagsList");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tagsList");
            throw null;
        }
    }

    public TagsListObserver(SearchActivity activity) {
        this.activity = activity;
    }
}
