/*
 * Keeps a caller-supplied root FrameLayout, a LinearLayout and a title TextView as final fields,
 * so they need no further lookup.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class InfoCardBinding {
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView textTitle;

  public InfoCardBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconImage,
      @NonNull LinearLayout containerLayout, @NonNull TextView textTitle) {
    this.rootFrame = rootView;
    this.containerLayout = containerLayout;
    this.textTitle = textTitle;
  }

  /**
   * Gives back the rootView argument stored at construction.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootFrame;
  }
}
