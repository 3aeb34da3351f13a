package app.listeners;

import android.content.Intent;
import android.widget.Toast;

import app.model.ProductModel;
import app.viewmodel.AddProductJob;
import app.viewmodel.ProductViewModel;
import com.zenmevex.homegardeningapp.activities.LoginActivity;
import com.zenmevex.homegardeningapp.activities.MainActivity;
import g.j.b.j_2;

/**
 * Runs once the user's product has been looked up after sign-in.
 */
public final class LoginProductObserver implements d.q.b0 {
    public final e.h.b.p.s user;
    public final LoginActivity activity;

    public LoginProductObserver(e.h.b.p.s user, LoginActivity activity) {
        this.user = user;
        this.activity = activity;
    }

    // Creates the default lite product for a user without one, then opens the main screen.
    @Override
    public final void a(Object o) {
        e.h.b.p.s user = this.user;
        LoginActivity activity = LoginProductObserver.this.activity;
        ProductModel existing = (ProductModel)o;
        int noId = LoginActivity.NO_ID;
        j_2.e(user, "$user");
        j_2.e(activity, "this$0");
        // A default product is created only when the user has none. An existing product is never
        // overwritten.
        if (existing == null) {
            String uid = user.d1();
            j_2.d(uid, "user.uid");

            // The uid ties the product to the signed-in user. The type starts as "version_lite",
            // which is subject to the favorite limit.
            ProductModel product = new ProductModel(uid, 2, 2, 12, 5, 5, "version_lite", "backup_no");
            ProductViewModel productViewModel = activity.productViewModel;
            if (productViewModel == null) {
                j_2.j("productViewModel");
                throw null;
            }

            j_2.e(product, "product");
            b.a.b0 viewModelScope = d.i.b.d_2.v(productViewModel);
            b.a.j0 dispatchers = b.a.j0.c;
            e.k.a.a.i_2.w(viewModelScope, b.a.j0.b_4, 0, new AddProductJob(productViewModel, product, null), 2, null);
        }

        // This runs whether or not a product was created.
        Toast.makeText(activity, "Sign in successfully.", 0).show();
        activity.startActivity(new Intent(activity, MainActivity.class));
        // Finishing keeps the login screen off the back stack.
        activity.finish();
    }
}
