/*
 * Binds an already inflated FrameLayout row by finding its detail text, title text and click view
 * by id, in that order, and wrapping them with the root in a final-field holder. A missing id ends
 * in an exception naming it.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenmevex.homegardeningapp.R;

public final class SectionRowBinding {
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final TextView textDetail;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View viewClick;

  public SectionRowBinding(@NonNull FrameLayout rootView, @NonNull TextView textDetail,
      @NonNull TextView textTitle, @NonNull View viewClick) {
    this.rootFrame = rootView;
    this.textDetail = textDetail;
    this.textTitle = textTitle;
    this.viewClick = viewClick;
  }

  @NonNull
  public static SectionRowBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id at the failed lookup, so textViewTitle is reported only when
    // textViewDetail was found.
    missingId: {
      id = R.id.textViewDetail;
      TextView textDetail = rootView.findViewById(id);
      if (textDetail == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.viewClick;
      View viewClick = rootView.findViewById(id);
      if (viewClick == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new SectionRowBinding((FrameLayout) rootView, textDetail, textTitle, viewClick);
    }
    // getResourceName gives the package:type/entry form, so the message identifies the id even
    // across packages.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
