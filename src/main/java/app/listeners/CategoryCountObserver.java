package app.listeners;

import com.zenmevex.homegardeningapp.activities.CategoriesActivity;

import d.q.b0;
import g.j.b.j_2;

/**
 * Copies the observed item count into gridColumns.
 */
public final class CategoryCountObserver implements b0 {
    public final CategoriesActivity activity;

    @Override
    public final void a(Object o) {
        final CategoriesActivity activity = this.activity;
        final Integer noItems = (Integer) o;
        final int noId = CategoriesActivity.NO_ID;
        j_2.e(activity, "this$0");
        // Null and 0 both give 0; any other value is used as is, negatives included.
        boolean numItems = noItems == null || noItems.intValue() == 0;
        int count = 0;
        if (!numItems) {
            j_2.d(noItems, "noItems");
            count = noItems;
        }
        activity.gridColumns = count;
    }

    public CategoryCountObserver(CategoriesActivity activity) {
        this.activity = activity;
    }
}
