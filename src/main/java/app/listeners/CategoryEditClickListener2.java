/*
 * Click handler that asks the category edit activity to save the category; the clicked view is
 * ignored, so every view it is attached to triggers the same save.
 */
package app.listeners;

import android.view.View;

import com.zenmevex.homegardeningapp.activities.CategoryEditActivity;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryEditClickListener2 implements View.OnClickListener {
    public final CategoryEditActivity activity;

    public CategoryEditClickListener2(CategoryEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.saveCategory();
    }
}
