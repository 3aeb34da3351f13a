/*
 * Handles a pick from a choice dialog whose entries are the data array. It shows the chosen text
 * in the edit screen's section detail field, starts PlantCategorySelectCoroutine with that text on
 * the main dispatcher, and then closes the dialog.
 */
package app.listeners;

import android.content.DialogInterface;

import app.databinding.MainBinding;
import com.zenmevex.homegardeningapp.activities.PlantEditActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;

public final class PlantNameDialogClickListener implements DialogInterface.OnClickListener {
    public final String[] data;
    public final PlantEditActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(data, "$data");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // which is the index of the chosen entry and must lie within data; a null entry fails
        // checkNotNull before anything is shown.
        String item = data[which];
        Intrinsics.checkNotNull(item);
        MainBinding binding = activity.binding;
        if (binding != null) {
            binding.section.textDetail.setText(item);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // launch does not wait for the coroutine body, so dismiss runs without depending on the
        // coroutine's outcome.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new PlantCategorySelectCoroutine(activity, item).invokeSuspend(continuation));
        dialog.dismiss();
    }

    public PlantNameDialogClickListener(String[] data, PlantEditActivity activity) {
        this.data = data;
        this.activity = activity;
    }
}
