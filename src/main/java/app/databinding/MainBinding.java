/*
 * Binds the plant editor layout: a fab, two header rows, eleven info rows, a section row and an
 * action row, with each included row wrapped in its own binding type, plus two LinearLayouts, a
 * CoordinatorLayout, a NestedScrollView and a Toolbar. inflate reuses HomeContentBinding.find, so
 * each of its 21 lookups either succeeds or throws NullPointerException naming the missing id. The
 * constructor only stores references and never reads or changes the views.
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

public final class MainBinding {
  public final CoordinatorLayout rootView;

  public final FloatingActionButton fab;

  public final HeaderRowBinding header1;

  public final HeaderRowBinding header2;

  public final InfoRowBinding row1;

  public final InfoRowBinding row2;

  public final InfoRowBinding row3;

  public final SectionRowBinding section;

  public final InfoRowBinding row4;

  public final ActionRowBinding actionRow;

  public final InfoRowBinding row5;

  public final InfoRowBinding row6;

  public final InfoRowBinding row7;

  public final InfoRowBinding row8;

  public final InfoRowBinding row9;

  public final InfoRowBinding row10;

  public final InfoRowBinding row11;

  public final LinearLayout container;

  public final LinearLayout content;

  /**
   * Found through R.id.coordinatorLayout rather than taken from the root cast. findViewById also
   * checks the root itself, so this may be the same object as rootView or a nested view.
   */
  public final CoordinatorLayout coordinatorLayout;

  public final NestedScrollView scrollView;

  public final Toolbar toolbar;

  public MainBinding(CoordinatorLayout rootView, FloatingActionButton fab,
      HeaderRowBinding header1, HeaderRowBinding header2, InfoRowBinding row1,
      InfoRowBinding row2, InfoRowBinding row3, SectionRowBinding section,
      InfoRowBinding row4, ActionRowBinding actionRow, InfoRowBinding row5,
      InfoRowBinding row6, InfoRowBinding row7, InfoRowBinding row8, InfoRowBinding row9,
      InfoRowBinding row10, InfoRowBinding row11, LinearLayout container,
      LinearLayout content, CoordinatorLayout coordinatorLayout,
      NestedScrollView scrollView, Toolbar toolbar) {
    this.rootView = rootView;
    this.fab = fab;
    this.header1 = header1;
    this.header2 = header2;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.section = section;
    this.row4 = row4;
    this.actionRow = actionRow;
    this.row5 = row5;
    this.row6 = row6;
    this.row7 = row7;
    this.row8 = row8;
    this.row9 = row9;
    this.row10 = row10;
    this.row11 = row11;
    this.container = container;
    this.content = content;
    this.coordinatorLayout = coordinatorLayout;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  /**
   * Inflates the plant editor's layout; each included row is bound from its include's root.
   */
  public static MainBinding inflate(LayoutInflater inflater) {
    // Inflated without a parent, so the root has no parent layout params until it is added to one.
    View root = inflater.inflate(R.layout.activity_plant_edit, null, false);
    // Arguments are evaluated left to right, so if both row5 and row9 are missing the error names
    // row5. Each include binding is created only after its root has been found.
    return new MainBinding((CoordinatorLayout) root, HomeContentBinding.find(root, R.id.fab),
        HeaderRowBinding.bind(HomeContentBinding.find(root, R.id.header1)),
        HeaderRowBinding.bind(HomeContentBinding.find(root, R.id.header2)),
        InfoRowBinding.bind(HomeContentBinding.find(root, R.id.row1)),
        InfoRowBinding.bind(HomeContentBinding.find(root, R.id.row2)),
        InfoRowBinding.bind(HomeContentBinding.find(root, R.id.row3)),
        SectionRowBinding.bind(HomeContentBinding.find(root, R.id.section)),
        InfoRowBinding.bind(HomeContentBinding.find(root, R.id.row4)),
        ActionRowBinding.bind(HomeContentBinding.find(root, R.id.actionRow)),
        InfoRowBinding.bind(HomeContentBinding.find(root, R.id.row5)),
        InfoRowBinding.bind(HomeContentBinding.find(root, R.id.row6)),
        InfoRowBinding.bind(HomeContentBinding.find(root, R.id.row7)),
        InfoRowBinding.bind(HomeContentBinding.find(root, R.id.row8)),
        InfoRowBinding.bind(HomeContentBinding.find(root, R.id.row9)),
        InfoRowBinding.bind(HomeContentBinding.find(root, R.id.row10)),
        InfoRowBinding.bind(HomeContentBinding.find(root, R.id.row11)),
        HomeContentBinding.find(root, R.id.container),
        HomeContentBinding.find(root, R.id.content),
        HomeContentBinding.find(root, R.id.coordinatorLayout),
        HomeContentBinding.find(root, R.id.scrollView),
        HomeContentBinding.find(root, R.id.toolbar));
  }
}
