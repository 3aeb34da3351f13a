/*
 * Runs a signed-in user's settings screen: it lists setting rows, handles each row's switch or tap
 * by the row's id, and reports through its activity result whether anything changed. onCreate
 * resolves the user id, registers observers on the backup DAO streams and on the product record,
 * and then attaches the list adapter; the five lists and productModel are what the limits dialog,
 * backup and restore read. Backup turns those lists into Gson JSON, encrypts it with Blowfish
 * keyed by the user id, Base64-encodes it and writes it under UsersBackup in the Firebase Realtime
 * Database; restore reads that node and reverses each step. Both need a wifi or cellular network
 * and either a pro product or an unlocked backup; otherwise they open the purchase screen, whose
 * result can unlock backup.
 */
package com.zenmevex.homegardeningapp.activities

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData

import com.firebase.ui.auth.AuthUI
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import com.zenmevex.homegardeningapp.R

import app.databinding.SimpleListBinding
import app.image.loader.AppPrefs
import app.image.loader.FileCacheUtils
import app.image.loader.ProgressDialogHelper
import app.image.loader.UninstantiableHolder
import app.listeners.BackupCreationListener
import app.listeners.CustomCategoriesObserver
import app.listeners.CustomPlantsObserver
import app.listeners.FavoritesObserver
import app.listeners.SettingsNoOpListener
import app.listeners.SettingsListCoroutine
import app.listeners.SettingsNotesObserver
import app.listeners.SettingsProductObserver
import app.listeners.SettingsRemindersObserver
import app.listeners.SettingsSignOutListener
import app.model.BackupData
import app.model.CareReminder
import app.model.InfoModel
import app.model.Plant
import app.model.PlantGuide
import app.model.PlantNote
import app.model.ProductModel
import app.model.ReminderModel
import app.model.SettingModel
import app.model.UserPlant
import app.data.sync.ReminderChangeObserver
import app.restore.RestoreHelper
import app.ui.adapter.SettingsAdapter
import app.ui.listener.ToggleListener
import app.viewmodel.BackupViewModel
import app.viewmodel.ProductViewModel

import java.text.DecimalFormat

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements ToggleListener, so a row's switch change arrives at onSwitchChanged with the row's
 * SettingModel, and a tap on an info row arrives at onInfoClicked.
 */
class SettingsActivity : AppCompatActivity(), ToggleListener {
    /**
     * Stays empty when no Firebase user is signed in. In that case the DAO queries, the Firebase
     * paths and the Blowfish key would all be built from the empty string, so createBackup checks
     * for it first.
     */
    var userId: String = ""

    lateinit var binding: SimpleListBinding
    lateinit var settingsAdapter: SettingsAdapter
    lateinit var backupViewModel: BackupViewModel
    lateinit var productViewModel: ProductViewModel
    lateinit var productModel: ProductModel
    /**
     * These five lists start empty in onCreate and are handed to no one else here; the limits
     * dialog counts them and createBackup packs them into BackupData.
     */
    lateinit var customCategoriesList: ArrayList<Plant>
    lateinit var customPlantsList: ArrayList<PlantGuide>
    lateinit var remindersList: ArrayList<CareReminder>
    lateinit var notesList: ArrayList<PlantNote>
    lateinit var favoritesList: ArrayList<UserPlant>

    /**
     * Set by any action that changes stored settings, cached files, restored data or the purchase
     * state; onBackPressed turns it into RESULT_OK so the caller can tell that it should refresh.
     */
    @JvmField
    var dataChanged = false
    lateinit var progressDialog: ProgressDialogHelper
    @JvmField
    val logTag: String = SettingsActivity::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SimpleListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.recyclerView.setHasFixedSize(true)

        progressDialog = ProgressDialogHelper()

