/*
 * Back-arrow handler for SearchActivity that sends the click through onBackPressed, so it acts
 * like the system back action.
 */
package app.listeners;

import android.view.View;

import com.zenmevex.homegardeningapp.activities.SearchActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SearchBackClickListener implements View.OnClickListener {
    public final SearchActivity activity;

    public SearchBackClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }
}
