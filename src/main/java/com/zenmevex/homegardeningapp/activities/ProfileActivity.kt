/*
 * Shows the signed-in user's name and e-mail and hands the sign-out and delete buttons to listener
 * objects that receive this activity. With no current user it signs out through AuthUI and passes
 * the finished task to a redirect listener, but onCreate still wires the buttons and calls
 * updateView. Deleting a profile takes two steps: reauthenticate asks an e-mail user for the
 * password and passes the result to ProfileSignInListener, and navigateToMain then removes local
 * rows, server nodes and the account. progressDialog is shared by these steps, so onCreate must
 * create it before either can dismiss its dialog.
 */
package com.zenmevex.homegardeningapp.activities

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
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
import com.google.firebase.database.FirebaseDatabase
import com.zenmevex.homegardeningapp.R
import com.zenmevex.homegardeningapp.database.MyDatabase
import com.zenmevex.homegardeningapp.receivers.AlarmReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The signed-in user's details, with sign-out and delete-profile (re-authentication first). */
class ProfileActivity : AppCompatActivity() {

    lateinit var progressDialog: ProgressDialogHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        progressDialog = ProgressDialogHelper()

        val user = FirebaseAuth.getInstance().currentUser
        if (user == null) {
            // signOut returns a Task<Void>, so the listener is cast to that listener type before
            // it is attached.
            AuthUI.getInstance().signOut(this).addOnCompleteListener(ProfileLoginRedirectListener(this) as com.google.android.gms.tasks.OnCompleteListener<Void>)
        } else {
            findViewById<TextView>(R.id.textViewTitle).text = user.displayName
            findViewById<TextView>(R.id.textViewDetail).text = user.email
        }
        findViewById<Button>(R.id.buttonSignOut).setOnClickListener(ProfileSyncClickListener(this))
        findViewById<Button>(R.id.buttonDelete).setOnClickListener(ProfileDeleteListener(this))
        updateView()

        // Keep the screen awake if set in settings
        if (AppPrefs.companion.getString(this, "pref_awake", "awake_no") == "awake_yes") {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * Runs ProfileTitleCoroutine in lifecycleScope, so it is cancelled when the activity is
     * destroyed; the cast lets the listener object serve as the coroutine block, and the Job is
     * returned.
     */
    @Suppress("UNCHECKED_CAST")
    fun updateView() = lifecycleScope.launch(block = ProfileTitleCoroutine(this, null) as suspend CoroutineScope.() -> Unit)

    /** E-mail users confirm their password; the credential re-authenticates them (ProfileSignInListener). */
    fun reauthenticate() {
        val user = FirebaseAuth.getInstance().currentUser
        val email = user?.email
        // A missing user and a user without an e-mail address both stop here with the same
        // message, so no password dialog is shown.
        if (user == null || email.isNullOrEmpty()) {
            showMessage("Unable to connect server, please try again later!")
            return
        }
        // The password variation hides the typed characters.
        val password = EditText(this).apply { inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD }
        // OK builds a credential from the stored e-mail and the typed password; Cancel only
        // dismisses the progress dialog, so nothing is deleted.
        AlertDialog.Builder(this).setTitle("Confirm password").setView(password)
            .setPositiveButton("OK") { _, _ ->
                user.reauthenticateAndRetrieveData(EmailAuthProvider.getCredential(email, password.text.toString()))
                    .addOnCompleteListener(ProfileSignInListener(this))
            }
            .setNegativeButton(getString(R.string.cancel)) { _, _ -> progressDialog.dialog.dismiss() }
            .show()
    }

    /**
     * After a successful re-authentication: deletes the user's own rows (their reminders' alarms
     * cancelled first), LimitsList/<uid> and UsersBackup/<uid>, then the account, and goes to Main,
     * which sends the signed-out user to Login.
     */
    fun navigateToMain() {
        // Without a current user nothing is deleted and the progress dialog is not dismissed.
        val user = FirebaseAuth.getInstance().currentUser ?: return
        val uid = user.uid
        val db = MyDatabase.getDatabase(this)
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                // first() takes one snapshot of the reminders; their alarms are cancelled here,
                // before deleteByUserId removes the rows whose ids serve as request codes.
                db.reminderDao().findByUserIdAndType(uid, "By name: A to Z").first().forEach {
                    // Built like ReminderDetailActivity.cancelAlarm: same receiver class and the
                    // reminder id as request code, so it matches that alarm's PendingIntent.
                    val pendingIntent = PendingIntent.getBroadcast(this@ProfileActivity, it.id, Intent(this@ProfileActivity, AlarmReceiver::class.java), 0)
                    (getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(pendingIntent)
                }
                // These four deletes run inside withContext(Dispatchers.IO), off the main thread.
                db.reminderDao().deleteByUserId(uid)
                db.favoriteDao().deleteByUserId(uid)
                db.noteDao().deleteByUserId(uid)
                db.productDao().deleteByUserId(uid)
            }
            val server = FirebaseDatabase.getInstance().reference
            // Setting a node's value to null removes that node in Firebase Realtime Database.
            server.child("LimitsList").child(uid).setValue(null)
            server.child("UsersBackup").child(uid).setValue(null)
            // The nodes and the account are deleted without waiting on their tasks, and the screen
            // moves on at once.
            user.delete()
            progressDialog.dialog.dismiss()
            // CLEAR_TOP removes any activities above an existing MainActivity in the task.
            startActivity(Intent(this@ProfileActivity, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
            finish()
        }
    }

    fun showMessage(message: String) {
        Snackbar.make(findViewById(R.id.coordinatorLayout), message, Snackbar.LENGTH_LONG).show()
    }

    /**
     * Up closes the screen without setting a result.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
