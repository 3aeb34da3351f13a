/*
 * Binds an already inflated LinearLayout row holding an auto-complete title input, a voice icon, a
 * length label, a title label and a click view. bind searches the given root for five ids in a
 * fixed order, then either builds the holder from all of them or throws naming the first id it
 * could not find.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenmevex.homegardeningapp.R;

public final class InfoRowBinding {
  @NonNull
  public final AutoCompleteTextView inputTitle;

  @NonNull
  public final ImageView iconVoice;

  @NonNull
  public final TextView textLength;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View viewClickVoice;

  public InfoRowBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView inputTitle, @NonNull ImageView iconVoice,
      @NonNull TextView textLength, @NonNull TextView textTitle,
      @NonNull View viewClickVoice) {
    this.inputTitle = inputTitle;
    this.iconVoice = iconVoice;
    this.textLength = textLength;
    this.textTitle = textTitle;
    this.viewClickVoice = viewClickVoice;
  }

  @NonNull
  public static InfoRowBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps past the constructor call to the error path, with id still set to
    // that lookup's resource id.
    missingId: {
      id = R.id.autoCompleteTextViewTitle;
      AutoCompleteTextView inputTitle = rootView.findViewById(id);
      if (inputTitle == null) {
        break missingId;
      }

      id = R.id.imageViewVoice;
      ImageView iconVoice = rootView.findViewById(id);
      if (iconVoice == null) {
        break missingId;
      }

      id = R.id.textViewLength;
      TextView textLength = rootView.findViewById(id);
      if (textLength == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.viewClickVoice;
      View viewClickVoice = rootView.findViewById(id);
      if (viewClickVoice == null) {
        break missingId;
      }

      // rootView must be a LinearLayout. Any other root type fails this cast even after all five
      // lookups have succeeded.
      return new InfoRowBinding((LinearLayout) rootView, inputTitle, iconVoice, textLength,
          textTitle, viewClickVoice);
    }
    // For example, if only textViewLength is absent, the message ends with that id's
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
