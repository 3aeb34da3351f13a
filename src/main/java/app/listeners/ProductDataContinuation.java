package app.listeners;

import com.zenmevex.homegardeningapp.activities.MainActivity;

// Continuation state of the suspending getProductData call.
@g.h.j.a.e_2(c = "com.zenmevex.homegardeningapp.activities.MainActivity", f = "MainActivity.kt", l = 860, m = "getProductData")
public final class ProductDataContinuation extends g.h.j.a.c_2 {
    public Object result;
    public int label;
    public final MainActivity activity;

    public ProductDataContinuation(MainActivity activity, g.h.d_2<? super ProductDataContinuation> continuation) {
        super((g.h.d_2) continuation);
        this.activity = activity;
    }

    @Override
    public final Object i(Object result) {
        this.result = result;
        // Sets the sign bit of label and leaves its lower bits unchanged.
        this.label |= Integer.MIN_VALUE;
        MainActivity activity = this.activity;
        // Re-enters getProductData with this continuation and passes null as its second argument.
        return MainActivity.getProductData(activity, null, this);
    }
}
