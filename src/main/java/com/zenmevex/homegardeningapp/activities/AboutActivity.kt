package com.zenmevex.homegardeningapp.activities

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.databinding.ActivityTitleBinding
import app.image.loader.AppPrefs
import app.listeners.AboutLoginRedirectListener
import app.listeners.AboutViewUpdater
import com.firebase.ui.auth.AuthUI
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** "About Us": the app's title and a short text about it. */
class AboutActivity : AppCompatActivity() {

    lateinit var binding: ActivityTitleBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTitleBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        if (FirebaseAuth.getInstance().currentUser == null) {
            AuthUI.getInstance().signOut(this).addOnCompleteListener(AboutLoginRedirectListener(this))
        }

        // Keep the screen awake if set in settings
        if (AppPrefs.companion.getString(this, "pref_awake", "awake_no") == "awake_yes") {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /** After onCreate, when the action bar has taken the activity's title, the coroutine sets "About Us". */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        updateView()
    }

    @Suppress("UNCHECKED_CAST")
    fun updateView() = lifecycleScope.launch(block = AboutViewUpdater(this, null) as suspend CoroutineScope.() -> Unit)

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
