/*
 * Saves a search tag for SearchActivity when the observed Tag value arrives. An existing tag,
 * meaning one with an id of 1 or more, gets createdOn reset to the current time and is updated;
 * otherwise a new Tag is built from the tag text and the current time and then added. Both writes
 * are launched as coroutines in the TagViewModel's viewModelScope on the IO dispatcher, so
 * onChanged returns before the write finishes.
 */
package app.listeners;

import app.model.Tag;
import app.viewmodel.AddTagCoroutine;
import app.viewmodel.TagViewModel;
import app.viewmodel.UpdateTagCoroutine;
import com.zenmevex.homegardeningapp.activities.SearchActivity;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;

public final class TagSaveObserver implements Observer<Tag> {
    public final SearchActivity activity;
    public final String tag;

    @Override
    public final void onChanged(Tag tagModel) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(tag, "$tag");
        // An id below 1 is treated as not yet stored, so null or id 0 goes to the insert branch,
        // while for example id 3 updates that row.
        if (tagModel != null && tagModel.getId() >= 1) {
            // update
            tagModel.setCreatedOn(System.currentTimeMillis());
            TagViewModel tagViewModel = activity.tagViewModel;
            if (tagViewModel != null) {
                Intrinsics.checkNotNullParameter(tagModel, "tagModel");
                CoroutineScope scope = ViewModelKt.getViewModelScope(tagViewModel);
                // viewModelScope ties the write to the view model's lifetime, and Dispatchers.IO
                // keeps it off the main thread.
                BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new UpdateTagCoroutine(tagViewModel, tagModel, null));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tagViewModel");
                throw null;
            }
        } else {
            // insert
            TagViewModel tagViewModel = activity.tagViewModel;
            if (tagViewModel != null) {
                // The stored text comes from the tag string given to the constructor, not from the
                // emitted value.
                Tag newTag = new Tag(tag, System.currentTimeMillis());
                Intrinsics.checkNotNullParameter(newTag, "tagModel");
                CoroutineScope scope = ViewModelKt.getViewModelScope(tagViewModel);
                BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new AddTagCoroutine(tagViewModel, newTag, null));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tagViewModel");
                throw null;
            }
        }
    }

    public TagSaveObserver(SearchActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }
}
