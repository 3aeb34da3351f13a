/*
 * Receives an integer count and stores it on CategoriesActivity; nothing is redrawn here, so other
 * code must read categoryCount afterwards.
 */
package app.listeners;

import com.zenmevex.homegardeningapp.activities.CategoriesActivity;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Copies the observed item count into categoryCount.
 */
public final class CategoryCountObserver implements Observer<Integer> {
    public final CategoriesActivity activity;

    @Override
    public final void onChanged(Integer o) {
        final CategoriesActivity activity = this.activity;
        final Integer noItems = (Integer) o;
        final int noId = CategoriesActivity.NO_ID;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A null emission is treated like zero, so categoryCount becomes 0 for both null and 0,
        // while for example 7 stores 7.
        boolean numItems = noItems == null || noItems.intValue() == 0;
        int count = 0;
        if (!numItems) {
            Intrinsics.checkNotNullExpressionValue(noItems, "noItems");
            count = noItems;
        }
        activity.categoryCount = count;
    }

    public CategoryCountObserver(CategoriesActivity activity) {
        this.activity = activity;
    }
}
