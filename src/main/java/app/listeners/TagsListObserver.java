package app.listeners;

import app.model.Tag;
import com.zenmevex.homegardeningapp.activities.SearchActivity;

import java.util.ArrayList;
import java.util.List;

import d.q.b0;
import g.j.b.j_2;

/**
 * Keeps activity.tagsList in step with the observed tags and refreshes the tag display on each
 * emission.
 */
public final class TagsListObserver implements b0 {
    public final SearchActivity activity;

    @Override
    public final void a(Object o) {
        final SearchActivity activity = this.activity;
        final List noTags = (List) o;
        final int noId = SearchActivity.NO_ID;
        j_2.e(activity, "this$0");
        ArrayList<Tag> tagsList = activity.tagsList;
        if (tagsList != null) {
            // Cleared first so each emission replaces the contents instead of appending
            // duplicates.
            tagsList.clear();
            ArrayList<Tag> tagsList2 = activity.tagsList;
            if (tagsList2 != null) {
                Boolean tagsData = tagsList2.addAll(noTags);
                if (noTags == null) {
                    tagsData = null;
                }
                if (tagsData == null) {
                    ArrayList<Tag> tagsList3 = activity.tagsList;
                    if (tagsList3 != null) {
                        tagsList3.clear();
                    } else {
                        j_2.j("tagsList");
                        throw null;
                    }
                }
                // Runs after the list holds the new contents.
                activity.refreshTags();
            } else {
                j_2.j("tagsList");
                throw null;
            }
        } else {
            // throw null raises NullPointerException when tagsList is not yet set.
            j_2.j("tagsList");
            throw null;
        }
    }

    public TagsListObserver(SearchActivity activity) {
        this.activity = activity;
    }
}
