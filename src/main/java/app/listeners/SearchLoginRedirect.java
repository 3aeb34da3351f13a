/*
 * Runs when a Play services task completes on the search screen. It opens the login screen and
 * finishes the search screen so back navigation does not return to it, whatever the task's result.
 */
package app.listeners;

import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.zenmevex.homegardeningapp.activities.LoginActivity;
import com.zenmevex.homegardeningapp.activities.SearchActivity;

public final class SearchLoginRedirect implements OnCompleteListener {
    public final SearchActivity searchActivity;

    @Override
    public final void onComplete(Task task) {
        searchActivity.startActivity(new Intent(searchActivity, LoginActivity.class));
        searchActivity.finish();
    }

    public SearchLoginRedirect(SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }
}
