/*
 * Binds the activity_search layout under a CoordinatorLayout root: a search EditText, start and
 * end icons, a nested CoordinatorLayout, a RecyclerView, and empty, loading and divider views.
 * inflate builds the tree without a parent and passes it to bind. bind looks up nine ids in a
 * fixed order, then either constructs the holder or throws naming the first id not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmevex.homegardeningapp.R;

public final class SearchBarBinding {
  @NonNull
  public final CoordinatorLayout coordinatorRoot;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView iconStart;

  /** The search bar's end icon: speech input while the field is empty, clear otherwise. */
  @NonNull
  public final ImageView iconEnd;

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

  public SearchBarBinding(@NonNull CoordinatorLayout rootView, @NonNull EditText searchInput,
      @NonNull ImageView iconEnd, @NonNull ImageView iconStart,
      @NonNull CoordinatorLayout coordinatorContent, @NonNull RecyclerView listRecycler,
      @NonNull LinearLayout rootLayout, @NonNull View viewEmpty, @NonNull View viewLoading,
      @NonNull View viewDivider) {
    this.coordinatorRoot = rootView;
    this.searchInput = searchInput;
    this.iconStart = iconStart;
    this.iconEnd = iconEnd;
    this.coordinatorContent = coordinatorContent;
    this.listRecycler = listRecycler;
    this.viewEmpty = viewEmpty;
    this.viewLoading = viewLoading;
    this.viewDivider = viewDivider;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return coordinatorRoot;
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container and is not
    // attached.
    return bind(inflater.inflate(R.layout.activity_search, null, false));
  }

  /** The root must be a CoordinatorLayout holding every id below. */
  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.editTextSearch;
      EditText searchInput = rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      // The end icon comes from imageViewVoice and the start icon from imageViewBack. The
      // constructor lists iconEnd before iconStart, and the call below keeps that order.
      id = R.id.imageViewVoice;
      ImageView iconEnd = rootView.findViewById(id);
      if (iconEnd == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      ImageView iconStart = rootView.findViewById(id);
      if (iconStart == null) {
        break missingId;
      }

      // findViewById also matches the root itself, so this resolves to the root whenever the root
      // carries the coordinatorLayout id.
      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorContent = rootView.findViewById(id);
      if (coordinatorContent == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView listRecycler = rootView.findViewById(id);
      if (listRecycler == null) {
        break missingId;
      }

      // A missing linearLayout also makes bind throw, so the layout must contain it.
      id = R.id.linearLayout;
      LinearLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.viewEmpty;
      View viewEmpty = rootView.findViewById(id);
      if (viewEmpty == null) {
        break missingId;
      }

      // The loading view is found by progress_bar but typed as a plain View, so any view class
      // with that id is accepted.
      id = R.id.progress_bar;
      View viewLoading = rootView.findViewById(id);
      if (viewLoading == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      return new SearchBarBinding((CoordinatorLayout) rootView, searchInput, iconEnd, iconStart,
          coordinatorContent, listRecycler, rootLayout, viewEmpty, viewLoading, viewDivider);
    }
    // For example, a layout lacking viewEmpty but containing the six ids checked before it
    // produces a message naming viewEmpty's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
