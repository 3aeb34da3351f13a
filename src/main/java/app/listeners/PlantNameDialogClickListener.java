package app.listeners;

import android.content.DialogInterface;

import app.databinding.MainBinding;
import com.zenmevex.homegardeningapp.activities.PlantEditActivity;

import b.a.a.n;
import b.a.j0;
import e.k.a.a.i_2;
import g.j.b.j_2;

/**
 * Handles a pick in the category dialog: fills the category field, starts
 * PlantCategorySelectCoroutine for the item, then closes the dialog.
 */
public final class PlantNameDialogClickListener implements DialogInterface.OnClickListener {
    public final String[] data;
    public final PlantEditActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final String[] data = this.data;
        final PlantEditActivity activity = this.activity;
        final int noId = PlantEditActivity.NO_ID;
        j_2.e(data, "$data");
        j_2.e(activity, "this$0");
        // which indexes data, so the dialog's items must follow data's order.
        String item = data[which];
        j_2.c(item);
        MainBinding binding = activity.binding;
        if (binding != null) {
            binding.headerTop.categoryInput.setText(item);
        } else {
            j_2.j("binding");
            // throw null raises NullPointerException; no coroutine starts and the dialog stays
            // open.
            throw null;
        }
        j0 dispatchersInstance = j0.c;
        i_2.w(i_2.a(n.b), null, 0, new PlantCategorySelectCoroutine(activity, item, null), 3, null);
        dialog.dismiss();
    }

    public PlantNameDialogClickListener(String[] data, PlantEditActivity activity) {
        this.data = data;
        this.activity = activity;
    }
}
