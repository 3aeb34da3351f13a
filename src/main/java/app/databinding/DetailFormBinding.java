/*
 * Holds the views of a form-style detail screen under one root CoordinatorLayout: cancel and ok
 * buttons, a main frame, title, message and footer texts, a toolbar and a coordinator layout. It
 * offers no inflate, so the caller passes in every view, and the fields keep only the references
 * listed here.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class DetailFormBinding {
  public final CoordinatorLayout rootView;

  public final AppCompatButton cancel;

  public final AppCompatButton ok;

  public final FrameLayout mainFrame;

  public final CoordinatorLayout coordinatorLayout;

  public final TextView detailFooter;

  public final TextView detailMessage;

  public final TextView detailTitle;

  public final Toolbar toolbar;

  public DetailFormBinding(CoordinatorLayout rootView, AppCompatButton cancel,
      AppCompatButton ok, FrameLayout mainFrame, FrameLayout box,
      ImageView searchIcon, CoordinatorLayout coordinatorLayout, ProgressBar progressBar,
      TextView detailFooter, TextView detailMessage, TextView detailTitle,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.ok = ok;
    this.mainFrame = mainFrame;
    this.coordinatorLayout = coordinatorLayout;
    this.detailFooter = detailFooter;
    this.detailMessage = detailMessage;
    this.detailTitle = detailTitle;
    this.toolbar = toolbar;
  }
}
