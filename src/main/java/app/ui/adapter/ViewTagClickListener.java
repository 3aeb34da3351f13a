/*
 * Forwards a tag click to the LoadListener's onTagClicked, with the Tag and a view both fixed at
 * construction rather than looked up from a holder.
 */
package app.ui.adapter;

import android.view.View;

import app.model.Tag;
import app.ui.listener.LoadListener;

public final class ViewTagClickListener implements View.OnClickListener {
    public final LoadListener callbacks;
    /**
     * Stored view handed to the callback on every click.
     */
    public final View view;
    public final Tag tagModel;


    public ViewTagClickListener(LoadListener callbacks, View view, Tag tagModel){
        this.callbacks = callbacks;
        this.view = view;
        this.tagModel = tagModel;
    }

    @Override
    public final void onClick(View view) {

        // the captured view is passed on, not the clicked one
        this.callbacks.onTagClicked(this.view, this.tagModel);

    }
}
