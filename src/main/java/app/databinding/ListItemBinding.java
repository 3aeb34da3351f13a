/*
 * Holds one list row's views under a root FrameLayout supplied by the caller: an icon, title and
 * subtitle texts, and a separate click target view. It has no inflate.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

public final class ListItemBinding {
  public final FrameLayout rootView;

  public final AppCompatImageView icon;

  public final TextView subtitle;

  public final TextView title;

  public final View viewClick;

  public ListItemBinding(FrameLayout rootView, AppCompatImageView icon,
      TextView subtitle, TextView title, View viewClick) {
    this.rootView = rootView;
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
    this.viewClick = viewClick;
  }
}
