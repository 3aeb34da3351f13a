/*
 * Pairs a LinearLayout root with a FlowLayout, both supplied by the caller, and exposes them as
 * final fields.
 */
package app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.wefika.flowlayout.FlowLayout;

public final class FlowLayoutBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final FlowLayout flowContainer;

  public FlowLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FlowLayout flowContainer) {
    this.rootLayout = rootView;
    this.flowContainer = flowContainer;
  }
}
