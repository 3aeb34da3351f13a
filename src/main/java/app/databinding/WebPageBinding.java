/*
 * Inflates the activity_web_page layout and resolves its nested CoordinatorLayout, progress bar,
 * toolbar and NestedScrollWebView in one step, with the lookups inside inflate rather than in a
 * separate bind. The result holds the CoordinatorLayout root plus those four views, and any
 * missing id aborts with an exception naming it.
 */
package app.databinding;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.zenmevex.homegardeningapp.components.NestedScrollWebView;
import com.zenmevex.homegardeningapp.R;
import android.view.View;
import android.view.LayoutInflater;

public final class WebPageBinding {
  @NonNull
  public final CoordinatorLayout coordinatorRoot;

  @NonNull
  public final CoordinatorLayout coordinatorContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final NestedScrollWebView webView;

  public WebPageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorContent, @NonNull ProgressBar progressBar,
      @NonNull Toolbar toolbar, @NonNull NestedScrollWebView webView) {
    this.coordinatorRoot = rootView;
    this.coordinatorContent = coordinatorContent;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @NonNull
  public static WebPageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    View rootView = inflater.inflate(R.layout.activity_web_page, null, false);
    int id;
    // The checks run in constructor order, and the first null leaves id at that lookup for the
    // message below.
    missingId: {
      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorContent = rootView.findViewById(id);
      if (coordinatorContent == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The webView id must refer to a NestedScrollWebView or a subclass. A different view type
      // with this id fails the assignment with ClassCastException.
      id = R.id.webView;
      NestedScrollWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root of activity_web_page must be a CoordinatorLayout for this cast to succeed.
      return new WebPageBinding((CoordinatorLayout) rootView, coordinatorContent, progressBar, toolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
