/*
 * Binds the simple list layout: a RecyclerView and a Toolbar inside a root CoordinatorLayout.
 * inflate inflates activity_list_simple detached, looks up the two required views and throws
 * NullPointerException naming whichever id it finds missing first.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmevex.homegardeningapp.R;

public final class SimpleListBinding {
  public final CoordinatorLayout rootView;

  public final CoordinatorLayout coordinatorLayout;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  /** The coordinator layout under the name the list screens give it (snackbar anchor). */
  public final CoordinatorLayout contentLayout;

  /** The same coordinator layout under the name the settings and plants screens give it. */
  public final CoordinatorLayout mainContent;

  public SimpleListBinding(CoordinatorLayout rootView,
      CoordinatorLayout coordinatorLayout, RecyclerView recyclerView,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.contentLayout = coordinatorLayout;
    // rootView, coordinatorLayout, contentLayout and mainContent all end up pointing at the one
    // inflated root.
    this.mainContent = coordinatorLayout;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static SimpleListBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_list_simple, null, false);
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // before either id is checked.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      // For example, with recyclerView present and toolbar absent, id is R.id.toolbar at the break
      // and the message names it.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new SimpleListBinding((CoordinatorLayout) rootView, coordinatorLayout, recyclerView,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
