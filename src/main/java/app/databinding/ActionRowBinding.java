/*
 * Groups the save and delete buttons of a row whose root is a LinearLayout. bind looks up each
 * button by ID under an inflated view, in that order, and returns the binding, or throws naming
 * the first ID it could not find.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.zenmevex.homegardeningapp.R;

/**
 * The edit screens' row of buttons: save, and delete (shown for a stored item only).
 */
public final class ActionRowBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final Button buttonDelete;

  public ActionRowBinding(@NonNull LinearLayout rootView, @NonNull Button buttonSave,
      @NonNull Button buttonDelete) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.buttonDelete = buttonDelete;
  }

  @NonNull
  public static ActionRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the button that was missing.
      id = R.id.buttonSave;
      Button buttonSave = rootView.findViewById(id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.buttonDelete;
      Button buttonDelete = rootView.findViewById(id);
      if (buttonDelete == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both buttons are found, so a wrong root type throws
      // ClassCastException only on this path.
      return new ActionRowBinding((LinearLayout) rootView, buttonSave, buttonDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
