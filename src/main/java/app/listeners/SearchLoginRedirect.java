package app.listeners;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.zenmevex.homegardeningapp.activities.LoginActivity;
import com.zenmevex.homegardeningapp.activities.SearchActivity;

/**
 * Opens the login screen once the task completes, successful or not.
 */
public final class SearchLoginRedirect implements OnCompleteListener {
    public final SearchActivity searchActivity;

    @Override
    public final void onComplete(Task it) {
        Activity activity = this.searchActivity;
        activity.startActivity(new Intent(activity, LoginActivity.class));
        // Finish so Back does not return to the search screen.
        activity.finish();
    }

    public SearchLoginRedirect(SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }
}
