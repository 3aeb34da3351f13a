package app.listeners;

import app.model.Tag;
import app.viewmodel.AddTagCoroutine;
import app.viewmodel.TagViewModel;
import app.viewmodel.UpdateTagCoroutine;
import com.zenmevex.homegardeningapp.activities.SearchActivity;

import b.a.j0;
import d.q.b0;
import e.k.a.a.i_2;
import g.j.b.j_2;

/**
 * Receives the stored tag for this name and either refreshes the existing row or inserts a new
 * one.
 */
public final class TagSaveObserver implements b0 {
    public final SearchActivity activity;
    public final String tag;

    @Override
    public final void a(Object o) {
        final SearchActivity activity = this.activity;
        final String tag = this.tag;
        final Tag tagModel = (Tag) o;
        final int noId = SearchActivity.NO_ID;
        j_2.e(activity, "this$0");
        j_2.e(tag, "$tag");
        // An id of 1 or more marks a stored tag; null or an id below 1 means none exists for this
        // name.
        if (tagModel != null && tagModel.getId() >= 1) {
            // update
            tagModel.setCreatedOn(System.currentTimeMillis());
            TagViewModel tagViewModel = activity.tagViewModel;
            if (tagViewModel != null) {
                j_2.e(tagModel, "tagModel");
                b.a.b0 scope = d.i.b.d_2.v(tagViewModel);
                j0 dispatchersInstance = j0.c;
                i_2.w(scope, j0.b_4, 0, new UpdateTagCoroutine(tagViewModel, tagModel, null), 2, null);
            } else {
                j_2.j("tagViewModel");
                // throw null raises NullPointerException when tagViewModel is not yet set; nothing
                // is saved.
                throw null;
            }
        } else {
            // insert
            TagViewModel tagViewModel = activity.tagViewModel;
            if (tagViewModel != null) {
                // The new tag takes the name this observer was built with and the current time.
                Tag newTag = new Tag(tag, System.currentTimeMillis());
                j_2.e(newTag, "tagModel");
                b.a.b0 scope = d.i.b.d_2.v(tagViewModel);
                j0 dispatchersInstance = j0.c;
                i_2.w(scope, j0.b_4, 0, new AddTagCoroutine(tagViewModel, newTag, null), 2, null);
            } else {
                j_2.j("tagViewModel");
                throw null;
            }
        }
    }

    public TagSaveObserver(SearchActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }
}
