/*
 * Groups a root FrameLayout with a JustifiedTextView and a plain title TextView, all handed in by
 * the caller and kept as final fields.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.codesgood.views.JustifiedTextView;

public final class JustifiedItemBinding2 {
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final JustifiedTextView textJustified;

  @NonNull
  public final TextView textTitle;

  public JustifiedItemBinding2(@NonNull FrameLayout rootView, @NonNull ImageView iconImage,
      @NonNull JustifiedTextView textJustified, @NonNull TextView textTitle) {
    this.rootFrame = rootView;
    this.textJustified = textJustified;
    this.textTitle = textTitle;
  }

  /**
   * Returns the rootView argument kept as rootFrame.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootFrame;
  }
}
