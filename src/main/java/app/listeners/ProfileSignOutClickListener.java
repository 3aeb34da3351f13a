/*
 * Click handler on the profile screen that reauthenticates the signed-in user. It shows the
 * activity's progress dialog, reads the sign-in provider from the current Firebase user's ID token
 * and maps it to a user type. Google users are reauthenticated here with a credential from the
 * last Google account, and ProfileSignInListener gets the result. Email and phone users go to the
 * activity's reauthenticate method. Any missing piece shows a connection error instead, and the
 * bottom sheet is dismissed at the end.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.auth.GoogleAuthProvider;
import com.zenmevex.homegardeningapp.activities.ProfileActivity;

import app.image.loader.ProgressDialogHelper;

import java.util.Locale;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ProfileSignOutClickListener implements View.OnClickListener {
    public final ProfileActivity activity;
    public final BottomSheetDialog bottomSheetDialog;

    public ProfileSignOutClickListener(ProfileActivity activity, BottomSheetDialog bottomSheetDialog) {
        this.activity = activity;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(bottomSheetDialog, "$mBottomSheetDialog");

        ProgressDialogHelper progressDialog = activity.progressDialog;
        if (progressDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
            throw null;
        }

        progressDialog.showProgress(activity, "Please wait....");

        FirebaseUser signedInUser = FirebaseAuth.getInstance().getCurrentUser();
        Task<GetTokenResult> tokenTask;
        GetTokenResult tokenResult;
        // getIdToken(false) asks for the cached token without forcing a refresh, and its result is
        // read at once rather than through a listener; a missing user leaves tokenResult null.
        if (signedInUser != null && (tokenTask = signedInUser.getIdToken(false)) != null) {
            tokenResult = tokenTask.getResult();
        } else {
            tokenResult = null;
        }

        // A missing provider keeps the empty string, which matches none of the checks below and
        // ends as user_empty.
        String authProvider = "";

        if (tokenResult != null) {
            String signInProvider = tokenResult.getSignInProvider();
            if (signInProvider != null) authProvider = signInProvider;
        }

        // Lowercasing with Locale.ROOT keeps the match independent of the device language. For
        // example, "google.com" contains "google" and becomes User_Google, "password" becomes
        // User_Email and "phone" becomes User_Phone.
        Locale locale = Locale.ROOT;
        Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
        String lowerProvider = authProvider.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerProvider, "(this as java.lang.String).toLowerCase(locale)");
        String userType;

        // The checks run in the order google, password, phone, so a provider containing more than
        // one keyword takes the first match.
        if (StringsKt.contains(lowerProvider, "google", false)) {
            userType = "User_Google";
        } else {
            Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
            lowerProvider = authProvider.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lowerProvider, "(this as java.lang.String).toLowerCase(locale)");
            if (StringsKt.contains(lowerProvider, "password", false)) {
                userType = "User_Email";
            } else {
                Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
                lowerProvider = authProvider.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerProvider, "(this as java.lang.String).toLowerCase(locale)");
                if (StringsKt.contains(lowerProvider, "phone", false)) {
                    userType = "User_Phone";
                } else {
                    userType = "user_empty";
                }
            }
        }

        // Switches on the string's hash code, then confirms with equals. Each of the three hash
        // tests leads to exactly one equals check, and any other value, including user_empty, ends
        // in the connection error message.
        int hashCode = userType.hashCode();
        if (hashCode != -409386456) {
            if (hashCode != -399363078) {
                if (hashCode == 253442349 && userType.equals("User_Google")) {
                    GoogleSignInAccount gAccount;
                    // getLastSignedInAccount returns null when no Google account is signed in to
                    // this app, which leads to the error message instead of reauthentication.
                    gAccount = GoogleSignIn.getLastSignedInAccount(activity);

                    if (gAccount != null) {
                        String idToken = gAccount.getIdToken();
                        // Only the Google ID token is used; the access token argument is null.
                        AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
                        Intrinsics.checkNotNullExpressionValue(credential, "getCredential(gAccount.idToken, null)");

                        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

                        if (user == null) {
                            activity.showMessage("Unable to connect server, please try again later!");
                        } else {
                            // Reauthenticates the signed-in user with the credential, by credential kind
                            Task<AuthResult> reauthTask = user.reauthenticateAndRetrieveData(credential);

                            ProfileSignInListener onCompleteListener = new ProfileSignInListener(activity);
                            reauthTask.addOnCompleteListener(onCompleteListener);
                        }
                    } else {
                        activity.showMessage("Unable to connect server, please try again later!");
                    }
                } else {
                    activity.showMessage("Unable to connect server, please try again later!");
                }
            } else if (userType.equals("User_Phone")) {
                // Phone and email users are reauthenticated by the activity itself rather than
                // with a credential built here.
                activity.reauthenticate();
            } else {
                activity.showMessage("Unable to connect server, please try again later!");
            }
        } else if (userType.equals("User_Email")) {
            activity.reauthenticate();
        } else {
            activity.showMessage("Unable to connect server, please try again later!");
        }

        // Reached after every non-throwing branch, including the error ones.
        bottomSheetDialog.dismiss();
    }
}
