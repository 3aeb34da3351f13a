package app.listeners;

import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;
import com.zenmevex.homegardeningapp.activities.ProfileActivity;

import app.image.loader.ProgressDialogHelper;

import e.h.a.c.g.h.bh;
import e.h.a.c.g.h.ei;
import e.h.a.c.g.h.lj;
import e.h.a.c.g.h.pg;
import e.h.a.c.g.h.sj;
import e.h.a.c.g.h.tf;
import e.h.a.c.g.h.tg;
import e.h.a.c.g.h.xg;
import e.h.a.c.g.h.xh;

import java.util.Locale;
import java.util.Objects;

/**
 * Bottom-sheet action that reauthenticates the current user, choosing the path by the provider in
 * the user's token result. The sheet is dismissed on every path.
 */
public final class ProfileSignOutClickListener implements View.OnClickListener {
    public final ProfileActivity activity;
    public final e.h.a.d.g.d_2 bottomSheetDialog;

    public ProfileSignOutClickListener(ProfileActivity activity, e.h.a.d.g.d_2 bottomSheetDialog) {
        this.activity = activity;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        final ProfileActivity owner = activity;
        d.b.b.p mBottomSheetDialog = bottomSheetDialog;
        int defaultFlag = ProfileActivity.DEFAULT_FLAG;
        g.j.b.j_2.e(owner, "this$0");
        g.j.b.j_2.e(mBottomSheetDialog, "$mBottomSheetDialog");

        ProgressDialogHelper progressDialog = owner.progressDialog;
        if (progressDialog == null) {
            g.j.b.j_2.j("progressDialog");
            throw null;
        }

        String message = "Please wait....";
        progressDialog.showProgress(owner, message);

        e.h.b.p.s prevUser = FirebaseAuth.getInstance().f;
        e.h.a.c.l.h_2<e.h.b.p.t> tokenTask;
        e.h.b.p.t tokenResult;
        // With no signed-in user or no token task, tokenResult stays null and authProvider keeps
        // its initial value.
        if (prevUser != null && (tokenTask = FirebaseAuth.getInstance(prevUser.j1()).o(prevUser, false)) != null) {
            tokenResult = tokenTask.m();
        } else {
            tokenResult = null;
        }

        String authProvider = "";

        if (tokenResult != null) {
            String str = tokenResult.a();
            if (str != null) authProvider = str;
        }

        // Locale.ROOT keeps lower-casing independent of the device language; Turkish rules, for
        // example, would turn "I" into a dotless i.
        Locale locale = Locale.ROOT;
        g.j.b.j_2.d(locale, "ROOT");
        String lowerCase = authProvider.toLowerCase(locale);
        g.j.b.j_2.d(lowerCase, "(this as java.lang.String).toLowerCase(locale)");
        String userType;

        // Provider names are tried in the order google, password, phone. The first match wins, and
        // no match gives user_empty.
        if (g.o.d_2.a(lowerCase, "google", false, 2)) {
            userType = "User_Google";
        } else {
            g.j.b.j_2.d(locale, "ROOT");
            String lowerCase2 = authProvider.toLowerCase(locale);
            g.j.b.j_2.d(lowerCase2, "(this as java.lang.String).toLowerCase(locale)");
            if (g.o.d_2.a(lowerCase2, "password", false, 2)) {
                userType = "User_Email";
            } else {
                g.j.b.j_2.d(locale, "ROOT");
                String lowerCase3 = authProvider.toLowerCase(locale);
                g.j.b.j_2.d(lowerCase3, "(this as java.lang.String).toLowerCase(locale)");
                if (g.o.d_2.a(lowerCase3, "phone", false, 2)) {
                    userType = "User_Phone";
                } else {
                    userType = "user_empty";
                }
            }
        }

        // Every hash check is confirmed with equals, so only the three exact user-type strings
        // reach a sign-in path. user_empty falls through to the connection error.
        int hashCode = userType.hashCode();
        if (hashCode != -409386456) {
            if (hashCode != -399363078) {
                if (hashCode == 253442349 && userType.equals("User_Google")) {
                    // The Google path needs both a stored Google account and a current Firebase
                    // user; if either is missing, the connection error is shown instead.
                    e.h.a.c.b.a.f.c.n signInStore = e.h.a.c.b.a.f.c.n.b(owner);
                    GoogleSignInAccount gAccount;
                    // The account field is read while holding the store's monitor, so the read
                    // sees writes made under the same lock.
                    synchronized (signInStore) {
                        gAccount = signInStore.c;
                    }

                    if (gAccount != null) {
                        String idToken = gAccount.i;
                        // Built from the account's ID token, with null as the second argument.
                        e.h.b.p.v credential = new e.h.b.p.v(idToken, null);
                        g.j.b.j_2.d(credential, "getCredential(gAccount.idToken, null)");

                        e.h.b.p.s user = FirebaseAuth.getInstance().f;

                        if (user == null) {
                            String message3 = "Unable to connect server, please try again later!";
                            owner.showMessage(message3);
                        } else {
                            // Reauthenticates the signed-in user with the credential, by credential kind
                            FirebaseAuth firebaseAuth2 = FirebaseAuth.getInstance(user.j1());
                            Objects.requireNonNull(firebaseAuth2);
                            e.h.b.p.d_2 authCredential = credential.X0();
                            e.h.a.c.l.h_2 reauthTask;

                            if (authCredential instanceof e.h.b.p.f_2) {
                                e.h.b.p.f_2 emailAuthCredential = (e.h.b.p.f_2) authCredential;

                                // A non-empty field h selects the email-and-password request; an
                                // empty h takes the two branches below.
                                if ("password".equals(!TextUtils.isEmpty(emailAuthCredential.h) ? "password" : "emailLink")) {
                                    xh api = firebaseAuth2.e_4;
                                    e.h.b.d_2 firebaseApp = firebaseAuth2.a;
                                    String email = emailAuthCredential.g;
                                    String password = emailAuthCredential.h;
                                    String tenantId = user.c1();
                                    e.h.b.p.f1 callback = e.b.c.a.a.I(firebaseAuth2, api);
                                    lj request = new xg(email, password, tenantId);
                                    request.d(firebaseApp);
                                    request.e(user);
                                    request.f(callback);
                                    request.g(callback);
                                    reauthTask = api.b(request);

                                } else if (firebaseAuth2.i(emailAuthCredential.i)) {
                                    // This branch completes the task with a locally built error
                                    // status instead of sending a request.
                                    reauthTask = e.f.a.a.k.I(ei.a(new Status(17072)));
                                } else {
                                    xh api = firebaseAuth2.e_4;
                                    e.h.b.d_2 firebaseApp = firebaseAuth2.a;
                                    e.h.b.p.f1 callback = e.b.c.a.a.I(firebaseAuth2, api);
                                    lj request = new tg(emailAuthCredential);
                                    request.d(firebaseApp);
                                    request.e(user);
                                    request.f(callback);
                                    request.g(callback);
                                    reauthTask = api.b(request);
                                }
                            } else if (authCredential instanceof e.h.b.p.b0) {
                                tf api = firebaseAuth2.e_4;
                                e.h.b.d_2 firebaseApp = firebaseAuth2.a;
                                e.h.b.p.b0 phoneAuthCredential = (e.h.b.p.b0) authCredential;
                                String authTenantId = firebaseAuth2.k_3;
                                e.h.b.p.f1 callback = new e.h.b.p.f1(firebaseAuth2);
                                Objects.requireNonNull(api);
                                sj.a();
                                lj request = new bh(phoneAuthCredential, authTenantId);
                                request.d(firebaseApp);
                                request.e(user);
                                request.f(callback);
                                request.g(callback);
                                reauthTask = api.b(request);
                            } else {
                                xh api = firebaseAuth2.e_4;
                                e.h.b.d_2 firebaseApp = firebaseAuth2.a;
                                String tenantId = user.c1();
                                e.h.b.p.f1 callback = e.b.c.a.a.I(firebaseAuth2, api);
                                lj request = new pg(authCredential, tenantId);
                                request.d(firebaseApp);
                                request.e(user);
                                request.f(callback);
                                request.g(callback);
                                reauthTask = api.b(request);
                            }

                            // ProfileSignInListener receives the outcome of whichever
                            // reauthentication task was built above.
                            ProfileSignInListener onCompleteListener = new ProfileSignInListener(owner);
                            e.h.a.c.l.f0 taskImpl = (e.h.a.c.l.f0) reauthTask;
                            Objects.requireNonNull(taskImpl);
                            taskImpl.c(e.h.a.c.l.j_2.a, onCompleteListener);
                        }
                    } else {
                        String message3 = "Unable to connect server, please try again later!";
                        owner.showMessage(message3);
                    }
                } else {
                    String message2 = "Unable to connect server, please try again later!";
                    owner.showMessage(message2);
                }
            } else if (userType.equals("User_Phone")) {
                // Phone and email users reauthenticate through the activity instead of through a
                // credential here.
                owner.reauthenticate();
            } else {
                String message2 = "Unable to connect server, please try again later!";
                owner.showMessage(message2);
            }
        } else if (userType.equals("User_Email")) {
            owner.reauthenticate();
        } else {
            String message2 = "Unable to connect server, please try again later!";
            owner.showMessage(message2);
        }

        // Reached on every branch, including the error-message ones.
        mBottomSheetDialog.dismiss();
    }
}
