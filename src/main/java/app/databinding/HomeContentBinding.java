/*
 * Binds the category editor layout: a fab, five included rows wrapped in their own binding types,
 * two LinearLayout panels, an inner CoordinatorLayout, a NestedScrollView and a Toolbar. inflate
 * builds everything in one constructor call through find. MainBinding uses the same find for its
 * own lookup-or-throw step.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenmevex.homegardeningapp.R;

public final class HomeContentBinding {
  public final CoordinatorLayout rootView;

  public final FloatingActionButton fab;

  public final HeaderRowBinding headerPanel;

  public final InfoRowBinding topRow;

  public final SectionRowBinding contentPanel;

  public final ActionRowBinding footerPanel;

  public final InfoRowBinding bottomRow;

  public final LinearLayout navigationPanel;

  public final LinearLayout sidePanel;

  public final CoordinatorLayout innerLayout;

  public final NestedScrollView scrollView;

  public final Toolbar toolbar;

  public HomeContentBinding(CoordinatorLayout rootView, FloatingActionButton fab,
      HeaderRowBinding headerPanel, InfoRowBinding topRow,
      SectionRowBinding contentPanel, ActionRowBinding footerPanel,
      InfoRowBinding bottomRow, LinearLayout navigationPanel,
      LinearLayout sidePanel, CoordinatorLayout innerLayout,
      NestedScrollView scrollView, Toolbar toolbar) {
    this.rootView = rootView;
    this.fab = fab;
    this.headerPanel = headerPanel;
    this.topRow = topRow;
    this.contentPanel = contentPanel;
    this.footerPanel = footerPanel;
    this.bottomRow = bottomRow;
    this.navigationPanel = navigationPanel;
    this.sidePanel = sidePanel;
    this.innerLayout = innerLayout;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  /**
   * Inflates the category editor's layout; each included row is bound from its include's root.
   */
  public static HomeContentBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_category_edit, null, false);
    // Java evaluates these arguments left to right, so a missing view is reported in this order,
    // fab before headerPanel and so on. Each include binding is built only after its root view has
    // been found.
    return new HomeContentBinding((CoordinatorLayout) rootView, find(rootView, R.id.fab),
        HeaderRowBinding.bind(find(rootView, R.id.headerPanel)),
        InfoRowBinding.bind(find(rootView, R.id.topRow)),
        SectionRowBinding.bind(find(rootView, R.id.contentPanel)),
        ActionRowBinding.bind(find(rootView, R.id.footerPanel)),
        InfoRowBinding.bind(find(rootView, R.id.bottomRow)),
        find(rootView, R.id.navigationPanel),
        find(rootView, R.id.sidePanel),
        find(rootView, R.id.innerLayout),
        find(rootView, R.id.scrollView),
        find(rootView, R.id.toolbar));
  }

  /**
   * Returns the view with this id under rootView, typed by the caller's target. The cast is
   * unchecked, so a view of a different class surfaces as ClassCastException where the result is
   * assigned. A missing view throws NullPointerException carrying the full resource name of id.
   */
  static <T extends View> T find(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
