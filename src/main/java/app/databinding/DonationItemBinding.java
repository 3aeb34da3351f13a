package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Views of a purchase package row (layout item_list_donation_item): title, description and the
 * click area, under a FrameLayout root. DonationListAdapter looks the views up and builds it.
 */
public final class DonationItemBinding {
  public final FrameLayout root;

  public final TextView description;

  public final TextView title;

  public final View viewClick;

  public DonationItemBinding(FrameLayout root, FrameLayout frameLayout, TextView description,
      TextView title, View viewClick) {
    this.root = root;
    this.description = description;
    this.title = title;
    this.viewClick = viewClick;
  }
}
