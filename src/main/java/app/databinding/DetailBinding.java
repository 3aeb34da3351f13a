/*
 * Groups the detail screen's views under one root CoordinatorLayout: a floating action button, a
 * container, title and subtitle texts, a toolbar and a divider. It has no inflate of its own, so
 * whoever constructs it supplies every view, and the fields keep exactly those references.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class DetailBinding {
  public final CoordinatorLayout rootView;

  public final FloatingActionButton fab;

  public final CoordinatorLayout container;

  public final TextView subtitle;

  public final TextView title;

  public final Toolbar toolbar;

  public final View divider;

  public DetailBinding(CoordinatorLayout rootView, FloatingActionButton fab,
      CoordinatorLayout container, TextView subtitle, TextView title, Toolbar toolbar,
      View divider) {
    this.rootView = rootView;
    this.fab = fab;
    this.container = container;
    this.subtitle = subtitle;
    this.title = title;
    this.toolbar = toolbar;
    this.divider = divider;
  }
}
