/*
 * Holds a root FrameLayout, a RecyclerView, two TextViews and a click view, all supplied by the
 * caller. rootFrame is the field through which the root is reached.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerItemBinding {
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final RecyclerView listRecycler;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final View viewClick;

  /**
   * Arguments are matched by position, so the two FrameLayout parameters and the two TextView
   * parameters must be passed in exactly this order.
   */
  public RecyclerItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull RecyclerView listRecycler,
      @NonNull TextView textFirst, @NonNull TextView textSecond, @NonNull View viewClick) {
    this.rootFrame = rootView;
    this.listRecycler = listRecycler;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.viewClick = viewClick;
  }
}
