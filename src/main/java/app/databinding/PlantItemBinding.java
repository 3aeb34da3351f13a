/*
 * Binds one plant list row from item_list_plant: an icon, a progress bar, detail and title texts
 * and a click area inside a root FrameLayout. inflate can attach the row to a parent itself, then
 * looks up each view in order and throws NullPointerException naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.zenmevex.homegardeningapp.R;

public final class PlantItemBinding {
  public final FrameLayout rootView;

  public final AppCompatImageView icon;

  public final ProgressBar progressBar;

  public final TextView detail;

  public final TextView title;

  public final View clickArea;

  public PlantItemBinding(FrameLayout rootView, AppCompatImageView icon,
      ProgressBar progressBar, TextView detail, TextView title, View clickArea) {
    this.rootView = rootView;
    this.icon = icon;
    this.progressBar = progressBar;
    this.detail = detail;
    this.title = title;
    this.clickArea = clickArea;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static PlantItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, while attaching is handled separately below. With
    // attachToParent false, as a RecyclerView adapter needs, the row stays detached. With
    // attachToParent true, parent must be non-null.
    View rootView = inflater.inflate(R.layout.item_list_plant, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    missingId: {
      id = R.id.imageViewIcon;
      AppCompatImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.progressBarIcon;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textViewDetail;
      TextView detail = rootView.findViewById(id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewClick;
      View clickArea = rootView.findViewById(id);
      if (clickArea == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so item_list_plant must have a FrameLayout root or this
      // throws ClassCastException.
      return new PlantItemBinding((FrameLayout) rootView, icon, progressBar, detail, title,
          clickArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
