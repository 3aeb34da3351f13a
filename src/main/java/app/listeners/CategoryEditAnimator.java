/*
 * Finishes a press animation on a category edit view. It scales the view back to full size over
 * 100 ms and only then hands the same view to CategoryEditClickListener2 to run the click action.
 */
package app.listeners;

import android.view.View;

import com.zenmevex.homegardeningapp.activities.CategoryEditActivity;

public final class CategoryEditAnimator implements Runnable {

    public final View view;
    public final CategoryEditActivity activity;

    public CategoryEditAnimator(final View view, final CategoryEditActivity categoryEditActivity) {
        this.view = view;
        this.activity = categoryEditActivity;
    }

    @Override
    public final void run() {
        // withEndAction holds back the click until the scale-back completes, and the listener
        // receives the animated view itself.
        this.view.animate().setDuration(100L).scaleX(1.0F).scaleY(1.0F)
                .withEndAction(() -> new CategoryEditClickListener2(this.activity).onClick(this.view)).start();
    }

}
