/*
 * Keeps two MotionLayout references from the caller as final fields: the root and a second content
 * layout. No lookups or inflation happen here, and both fields are set once in the constructor.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;

import com.google.android.material.textview.MaterialTextView;

public final class MotionScreenBinding {
  @NonNull
  public final MotionLayout motionRoot;

  @NonNull
  public final MotionLayout motionContent;

  public MotionScreenBinding(@NonNull MotionLayout rootView, @NonNull MaterialTextView textTitle,
      @NonNull ImageView iconImage, @NonNull MotionLayout motionContent,
      @NonNull ProgressBar progressBar, @NonNull MaterialTextView textSubtitle) {
    this.motionRoot = rootView;
    this.motionContent = motionContent;
  }
}
