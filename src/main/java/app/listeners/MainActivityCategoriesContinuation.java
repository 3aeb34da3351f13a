package app.listeners;

import com.zenmevex.homegardeningapp.activities.MainActivity;

@g.h.j.a.e_2(c = "com.zenmevex.homegardeningapp.activities.MainActivity", f = "MainActivity.kt", l = {800, 810}, m = "getCategoriesData")
public final class MainActivityCategoriesContinuation extends g.h.j.a.c_2 {
    public Object firstState;
    public int continuationState;
    public Object result;
    public final MainActivity activity;
    public Object secondState;

    public MainActivityCategoriesContinuation(MainActivity mainActivity, g.h.d_2<? super MainActivityCategoriesContinuation> completion) {
        super((g.h.d_2) completion);
        this.activity = mainActivity;
    }

    @Override
    public final Object i(Object value) {
        this.result = value;
        // Sets only the top bit and keeps the lower bits, e.g. state 1 becomes 0x80000001.
        this.continuationState |= Integer.MIN_VALUE;
        return MainActivity.getCategoriesData(this.activity, null, this);
    }
}
