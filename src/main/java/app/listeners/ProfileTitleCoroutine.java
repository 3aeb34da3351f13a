/*
 * A coroutine body that sets ProfileActivity's title to "Profile". create makes a fresh instance
 * bound to the same activity for each start, and invokeSuspend does the work after checking the
 * resumed result.
 */
package app.listeners;

import com.zenmevex.homegardeningapp.activities.ProfileActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.zenmevex.homegardeningapp.activities.ProfileActivity$updateView$1", f = "ProfileActivity.kt", l = {}, m = "invokeSuspend")
public final class ProfileTitleCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ProfileActivity activity;

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        // invoke sets the title directly instead of going through create and invokeSuspend;
        // reading the completion's context does not affect the outcome.
        if (completion != null) {
            completion.getContext();
        }
        Unit unit = Unit.INSTANCE;
        // throwOnFailure only throws for a failure result, so passing Unit never throws.
        ResultKt.throwOnFailure(unit);
        activity.setTitle("Profile");
        return unit;
    }

    public ProfileTitleCoroutine(ProfileActivity activity, Continuation<? super ProfileTitleCoroutine> completion) {
        super(2, (Continuation) completion);
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ProfileTitleCoroutine(this.activity, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown here before the title is touched.
        ResultKt.throwOnFailure(result);
        this.activity.setTitle("Profile");
        return Unit.INSTANCE;
    }
}
