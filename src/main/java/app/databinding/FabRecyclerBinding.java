/*
 * Binds the plant detail layout: three floating action buttons, a RecyclerView and a Toolbar
 * inside one root CoordinatorLayout. inflate looks up the views in a fixed order and either
 * returns a complete binding or throws NullPointerException naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenmevex.homegardeningapp.R;

public final class FabRecyclerBinding {
  public final CoordinatorLayout rootView;

  public final FloatingActionButton create;

  public final FloatingActionButton fab;

  public final FloatingActionButton fab1;

  public final CoordinatorLayout fabRecycler;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  /** fab1 (id fabFavorite) under the name the plant detail screen gives it: the My Garden toggle. */
  public final FloatingActionButton fabFavorite;

  public FabRecyclerBinding(CoordinatorLayout rootView,
      FloatingActionButton create, FloatingActionButton fab,
      FloatingActionButton fab1, CoordinatorLayout fabRecycler,
      RecyclerView recyclerView, Toolbar toolbar) {
    this.rootView = rootView;
    this.create = create;
    this.fab = fab;
    this.fab1 = fab1;
    this.fabRecycler = fabRecycler;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.fabFavorite = fab1;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /** The plant detail screen: create adds a reminder, fab adds a note, fab1 toggles My Garden. */
  public static FabRecyclerBinding inflate(LayoutInflater inflater) {
    // A null parent with false inflates the root detached, with no parent layout params.
    View rootView = inflater.inflate(R.layout.activity_plant_detail, null, false);
    int id;
    // For example, if create and fab exist but fabFavorite does not, id still holds
    // R.id.fabFavorite at the break, and the message ends with its full resource name in the form
    // package:id/fabFavorite.
    missingId: {
      id = R.id.create;
      FloatingActionButton create = rootView.findViewById(id);
      if (create == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fabFavorite;
      FloatingActionButton fab1 = rootView.findViewById(id);
      if (fab1 == null) {
        break missingId;
      }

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

      // The root is passed twice, so rootView and fabRecycler are the same CoordinatorLayout; a
      // layout whose root is some other type fails here with ClassCastException.
      return new FabRecyclerBinding((CoordinatorLayout) rootView, create, fab, fab1,
          (CoordinatorLayout) rootView, recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
