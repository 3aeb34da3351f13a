/*
 * Forwards a click to the gesture listener along with the Home captured at construction. It passes
 * on the view that was actually clicked, not a row's root view.
 */
package app.ui.adapter;

import android.view.View;

import app.model.Home;
import app.ui.listener.GestureListener;

public final class HomeClickListener implements View.OnClickListener {
    public final GestureListener callBacks;
    public final Home homeModel;

    public HomeClickListener(GestureListener gestureListener, Home home) {
        this.callBacks = gestureListener;
        this.homeModel = home;
    }

    @Override
    public final void onClick(View view) {
        this.callBacks.onHomeClicked(view, this.homeModel);
    }
}
