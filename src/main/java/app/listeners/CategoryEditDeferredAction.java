/*
 * Runnable that holds a category edit activity and hides that activity's keyboard when run, so the
 * call can be scheduled and made later.
 */
package app.listeners;

import com.zenmevex.homegardeningapp.activities.CategoryEditActivity;

public final class CategoryEditDeferredAction implements Runnable {
    public final CategoryEditActivity activity;

    @Override
    public final void run() {
        activity.hideKeyboard();
    }

    public CategoryEditDeferredAction(CategoryEditActivity categoryEditActivity) {
        this.activity = categoryEditActivity;
    }
}
