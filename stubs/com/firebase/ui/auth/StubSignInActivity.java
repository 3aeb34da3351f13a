// Stand-in sign-in screen for FirebaseUI's AuthUI (not part of the real library): a plain
// Activity built in code with an e-mail field and a "Sign in" button. A non-empty e-mail signs in
// the local user of that e-mail (through the FirebaseAuth stand-in, provider "password") and
// finishes with RESULT_OK and an empty Intent; an empty e-mail puts an error on the field and the
// screen stays. Back finishes with RESULT_CANCELED and no data.
package com.firebase.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

public class StubSignInActivity extends Activity {
    /** View ids of the e-mail field and the button, for tests. */
    public static final int ID_EMAIL = 0x0fb00001;
    public static final int ID_SIGN_IN = 0x0fb00002;

    private EditText emailField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);

        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(this);
        title.setText("Sign in with e-mail");
        root.addView(title);

        emailField = new EditText(this);
        emailField.setId(ID_EMAIL);
        emailField.setHint("E-mail");
        emailField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        root.addView(emailField);

        Button signIn = new Button(this);
        signIn.setId(ID_SIGN_IN);
        signIn.setText("Sign in");
        signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });
        root.addView(signIn);

        setContentView(root);
    }

    private void signIn() {
        String email = emailField.getText().toString().trim();
        if (email.isEmpty()) {
            emailField.setError("Enter your e-mail address");
            return;
        }
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, "");
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
