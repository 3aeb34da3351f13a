/*
 * Holds what MainActivity.getProductData needs to pause and resume: the result delivered on
 * resumption, a label, and the activity it runs for.
 */
package app.listeners;

import com.zenmevex.homegardeningapp.activities.MainActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Continuation state of the suspending getProductData call.
@DebugMetadata(c = "com.zenmevex.homegardeningapp.activities.MainActivity", f = "MainActivity.kt", l = 860, m = "getProductData")
public final class ProductDataContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MainActivity activity;

    public ProductDataContinuation(MainActivity activity, Continuation<? super ProductDataContinuation> continuation) {
        super((Continuation) continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The value delivered on resumption is stored so getProductData can read it when it is
        // entered again.
        this.result = result;
        // Setting the sign bit marks the label before this continuation is passed back to
        // getProductData.
        this.label |= Integer.MIN_VALUE;
        // getProductData is entered again with this object as its continuation and null as its
        // second argument, and its return value is passed straight through.
        return MainActivity.getProductData(this.activity, null, this);
    }
}
