/*
 * Forwards a click on an info row to the gesture listener, passing the row holder's root view and
 * the InfoModel captured when the listener was built.
 */
package app.ui.adapter;

import android.view.View;

import app.model.InfoModel;
import app.ui.listener.GestureListener;

public final class InfoClickListener4 implements View.OnClickListener {
    public final GestureListener callBacks;
    public final HomeAdapter2.InfoViewHolder holder;
    public final InfoModel infoModel;

    public InfoClickListener4(GestureListener gestureListener, HomeAdapter2.InfoViewHolder infoViewHolder, InfoModel infoModel) {
        this.callBacks = gestureListener;
        this.holder = infoViewHolder;
        this.infoModel = infoModel;
    }

    @Override
    public final void onClick(View view) {
        // itemView is read when the click happens, so the holder's root is reported whichever
        // child view took the click.
        View itemView = this.holder.itemView;
        this.callBacks.onInfoClicked(itemView, this.infoModel);
    }
}