        title = "Settings"
        val firebaseUser = FirebaseAuth.getInstance().currentUser
        // With no signed-in user, sign-out is started with a listener, but onCreate still goes on
        // and registers everything with an empty userId.
        if (firebaseUser == null) {
            AuthUI.getInstance().signOut(this).addOnCompleteListener(SettingsSignOutListener(this))
        } else {
            userId = firebaseUser.uid
        }

        // The lists and productModel must be assigned before the observers below are registered,
        // because a lateinit read before assignment throws.
        customCategoriesList = arrayListOf()
        customPlantsList = arrayListOf()
        remindersList = arrayListOf()
        notesList = arrayListOf()
        favoritesList = arrayListOf()
        productModel = ProductModel()

        backupViewModel =
            ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))
                .get(BackupViewModel::class.java)
        productViewModel =
            ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))
                .get(ProductViewModel::class.java)

        // Each observer is given this activity and is bound to its lifecycle, so it stops
        // receiving DAO emissions once the activity is destroyed.
        backupViewModel.repository.backupDao.observeCategories(userId).asLiveData()
            .observe(this, CustomCategoriesObserver(this))
        backupViewModel.repository.backupDao.observePlants(userId).asLiveData()
            .observe(this, CustomPlantsObserver(this))
        backupViewModel.repository.backupDao.observeReminders(userId).asLiveData()
            .observe(this, SettingsRemindersObserver(this))
        backupViewModel.repository.backupDao.observeNotes(userId).asLiveData()
            .observe(this, SettingsNotesObserver(this))
        backupViewModel.repository.backupDao.observeFavorites(userId).asLiveData()
            .observe(this, FavoritesObserver(this))

        productViewModel.findProductByUserId(userId).observe(this, SettingsProductObserver(this))
        CoroutineScope(Dispatchers.Main).launch {
            // Runs the body of SettingsListCoroutine directly in a main-thread coroutine and then
            // attaches settingsAdapter. That lateinit property must be assigned by this point, or
            // the read throws UninitializedPropertyAccessException.
            SettingsListCoroutine(this@SettingsActivity, null).invokeSuspend(Unit)
            binding.recyclerView.adapter = settingsAdapter
        }

        // Reapplies the stored keep-awake choice each time the screen is created, so the window
        // flag matches the preference.
        applyKeepScreenOn()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    /**
     * Dispatches on settingModel.id. Ids 1 and 2 toggle stored preferences, 3 shows cache usage, 4
     * shows the limits, 5 and 6 back up and restore, and 8 to 10 open system settings pages. Any
     * other id, including 7, does nothing.
     */
    override fun onSwitchChanged(view: View, settingModel: SettingModel, switch: SwitchCompat) {
        when (settingModel.id) {
            1 -> {
                val status: String
                // The handler flips the switch itself and stores the new state. A switch that was
                // checked becomes unchecked and writes "awake_no"; an unchecked one becomes
                // checked and writes "awake_yes".
                if (switch.isChecked) {
                    switch.isChecked = false
                    status = "awake_no"
                } else {
                    switch.isChecked = true
                    status = "awake_yes"
                }
                AppPrefs.companion.putString(this, "pref_awake", status)
                // The window flag is refreshed right away from the value just stored, without
                // waiting for the activity to be recreated.
                applyKeepScreenOn()
                dataChanged = true
            }
            2 -> {
                val status: String
                if (switch.isChecked) {
                    switch.isChecked = false
                    status = "reminder_no"
                } else {
                    switch.isChecked = true
                    status = "reminder_yes"
                }
                AppPrefs.companion.putString(this, "pref_remninder", status)
                dataChanged = true
            }
            3 -> {
                // Adds the size of the app cache directory to the size of the external "thumbnail"
                // directory; the second is skipped when getExternalFilesDir returns null, for
                // example when external storage is unavailable.
                var size = 0L
                size += FileCacheUtils.helper.directorySize(cacheDir)
                val thumbnailDir = getExternalFilesDir("thumbnail")
                if (thumbnailDir != null) {
                    size += FileCacheUtils.helper.directorySize(thumbnailDir)
                }
                val sizeString: String
                if (size <= 0) {
                    sizeString = "0 Bytes"
                } else {
                    val units = arrayOf("Bytes", "KB", "MB", "GB", "TB")
                    // Picks the unit by the integer base-1024 logarithm. For 1,572,864 bytes the
                    // logarithm is about 2.06, which becomes 2, giving 1,572,864 / 1024² = 1.5 and
                    // the text "1.5 MB". For 500 bytes it is 0, giving "500 Bytes".
                    val digitGroups = (Math.log10(size.toDouble()) / Math.log10(1024.0)).toInt()
                    sizeString = DecimalFormat("#,##0.#").format(size / Math.pow(1024.0, digitGroups.toDouble())) + " " + units[digitGroups]
                }
                val message = "Size: $sizeString"

                AlertDialog.Builder(this)
                    .setTitle("Cache Usage!")
                    .setMessage(message)
                    .setCancelable(true)
                    .setPositiveButton("OK") { dialogInterface, _ ->
                        dialogInterface.dismiss()
                    }
                    .setNeutralButton("CLEAR") { dialogInterface, _ ->
                        FileCacheUtils.helper.deleteRecursively(cacheDir.absolutePath)
                        getExternalFilesDir("thumbnail")?.let { FileCacheUtils.helper.deleteRecursively(it.absolutePath) }

                        dialogInterface.dismiss()
                        dataChanged = true
                        showSnackbar("Cleared cache memory")
                    }
                    .create()
                    .show()
            }
            4 -> {
                val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_limit_summary, null)

                // For each limit the dialog shows the product's maximum, the current list size,
                // and their difference. The difference is not clamped: a maximum of 10 with 12
                // items in use shows -2.
                dialogView.findViewById<TextView>(R.id.textViewLimitCategoryTotal).text =
                    productModel.maxCategories.toString()
                dialogView.findViewById<TextView>(R.id.textViewLimitCategoryConsumed).text =
                    customCategoriesList.size.toString()
                dialogView.findViewById<TextView>(R.id.textViewLimitCategoryRemaining).text =
                    (productModel.maxCategories - customCategoriesList.size).toString()

                dialogView.findViewById<TextView>(R.id.textViewLimitPlantTotal).text =
                    productModel.maxPlants.toString()
                dialogView.findViewById<TextView>(R.id.textViewLimitPlantConsumed).text =
                    customPlantsList.size.toString()
                dialogView.findViewById<TextView>(R.id.textViewLimitPlantRemaining).text =
                    (productModel.maxPlants - customPlantsList.size).toString()

                dialogView.findViewById<TextView>(R.id.textViewLimitGardenTotal).text =
                    productModel.maxFavorites.toString()
                dialogView.findViewById<TextView>(R.id.textViewLimitGardenConsumed).text =
                    favoritesList.size.toString()
                dialogView.findViewById<TextView>(R.id.textViewLimitGardenRemaining).text =
                    (productModel.maxFavorites - favoritesList.size).toString()

                dialogView.findViewById<TextView>(R.id.textViewLimitRemindersTotal).text =
                    productModel.maxReminders.toString()
                dialogView.findViewById<TextView>(R.id.textViewLimitRemindersConsumed).text =
                    remindersList.size.toString()
                dialogView.findViewById<TextView>(R.id.textViewLimitRemindersRemaining).text =
                    (productModel.maxReminders - remindersList.size).toString()

                dialogView.findViewById<TextView>(R.id.textViewLimitNotesTotal).text =
                    productModel.maxNotes.toString()
                dialogView.findViewById<TextView>(R.id.textViewLimitNotesConsumed).text =
                    notesList.size.toString()
                dialogView.findViewById<TextView>(R.id.textViewLimitNotesRemaining).text =
                    (productModel.maxNotes - notesList.size).toString()


                AlertDialog.Builder(this)
                    .setTitle("Limits Summary")
                    .setView(dialogView)
                    .setPositiveButton("OK") { dialogInterface, _ ->
                        dialogInterface.dismiss()
                    }
                    .create()
                    .show()
            }
            5 -> {
                // Backup
                val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                if (capabilities != null && (
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                ) {
                    // Backup is allowed for the "version_pro" product type or when allowBackup is
                    // "backup_yes"; otherwise the purchase screen opens. Before the product
                    // observer has delivered anything, productModel is the default ProductModel()
                    // built in onCreate.
                    if (productModel.type == "version_pro" || productModel.allowBackup == "backup_yes") {
                        createBackup()
                    } else {
                        openBackupPurchase()
                    }
                } else {
                    showSnackbar("No Internet Connection!")
                }
            }
            6 -> {
                // Restore
                val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                if (capabilities != null && (
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                ) {
                    // Restore applies the same network and product checks as backup, so the same
                    // purchase unlocks both.
                    if (productModel.type == "version_pro" || productModel.allowBackup == "backup_yes") {
                        restoreBackup()
                    } else {
                        openBackupPurchase()
                    }
                } else {
                    showSnackbar("No Internet Connection!")
                }
            }
            8 -> startActivity(Intent(Settings.ACTION_SOUND_SETTINGS))
            9 -> startActivity(Intent(Settings.ACTION_DISPLAY_SETTINGS))
            10 -> {
                val intent = Intent()
                // Opens this app's own details page in system settings. The three flags start it
                // in a new task that is kept neither in history nor in recents.
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.data = Uri.parse("package:$packageName")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                startActivity(intent)
            }
        }
    }

    override fun onInfoClicked(view: View, infoModel: InfoModel) {
        showSnackbar(infoModel.title)
    }

    override fun onBackPressed() {
        // An empty Intent goes with the result, so the caller learns only whether something
        // changed, not what it was.
        setResult(if (dataChanged) RESULT_OK else RESULT_CANCELED, Intent())
        super.onBackPressed()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Sends the toolbar's up arrow through onBackPressed so that it sets the same result as
        // the back key.
        onBackPressed()
        return true
    }

    fun applyKeepScreenOn() {
        // The default "awake_no" means the flag is cleared unless "awake_yes" was explicitly
        // stored.
        val awakePreference = AppPrefs.companion.getString(this, "pref_awake", "awake_no")
        if (awakePreference == "awake_yes") {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    fun showSnackbar(message: String) {
        // Attached to binding.mainContent, so binding must already be inflated; every feedback
        // message on this screen goes through here.
        Snackbar.make(binding.mainContent, message, Snackbar.LENGTH_LONG).show()
    }

    fun createBackup() {
        // An empty userId and five empty lists both give the same message, and in either case
        // nothing is written to the database.
        if (userId.isEmpty()) {
            showSnackbar("Found no data for backup!")
        } else if (customCategoriesList.isEmpty() && customPlantsList.isEmpty() && remindersList.isEmpty()
            && notesList.isEmpty() && favoritesList.isEmpty()
        ) {
            showSnackbar("Found no data for backup!")
        } else {
            val backupModel = BackupData(
                userId, System.currentTimeMillis(),
                customCategoriesList, customPlantsList,
                remindersList, notesList, favoritesList
            )
            val json = Gson().toJson(backupModel)
            // Only the simple class name is used, as the log tag for encryption failures.
            val cryptoTag = UninstantiableHolder::class.java.simpleName
            // The backup JSON is encrypted with the user id as Blowfish key
            var token: String? = null
            // A failure anywhere in building the key or the cipher, or in encrypting, is logged
            // and leaves token null, which leads to the error snackbar rather than an upload.
            if (json.isNotEmpty() && userId.isNotEmpty()) {
                try {
                    val keySpec = SecretKeySpec(userId.toByteArray(Charsets.UTF_8), "Blowfish")
                    val cipher = Cipher.getInstance("Blowfish")
                    cipher.init(Cipher.ENCRYPT_MODE, keySpec)
                    // Android's Base64.DEFAULT inserts line breaks into the output; restoreBackup
                    // decodes with the same flag, so the stored string round-trips.
                    token = Base64.encodeToString(cipher.doFinal(json.toByteArray(Charsets.UTF_8)), Base64.DEFAULT)
                } catch (e: Exception) {
                    Log.e(cryptoTag, e.toString())
                    token = null
                }
            }
            if (token != null) {
                // Shows the progress dialog just before the write, which replaces any earlier
                // value under UsersBackup for this user. This method does not dismiss the dialog
                // itself.
                progressDialog.showProgress(this, "Please wait....")
                val databaseReference = FirebaseDatabase.getInstance().reference.child("UsersBackup").child(userId)
                databaseReference.setValue(token, BackupCreationListener(this))
            } else {
                showSnackbar("Error: unable to create backup")
            }
        }
    }

    /**
     * The dialog is shown first and dismissed on every path: in onCancelled, at the end of
     * onDataChange, or, for a matching backup, inside the restore coroutine after all lists are
     * handled.
     */
    fun restoreBackup() {
        progressDialog.showProgress(this, "Please wait...")
        val databaseReference = FirebaseDatabase.getInstance().reference.child("UsersBackup").child(userId)
        databaseReference.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onCancelled(databaseError: DatabaseError) {
                Log.e(logTag, "BackupCreation: Fail > " + databaseError.message)
                showSnackbar("Could not connect to server, please try again later!")
                progressDialog.dialog.dismiss()
            }

            override fun onDataChange(dataSnapshot: DataSnapshot) {
                val encrypted = dataSnapshot.getValue(String::class.java)
                // A missing node, or a value that is not a string, both come back as null and give
                // "Found no data!".
                if (encrypted == null) {
                    showSnackbar("Found no data!")
                } else {
                    val cryptoTag = UninstantiableHolder::class.java.simpleName
                    // The stored backup is decrypted with the user id as Blowfish key
                    var json: String? = null
                    // With an empty userId no decryption is attempted, so json stays null and the
                    // user sees "Found no data!".
                    if (userId.isNotEmpty()) {
                        try {
                            val encryptedBytes = Base64.decode(encrypted, Base64.DEFAULT)
                            val keySpec = SecretKeySpec(userId.toByteArray(Charsets.UTF_8), "Blowfish")
                            val cipher = Cipher.getInstance("Blowfish")
                            cipher.init(Cipher.DECRYPT_MODE, keySpec)
                            // A wrong key or corrupted data makes Base64 decoding or doFinal
                            // throw; that is logged and also ends in "Found no data!".
                            val result = cipher.doFinal(encryptedBytes)
                            json = String(result, Charsets.UTF_8)
                        } catch (e: Exception) {
                            Log.e(cryptoTag, e.toString())
                            json = null
                        }
                    }
                    if (json == null) {
                        showSnackbar("Found no data!")
                    } else {
                        // Gson returns null for empty input, hence the nullable type. A backup
                        // whose stored userId differs from the current one is refused with
                        // "Invalid: unable to restore".
                        val backupData: BackupData? = Gson().fromJson(json, BackupData::class.java)
                        if (backupData == null) {
                            showSnackbar("Invalid: unable to find data")
                        } else if (backupData.userId == userId) {
                            CoroutineScope(Dispatchers.Main).launch {
                                // Sums the counts returned by the restore helpers for each
                                // non-empty list, so a restore that adds nothing reports "Found no
                                // change!" and leaves dataChanged untouched.
                                var restoredCount = 0
                                val categories = backupData.customCategoriesList
                                if (!categories.isNullOrEmpty()) {
                                    restoredCount += RestoreHelper().restoreCategories(
                                        this@SettingsActivity, backupViewModel, categories
                                    )
                                }
                                val plants = backupData.customPlantsList
                                if (!plants.isNullOrEmpty()) {
                                    restoredCount += RestoreHelper().restorePlants(
                                        this@SettingsActivity, backupViewModel, plants
                                    )
                                }
                                val reminders = backupData.remindersList
                                if (!reminders.isNullOrEmpty()) {
                                    restoredCount += RestoreHelper().restoreReminders(
                                        this@SettingsActivity, backupViewModel, reminders
                                    )
                                }
                                val notes = backupData.notesList
                                if (!notes.isNullOrEmpty()) {
                                    restoredCount += RestoreHelper().restoreNotes(
                                        this@SettingsActivity, backupViewModel, notes
                                    )
                                }
                                val favorites = backupData.favoritesList
                                if (!favorites.isNullOrEmpty()) {
                                    restoredCount += RestoreHelper().restoreFavorites(
                                        this@SettingsActivity, backupViewModel, favorites
                                    )
                                }
                                if (restoredCount > 0) {
                                    dataChanged = true
                                    showSnackbar("Restored successfully!")
                                } else {
                                    showSnackbar("Found no change!")
                                }
                                progressDialog.dialog.dismiss()
                            }
                            // Returns early so that the dismiss at the end of onDataChange does
                            // not run; the coroutine above dismisses the dialog once its restores
                            // have finished.
                            return
                        } else {
                            showSnackbar("Invalid: unable to restore")
                        }
                    }
                }
                progressDialog.dialog.dismiss()
            }
        })
    }

    fun openBackupPurchase() {
        val intent = Intent(this, PurchaseActivity::class.java)
        intent.putExtra("arg_type_purchase", "type_backup")
        val mainContent = binding.mainContent
        // Scales the purchase screen up from a zero-sized rectangle at the centre of mainContent.
        // On a 1080×1920 view it grows out of the point (540, 960).
        val options = ActivityOptions.makeScaleUpAnimation(
            mainContent, mainContent.width / 2, mainContent.height / 2,
            DEFAULT_FLAG, DEFAULT_FLAG
        )
        // Request code 1116 is what onActivityResult checks for to recognise the purchase result.
        startActivityForResult(intent, 1116, options.toBundle())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1116
            && resultCode == RESULT_OK
        ) {
            // Any successful purchase result marks the screen as changed, but only the backup SKU
            // unlocks backup.
            dataChanged = true
            val purchaseSku = data?.getStringExtra("arg_type_sku").orEmpty()
            if (purchaseSku.isNotEmpty()
                && purchaseSku == "home_gardening_enable_backup"
            ) {
                // The unlock is saved locally through productViewModel and is also pushed to the
                // database, so both copies of productModel agree.
                productModel.allowBackup = "backup_yes"
                productViewModel.updateProduct(productModel)
                firebaseDatabaseUpdate()
            }
        }
    }

    private fun firebaseDatabaseUpdate() {
        // Overwrites the user's entry under LimitsList with the whole productModel, not only the
        // allowBackup field.
        val databaseReference = FirebaseDatabase.getInstance().reference.child("LimitsList").child(userId)
        databaseReference.setValue(productModel, SettingsNoOpListener.instance)
    }

    /** Sets the alarm of a restored reminder, as ReminderChangeObserver sets a saved one's. */
    fun setReminderAlarm(reminder: ReminderModel) {
        // ReminderChangeObserver takes the reminder wrapped in a Ref.ObjectRef, so a holder is
        // built whose element is the same reminder that is also passed to onChanged.
        ReminderChangeObserver(Ref.ObjectRef<ReminderModel>().apply { element = reminder }, this).onChanged(reminder)
    }

    companion object {
        /**
         * Passed as the starting width and height of the scale-up animation in openBackupPurchase,
         * so the animation begins from a single point.
         */
        const val DEFAULT_FLAG = 0
    }

}
