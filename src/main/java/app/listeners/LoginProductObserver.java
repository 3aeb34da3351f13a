/*
 * Runs after a Firebase sign-in, once the stored product for that user is observed. It holds the
 * signed-in FirebaseUser and the LoginActivity. When no product exists, it builds a lite
 * ProductModel keyed by the user's uid and saves it through ProductViewModel with an AddProductJob
 * on the IO dispatcher. In every case it then confirms the sign-in, opens MainActivity and
 * finishes the login screen.
 */
package app.listeners;

import android.content.Intent;
import android.widget.Toast;

import app.model.ProductModel;
import app.viewmodel.AddProductJob;
import app.viewmodel.ProductViewModel;
import com.zenmevex.homegardeningapp.activities.LoginActivity;
import com.zenmevex.homegardeningapp.activities.MainActivity;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;
import com.google.firebase.auth.FirebaseUser;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.ViewModelKt;

public final class LoginProductObserver implements Observer<ProductModel> {
    public final FirebaseUser user;
    public final LoginActivity activity;

    public LoginProductObserver(FirebaseUser user, LoginActivity activity) {
        this.user = user;
        this.activity = activity;
    }

    // Creates the default lite product for a user without one, then opens the main screen.
    @Override
    public final void onChanged(ProductModel existing) {
        Intrinsics.checkNotNullParameter(user, "$user");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Null means there is no product for this user yet; an existing product is left untouched.
        if (existing == null) {
            String uid = user.getUid();
            // The uid becomes the product's key, and the check throws if Firebase returned none.
            Intrinsics.checkNotNullExpressionValue(uid, "user.uid");

            // The type "version_lite" is not "version_pro", so FavoriteToggleRunnable enforces
            // this product's favorite limit for new users.
            ProductModel product = new ProductModel(uid, 2, 2, 12, 5, 5, "version_lite", "backup_no");
            ProductViewModel productViewModel = activity.productViewModel;
            if (productViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("productViewModel");
                throw null;
            }

            Intrinsics.checkNotNullParameter(product, "product");
            CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(productViewModel);
            // The save is launched and not awaited, so MainActivity can open before the product is
            // stored.
            BuildersKt.launch(viewModelScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new AddProductJob(productViewModel, product).execute(continuation));
        }

        Toast.makeText(activity, "Sign in successfully.", Toast.LENGTH_SHORT).show();
        activity.startActivity(new Intent(activity, MainActivity.class));
        // Finishing removes the login screen from the back stack, so going back from MainActivity
        // does not return here.
        activity.finish();
    }
}
