package app.databinding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Included rows are kept as their own binding objects, and every field is final and assigned once.
 */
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

  /**
   * topRow and bottomRow share a type, as do navigationPanel and sidePanel, and rootView and
   * innerLayout. Swapped arguments therefore compile without error.
   */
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
}
