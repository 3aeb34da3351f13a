/*
 * Click handler that sends any click to the activity's saveCategory, whichever view was clicked.
 */
package app.listeners;

import android.view.View;

import com.zenmevex.homegardeningapp.activities.CategoryEditActivity;

public final class CategoryEditClickListener(val activity: CategoryEditActivity)
    : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.saveCategory()
    }
}
