/*
 * Sets up the launcher screen and passes this activity to the observer of the stored versions.
 * Eight view models come from one provider scoped to this activity, so the observer can reach them
 * through the activity's public fields. Only versions is observed here. Beyond the layout, the
 * view models and the screen-on flag, nothing happens until that LiveData delivers while the
 * activity is started.
 */
package com.zenmevex.homegardeningapp.activities

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.image.loader.AppPrefs
import app.listeners.SplashVersionObserver
import app.viewmodel.CategoryViewModel
import app.viewmodel.FavoriteViewModel
import app.viewmodel.NoteViewModel
import app.viewmodel.PlantViewModel
import app.viewmodel.ProductViewModel
import app.viewmodel.ReminderViewModel
import app.viewmodel.TagViewModel
import app.viewmodel.VersionViewModel
import com.zenmevex.homegardeningapp.R

/**
 * Launcher screen: checks the stored data version (SplashVersionObserver wipes or upgrades it),
 * then SplashNavigator opens Main when signed in, else Login, after splashDelay.
 */
class SplashActivity : AppCompatActivity() {

    @JvmField
    var splashDelay: Long = 1500L

    lateinit var versionViewModel: VersionViewModel
    lateinit var tagViewModel: TagViewModel
    lateinit var reminderViewModel: ReminderViewModel
    lateinit var favoriteViewModel: FavoriteViewModel
    lateinit var productViewModel: ProductViewModel
    lateinit var noteViewModel: NoteViewModel
    lateinit var plantViewModel: PlantViewModel
    lateinit var categoryViewModel: CategoryViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // The Android factory can build view models whose constructor takes the Application, and
        // the provider keeps them in this activity's store, so a configuration change gets the
        // same instances back.
        val provider = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))
        versionViewModel = provider.get(VersionViewModel::class.java)
        tagViewModel = provider.get(TagViewModel::class.java)
        reminderViewModel = provider.get(ReminderViewModel::class.java)
        favoriteViewModel = provider.get(FavoriteViewModel::class.java)
        productViewModel = provider.get(ProductViewModel::class.java)
        noteViewModel = provider.get(NoteViewModel::class.java)
        plantViewModel = provider.get(PlantViewModel::class.java)
        categoryViewModel = provider.get(CategoryViewModel::class.java)

        // Bound to this lifecycle: values arrive only while the activity is started, and the
        // observer is dropped when the activity is destroyed.
        versionViewModel.versions.observe(this, SplashVersionObserver(this))

        // Keep the screen awake if set in settings
        if (AppPrefs.companion.getString(this, "pref_awake", "awake_no") == "awake_yes") {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}
