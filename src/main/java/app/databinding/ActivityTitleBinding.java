package app.databinding;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Fields are final and set only in the constructor, which checks none of them for null.
 */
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
}
