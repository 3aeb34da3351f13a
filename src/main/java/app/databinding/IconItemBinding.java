/*
 * Bundles the root FrameLayout of an icon item with its image, progress bar, title and click view,
 * all passed in already found, so callers reach them as final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

public final class IconItemBinding {
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View viewClick;

  public IconItemBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView iconImage,
      @NonNull ProgressBar progressBar, @NonNull TextView textTitle,
      @NonNull View viewClick) {
    this.rootFrame = rootView;
    this.iconImage = iconImage;
    this.progressBar = progressBar;
    this.textTitle = textTitle;
    this.viewClick = viewClick;
  }

  /**
   * Returns the FrameLayout passed to the constructor as rootView.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootFrame;
  }
}
