/*
 * Inflates or binds the item_info_data layout and holds its icon, detail text, title text and
 * click view. inflate creates the tree, optionally attaches it, then hands the root to bind, which
 * does all the id lookups. bind also works alone on a view inflated elsewhere, and either path
 * throws naming the first required id not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenmevex.homegardeningapp.R;

public final class NoDataBinding {
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final ImageView iconNoData;

  @NonNull
  public final TextView textNoDataDetail;

  @NonNull
  public final TextView textNoDataTitle;

  @NonNull
  public final View viewClickNoData;

  public NoDataBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconNoData,
      @NonNull TextView textNoDataDetail, @NonNull TextView textNoDataTitle,
      @NonNull View viewClickNoData) {
    this.rootFrame = rootView;
    this.iconNoData = iconNoData;
    this.textNoDataDetail = textNoDataDetail;
    this.textNoDataTitle = textNoDataTitle;
    this.viewClickNoData = viewClickNoData;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootFrame;
  }

  @NonNull
  public static NoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The view is attached at most once, by addView, and
    // only when attachToParent is true, which also requires a non-null parent.
    View root = inflater.inflate(R.layout.item_info_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups are shared with bind, so inflate and bind raise the same missing-id error.
    return bind(root);
  }

  @NonNull
  public static NoDataBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in field order (icon, detail, title, click view), and the first null ends
    // the block with id set to it.
    missingId: {
      id = R.id.imageViewNoDataIcon;
      ImageView iconNoData = rootView.findViewById(id);
      if (iconNoData == null) {
        break missingId;
      }

      id = R.id.textViewNoDataDetail;
      TextView textNoDataDetail = rootView.findViewById(id);
      if (textNoDataDetail == null) {
        break missingId;
      }

      id = R.id.textViewNoDataTitle;
      TextView textNoDataTitle = rootView.findViewById(id);
      if (textNoDataTitle == null) {
        break missingId;
      }

      id = R.id.viewClickNoData;
      View viewClickNoData = rootView.findViewById(id);
      if (viewClickNoData == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new NoDataBinding((FrameLayout) rootView, iconNoData, textNoDataDetail,
          textNoDataTitle, viewClickNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
