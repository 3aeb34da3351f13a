/*
 * Click handler for DonationListAdapter's donation rows that reports the tapped PurchaseModel to a
 * MoveListener through onMoved.
 */
package app.ui.adapter;

import android.view.View;

import app.model.PurchaseModel;
import app.ui.listener.MoveListener;

public final class PurchaseClickListener implements View.OnClickListener {
    public final MoveListener callbacks;
    public final DonationListAdapter.DonationItemViewHolder holder;
    public final PurchaseModel purchaseModel;

    public PurchaseClickListener(
            MoveListener mCallBacks, DonationListAdapter.DonationItemViewHolder holder, PurchaseModel purchaseModel) {
        this.callbacks = mCallBacks;
        this.holder = holder;
        this.purchaseModel = purchaseModel;
    }

    @Override
    public final void onClick(View v) {
        // Sends the holder's whole row view, not the clicked view v, together with the model
        // captured at construction.
        callbacks.onMoved(holder.itemView, purchaseModel);
    }
}
