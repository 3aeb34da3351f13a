/*
 * Looks up three required child views of a LinearLayout-rooted header by resource id and wraps
 * them in one immutable holder. bind does all the finding, and the constructor only stores what it
 * is given.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenmevex.homegardeningapp.R;

public final class HeaderRowBinding {
  @NonNull
  public final FloatingActionButton fabCapture;

  @NonNull
  public final ImageView imageHeader;

  @NonNull
  public final ProgressBar progressHeader;

  public HeaderRowBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton fabCapture, @NonNull ImageView imageHeader,
      @NonNull ProgressBar progressHeader) {
    this.fabCapture = fabCapture;
    this.imageHeader = imageHeader;
    this.progressHeader = progressHeader;
  }

  @NonNull
  public static HeaderRowBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left at the first view not found, so id then holds exactly that view's
    // id, and only that first missing one is reported.
    missingId: {
      id = R.id.fabCapture;
      FloatingActionButton fabCapture = rootView.findViewById(id);
      if (fabCapture == null) {
        break missingId;
      }

      id = R.id.imageViewHeader;
      ImageView imageHeader = rootView.findViewById(id);
      if (imageHeader == null) {
        break missingId;
      }

      id = R.id.progressBarHeader;
      ProgressBar progressHeader = rootView.findViewById(id);
      if (progressHeader == null) {
        break missingId;
      }

      // Casting throws ClassCastException if rootView is not a LinearLayout, even when all three
      // children exist.
      return new HeaderRowBinding((LinearLayout) rootView, fabCapture, imageHeader,
          progressHeader);
    }
    // getResourceName turns the id into a package:type/entry string, for example the
    // imageViewHeader name when the FAB was found but the image was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
