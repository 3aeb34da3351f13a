/*
 * Holds the title screen's root CoordinatorLayout, its title TextView and its Toolbar, and builds
 * them by inflating activity_title without a parent. inflate looks up each required view in turn
 * and throws NullPointerException naming the first id it cannot find.
 */
package app.databinding;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.zenmevex.homegardeningapp.R;
import android.view.View;
import android.view.LayoutInflater;

public final class ActivityTitleBinding {
  public final CoordinatorLayout rootView;

  public final TextView title;

  public final Toolbar toolbar;

  public ActivityTitleBinding(CoordinatorLayout rootView,
      CoordinatorLayout coordinatorLayout, TextView title,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.title = title;
    this.toolbar = toolbar;
  }

  public static ActivityTitleBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_title, null, false);
    int id;
    // Each lookup sets id before searching, so when a view is missing the break leaves id naming
    // that view for the message below.
    missingId: {
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.textViewTitle;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityTitleBinding((CoordinatorLayout) rootView, coordinatorLayout, title, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
