package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Fixed set of view references for a search screen. No field changes after construction.
 */
public final class SearchBarBinding {
  @NonNull
  public final CoordinatorLayout coordinatorRoot;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView iconStart;

  @NonNull
  public final CoordinatorLayout coordinatorContent;

  @NonNull
  public final RecyclerView listRecycler;

  @NonNull
  public final View viewEmpty;

  @NonNull
  public final View viewLoading;

  @NonNull
  public final View viewDivider;

  /**
   * rootView becomes coordinatorRoot. Arguments bind by position only, so same-typed parameters
   * (the two ImageViews, the Views) must come in declared order, or fields point at the wrong
   * views.
   */
  public SearchBarBinding(@NonNull CoordinatorLayout rootView, @NonNull EditText searchInput,
      @NonNull ImageView iconEnd, @NonNull ImageView iconStart,
      @NonNull CoordinatorLayout coordinatorContent, @NonNull RecyclerView listRecycler,
      @NonNull LinearLayout rootLayout, @NonNull View viewEmpty, @NonNull View viewLoading,
      @NonNull View viewDivider) {
    this.coordinatorRoot = rootView;
    this.searchInput = searchInput;
    this.iconStart = iconStart;
    this.coordinatorContent = coordinatorContent;
    this.listRecycler = listRecycler;
    this.viewEmpty = viewEmpty;
    this.viewLoading = viewLoading;
    this.viewDivider = viewDivider;
  }
}
