package app.listeners;

import com.zenmevex.homegardeningapp.activities.AboutActivity;

import app.databinding.ActivityTitleBinding;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;

// Coroutine body of AboutActivity.updateView - sets the toolbar title
@DebugMetadata(c = "com.zenmevex.homegardeningapp.activities.AboutActivity$updateView$1", f = "AboutActivity.kt", l = {}, m = "invokeSuspend")
public final class AboutViewUpdater extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final AboutActivity activity;

    public AboutViewUpdater(AboutActivity activity, Continuation<? super AboutViewUpdater> continuation) {
        super(2, (Continuation) continuation);
        this.activity = activity;
    }

    // The first argument is unused, but the generic bridge still casts it to CoroutineScope, so a value of another
    // type throws ClassCastException. Sets the title directly on this instance.
    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        if (continuation != null) {
            continuation.getContext();
        }
        ResultKt.throwOnFailure(Unit.INSTANCE);
        ActivityTitleBinding activityTitleBinding = activity.binding;
        if (activityTitleBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Keep this title equal to the one set in invokeSuspend, since both paths must show the same text.
        activityTitleBinding.toolbar.setTitle("About Us");
        return Unit.INSTANCE;
    }

    // Returns a new instance for the same activity and ignores the first argument.
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new AboutViewUpdater(activity, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // A null binding ends in an exception instead of a skipped title update.
        ActivityTitleBinding activityTitleBinding = activity.binding;
        if (activityTitleBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activityTitleBinding.toolbar.setTitle("About Us");
        return Unit.INSTANCE;
    }
}
