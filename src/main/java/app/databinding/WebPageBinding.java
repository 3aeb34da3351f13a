package app.databinding;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.zenmevex.homegardeningapp.components.NestedScrollWebView;

/**
 * Holds the toolbar, progress bar and NestedScrollWebView of a web page screen, plus its two
 * CoordinatorLayouts.
 */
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

  /**
   * The first CoordinatorLayout is the root and the second is the content container. Swapping them
   * still compiles but binds the wrong views.
   */
  public WebPageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorContent, @NonNull ProgressBar progressBar,
      @NonNull Toolbar toolbar, @NonNull NestedScrollWebView webView) {
    this.coordinatorRoot = rootView;
    this.coordinatorContent = coordinatorContent;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.webView = webView;
  }
}
