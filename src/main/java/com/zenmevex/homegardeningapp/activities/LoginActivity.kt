/*
 * Runs sign-in through AuthUI, then hands the signed-in user to a product lookup. The button's
 * click goes to LoginClickListener with this activity. signIn's result returns under RC_SIGN_IN,
 * where the current Firebase user, not the result intent, decides success. findProductByUserId for
 * that user is then observed by LoginProductObserver.
 */
package com.zenmevex.homegardeningapp.activities

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.image.loader.AppPrefs
import app.listeners.LoginClickListener
import app.listeners.LoginProductObserver
import app.viewmodel.ProductViewModel
import com.firebase.ui.auth.AuthUI
import com.google.firebase.auth.FirebaseAuth
import com.zenmevex.homegardeningapp.R

/**
 * Sign-in screen. signIn() opens the AuthUI sign-in flow; on success LoginProductObserver stores
 * the user's default product when there is none and opens Main. Started with EXIT (after a
 * logout), it closes, leaving the app.
 */
class LoginActivity : AppCompatActivity() {

    companion object {
        const val RC_SIGN_IN = 1001
    }

    lateinit var productViewModel: ProductViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The EXIT check comes before setContentView, so a closing instance never builds its
        // layout or view model.
        if (intent.getBooleanExtra("EXIT", false)) {
            finish()
            return
        }
        setContentView(R.layout.activity_login)
        productViewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))
            .get(ProductViewModel::class.java)
        findViewById<android.view.View>(R.id.buttonSignIn).setOnClickListener(LoginClickListener(this))

        // Keep the screen awake if set in settings
        if (AppPrefs.companion.getString(this, "pref_awake", "awake_no") == "awake_yes") {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * Offers email and Google sign-in; RC_SIGN_IN ties the result back to onActivityResult.
     */
    fun signIn() {
        val providers = arrayListOf(AuthUI.IdpConfig.EmailBuilder().build(), AuthUI.IdpConfig.GoogleBuilder().build())
        startActivityForResult(
            AuthUI.getInstance().createSignInIntentBuilder().setAvailableProviders(providers).build(), RC_SIGN_IN
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for any other request code are ignored.
        if (requestCode != RC_SIGN_IN) return
        val user = FirebaseAuth.getInstance().currentUser
        // Both RESULT_OK and a current user are needed. A cancelled flow, or one that left no
        // user, shows the toast and keeps the screen for another try.
        if (resultCode == RESULT_OK && user != null) {
            productViewModel.findProductByUserId(user.uid).observe(this, LoginProductObserver(user, this))
        } else {
            Toast.makeText(this, "Sign in failed, please try again!", Toast.LENGTH_LONG).show()
        }
    }
}
