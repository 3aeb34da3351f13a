/*
 * Holds direct references to the views of one item layout, supplied by a caller that already has
 * each view, so code can reach them without repeated lookups.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ContainerItemBinding {
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView textTitle;

  /**
   * The root passed in is kept as rootFrame, which getRoot returns unchanged.
   */
  public ContainerItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconImage,
      @NonNull LinearLayout containerLayout, @NonNull TextView textTitle) {
    this.rootFrame = rootView;
    this.containerLayout = containerLayout;
    this.textTitle = textTitle;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootFrame;
  }
}
