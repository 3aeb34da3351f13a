/*
 * Holds a note row's views: its FrameLayout root, the title and detail texts and the click area.
 * The constructor only stores what it is given and does no lookup, so callers must pass views
 * already found.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.RoundedImageView;

/**
 * Views of a note row (layout item_list_note), looked up by NoteAdapter.
 */
public final class NoteItemBinding {
  public final FrameLayout rootFrame;

  public final TextView textDetail;

  public final TextView textTitle;

  public final View clickView;

  public NoteItemBinding(FrameLayout rootView, RoundedImageView imageViewIcon,
      TextView textViewDetail, TextView textViewTitle, View viewClick) {
    this.rootFrame = rootView;
    this.textDetail = textViewDetail;
    this.textTitle = textViewTitle;
    this.clickView = viewClick;
  }
}
