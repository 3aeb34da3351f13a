/*
 * Click handler for a view on the category edit screen that grows the view to 125% over 100 ms.
 * When the scale-up finishes, it runs CategoryEditAnimator with the same view and activity as the
 * end action.
 */
package app.listeners;

import android.view.View;

import com.zenmevex.homegardeningapp.activities.CategoryEditActivity;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryEditAnimClickListener implements View.OnClickListener {
    public final CategoryEditActivity activity;

    public CategoryEditAnimClickListener(CategoryEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        view.animate().setDuration(100L).scaleX(1.25f).scaleY(1.25f).withEndAction(new
                CategoryEditAnimator(view, activity)).start();
    }
}
