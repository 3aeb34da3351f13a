/*
 * Binds the list-with-fab layout: a root CoordinatorLayout, one floating action button, a
 * RecyclerView and a Toolbar. inflate inflates activity_list_fab detached, checks each required id
 * in order and throws NullPointerException naming the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenmevex.homegardeningapp.R;

public final class ListFabBinding {
  public final CoordinatorLayout rootView;

  public final FloatingActionButton fab;

  public final CoordinatorLayout coordinatorLayout;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  public ListFabBinding(CoordinatorLayout rootView, FloatingActionButton fab,
      CoordinatorLayout coordinatorLayout, RecyclerView recyclerView,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.fab = fab;
    this.coordinatorLayout = coordinatorLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ListFabBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_list_fab, null, false);
    int id;
    missingId: {
      // The button's layout id is fabList, although the field is named fab.
      id = R.id.fabList;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      // The root itself serves as coordinatorLayout, so no lookup is needed. The cast runs after
      // the fab check, so a root of another type fails with ClassCastException only once fabList
      // has been found.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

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

      return new ListFabBinding(coordinatorLayout, fab, coordinatorLayout, recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
