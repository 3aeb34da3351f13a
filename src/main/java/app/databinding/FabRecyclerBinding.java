package app.databinding;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabRecyclerBinding {
  public final CoordinatorLayout rootView;

  public final FloatingActionButton create;

  public final FloatingActionButton fab;

  public final FloatingActionButton fab1;

  public final CoordinatorLayout fabRecycler;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  /**
   * create, fab and fab1 are all FloatingActionButton, and rootView and fabRecycler are both
   * CoordinatorLayout, so a swapped argument still compiles.
   */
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
  }
}
