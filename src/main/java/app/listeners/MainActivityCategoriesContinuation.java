/*
 * Holds the suspended state of MainActivity.getCategoriesData so the coroutine can resume it. Its
 * fields keep the intermediate values, the resume label and the last result, and invokeSuspend
 * re-enters the function with this object.
 */
package app.listeners;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import com.zenmevex.homegardeningapp.activities.MainActivity;

@DebugMetadata(c = "com.zenmevex.homegardeningapp.activities.MainActivity", f = "MainActivity.kt", l = {800, 810}, m = "getCategoriesData")
public final class MainActivityCategoriesContinuation extends ContinuationImpl {
    public Object firstState;
    public int continuationState;
    public Object result;
    public final MainActivity activity;
    public Object secondState;

    public MainActivityCategoriesContinuation(MainActivity mainActivity, Continuation<? super MainActivityCategoriesContinuation> completion) {
        super((Continuation) completion);
        this.activity = mainActivity;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Setting the sign bit marks this continuation as resuming, so getCategoriesData reuses it
        // and continues from the saved label instead of creating a new one.
        this.continuationState |= Integer.MIN_VALUE;
        return MainActivity.getCategoriesData(this.activity, null, this);
    }
}
