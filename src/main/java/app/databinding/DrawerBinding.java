/*
 * Pairs the root DrawerLayout, a second DrawerLayout reference and a NavigationView, all supplied
 * by the caller.
 */
package app.databinding;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public final class DrawerBinding {
  public final DrawerLayout rootView;

  public final DrawerLayout drawerLayout;

  public final NavigationView nav;

  public DrawerBinding(DrawerLayout rootView,
      DrawerLayout drawerLayout, NavigationView nav) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.nav = nav;
  }
}
