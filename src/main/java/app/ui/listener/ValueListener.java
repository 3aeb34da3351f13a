package app.ui.listener;

import android.view.View;

import app.model.InfoModel;

/**
 * Progress and index arrive as plain ints; no range is enforced here.
 */
public interface ValueListener {

    void onProgressChanged(View view, int progress);

    void onPressedState(View view, InfoModel info);

    void onIndexChanged(View view, int index);
}
