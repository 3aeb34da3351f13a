/*
 * Keeps a list item's root FrameLayout, its JustifiedTextView description and its TextView title,
 * as supplied by the caller; it has no inflate.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.codesgood.views.JustifiedTextView;

public final class JustifiedItemBinding {
  public final FrameLayout rootView;

  public final JustifiedTextView description;

  public final TextView title;

  public JustifiedItemBinding(FrameLayout rootView, FrameLayout frameLayout,
      JustifiedTextView description, LinearLayout linearLayout,
      TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.title = title;
  }
}
