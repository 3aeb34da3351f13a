/*
 * Holds a root LinearLayout with its icon, progress bar and title, all given by the caller, as
 * final fields with no lookup logic.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ProgressItemBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textTitle;

  public ProgressItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
      @NonNull ProgressBar progressBar, @NonNull TextView textTitle) {
    this.rootLayout = rootView;
    this.iconImage = iconImage;
    this.progressBar = progressBar;
    this.textTitle = textTitle;
  }

  /**
   * Returns the LinearLayout stored from the rootView argument.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }
}
