package com.zenmevex.homegardeningapp.activities

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.image.loader.AppPrefs
import app.image.loader.ProgressDialogHelper
import app.listeners.ProfileDeleteListener
import app.listeners.ProfileLoginRedirectListener
import app.listeners.ProfileSignInListener
import app.listeners.ProfileSyncClickListener
import app.listeners.ProfileTitleCoroutine
import com.firebase.ui.auth.AuthUI
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.zenmevex.homegardeningapp.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The signed-in user's details, with sign-out and delete-profile (re-authentication first). */
class ProfileActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    lateinit var progressDialog: ProgressDialogHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        progressDialog = ProgressDialogHelper()

        val user = FirebaseAuth.getInstance().currentUser
        if (user == null) {
            AuthUI.getInstance().signOut(this).addOnCompleteListener(ProfileLoginRedirectListener(this) as com.google.android.gms.tasks.OnCompleteListener<Void>)
        } else {
            findViewById<TextView>(R.id.textViewTitle).text = user.displayName
            findViewById<TextView>(R.id.textViewDetail).text = user.email
        }
        findViewById<Button>(R.id.buttonSignOut).setOnClickListener(ProfileSyncClickListener(this))
        findViewById<Button>(R.id.buttonDelete).setOnClickListener(ProfileDeleteListener(this))
        updateView()

        // Keep the screen awake if set in settings
        if (AppPrefs.companion.getString2(this, "pref_awake", "awake_no") == "awake_yes") {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun updateView() = lifecycleScope.launch(block = ProfileTitleCoroutine(this, null) as suspend CoroutineScope.() -> Unit)

    /** E-mail users confirm their password; the credential re-authenticates them (ProfileSignInListener). */
    fun reauthenticate() {
        val user = FirebaseAuth.getInstance().currentUser
        val email = user?.email
        if (user == null || email.isNullOrEmpty()) {
            showMessage("Unable to connect server, please try again later!")
            return
        }
        val password = EditText(this).apply { inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD }
        AlertDialog.Builder(this).setTitle("Confirm password").setView(password)
            .setPositiveButton("OK") { _, _ ->
                user.reauthenticateAndRetrieveData(EmailAuthProvider.getCredential(email, password.text.toString()))
                    .addOnCompleteListener(ProfileSignInListener(this))
            }
            .setNegativeButton(getString(R.string.cancel), null)
            .show()
    }

    fun navigateToMain() {
        startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        finish()
    }

    fun showMessage(message: String) {
        Snackbar.make(findViewById(R.id.coordinatorLayout), message, Snackbar.LENGTH_LONG).show()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
