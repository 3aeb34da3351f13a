/*
 * Inflates the item_home_sub layout and collects its icon, progress bar, title and click view into
 * a single holder with the root FrameLayout. inflate creates the view tree, optionally attaches
 * it, then looks each required child up by id in a fixed order and throws on the first one absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.zenmevex.homegardeningapp.R;

public final class HomeSubItemBinding {
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final ProgressBar progressIcon;

  @NonNull
  public final TextView textItemTitle;

  @NonNull
  public final View viewClick;

  public HomeSubItemBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView iconImage, @NonNull ProgressBar progressIcon,
      @NonNull TextView textItemTitle, @NonNull View viewClick) {
    this.rootFrame = rootView;
    this.iconImage = iconImage;
    this.progressIcon = progressIcon;
    this.textItemTitle = textItemTitle;
    this.viewClick = viewClick;
  }

  @NonNull
  public static HomeSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout params for the root without
    // adding it. Attachment happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.item_home_sub, parent, false);
    // When attachToParent is true, parent is dereferenced here, so callers passing true must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = R.id.imageViewIcon;
      AppCompatImageView iconImage = root.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.progressBarIcon;
      ProgressBar progressIcon = root.findViewById(id);
      if (progressIcon == null) {
        break missingId;
      }

      id = R.id.textViewItemTitle;
      TextView textItemTitle = root.findViewById(id);
      if (textItemTitle == null) {
        break missingId;
      }

      id = R.id.viewClickItem;
      View viewClick = root.findViewById(id);
      if (viewClick == null) {
        break missingId;
      }

      // The root of item_home_sub must be a FrameLayout, or this cast throws ClassCastException.
      return new HomeSubItemBinding((FrameLayout) root, iconImage, progressIcon, textItemTitle,
          viewClick);
    }
    // Reached only after a break, so id names the first missing child, for example progressBarIcon
    // if the icon was found but the progress bar was not.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
