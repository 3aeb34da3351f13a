/*
 * Keeps the views of a CoordinatorLayout-rooted screen as final fields set once by the caller: a
 * floating action button, a second CoordinatorLayout, four stored text views, a toolbar and three
 * plain views. No lookups happen here, so every reference must already be resolved when the
 * constructor runs.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ScreenHeaderBinding {
  @NonNull
  public final CoordinatorLayout coordinatorRoot;

  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final CoordinatorLayout coordinatorContent;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textCount;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewOverlay;

  @NonNull
  public final View viewSpacer;

  /**
   * Six consecutive TextView parameters share one type, so the compiler cannot catch a swapped
   * order. Callers must pass title, label, subtitle, status, count and hint in exactly this
   * sequence, and the same holds for the three trailing View parameters.
   */
  public ScreenHeaderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fabAdd, @NonNull CoordinatorLayout coordinatorContent,
      @NonNull TextView textTitle, @NonNull TextView textLabel, @NonNull TextView textSubtitle,
      @NonNull TextView textStatus, @NonNull TextView textCount, @NonNull TextView textHint,
      @NonNull Toolbar toolbar, @NonNull View viewDivider, @NonNull View viewOverlay,
      @NonNull View viewSpacer) {
    this.coordinatorRoot = rootView;
    this.fabAdd = fabAdd;
    this.coordinatorContent = coordinatorContent;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.textStatus = textStatus;
    this.textCount = textCount;
    this.toolbar = toolbar;
    this.viewDivider = viewDivider;
    this.viewOverlay = viewOverlay;
    this.viewSpacer = viewSpacer;
  }
}
