/*
 * Reports a moved purchase and a dragged info row, each with its view.
 */
package app.ui.listener;

import android.view.View;

import app.model.InfoModel;
import app.model.PurchaseModel;

public interface MoveListener {

    void onMoved(View view, PurchaseModel purchase);

    void onDragged(View view, InfoModel info);
}
