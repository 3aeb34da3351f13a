/*
 * Holds one switch row's views under a root FrameLayout supplied by the caller: a SwitchCompat
 * toggle, title and subtitle texts and a divider. It has no inflate.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

public final class ListItemSwitchBinding {
  public final FrameLayout rootView;

  public final SwitchCompat toggle;

  public final TextView subtitle;

  public final TextView title;

  public final View divider;

  public ListItemSwitchBinding(FrameLayout rootView, SwitchCompat toggle,
      TextView subtitle, TextView title, View divider) {
    this.rootView = rootView;
    this.toggle = toggle;
    this.subtitle = subtitle;
    this.title = title;
    this.divider = divider;
  }
}
