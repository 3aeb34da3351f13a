/*
 * Edits one reminder through listener objects that get this activity and read or call its public
 * fields and methods. onCreate binds the views, reads the user, gets the view models, checks for a
 * speech recognizer and wires the buttons; it then loads the plant given by arg_plant_id and the
 * reminder given by arg_reminder_id through observers that fill reminderModel, plant and
 * categoryModel and show them with updateView, showPlant and bindCategory. Saving goes through
 * saveReminder and ends in finishEditing or finishWithResult, which pass the reminder to
 * ReminderChangeObserver and close the screen. Deleting asks for confirmation first; cancelAlarm
 * cancels the alarm keyed by the reminder id. hasChanges, isUpdated and reminderSaved, set outside
 * this class, decide the result in onBackPressed.
 */
package com.zenmevex.homegardeningapp.activities

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import app.data.sync.ReminderChangeObserver
import app.image.loader.AppPrefs
import app.listeners.ReminderAnimateClickListener
import app.listeners.ReminderDatePickerClickListener
import app.listeners.ReminderDeleteClickListener
import app.listeners.ReminderDetailLoginRedirect
import app.listeners.ReminderDetailObserver
import app.listeners.ReminderNoOpDialogListener
import app.listeners.ReminderPlantObserver
import app.listeners.ReminderRepeatClickListener
import app.listeners.ReminderSaveRunnable
import app.listeners.ReminderShareClickListener
import app.listeners.ReminderSpeechClickListener
import app.listeners.ReminderSpeechClickListener2
import app.model.CategoryModel
import app.model.Plant2
import app.model.ReminderModel
import app.viewmodel.CategoryViewModel
import app.viewmodel.FindReminderByIdJob
import app.viewmodel.PlantViewModel
import app.viewmodel.ReminderViewModel
import com.firebase.ui.auth.AuthUI
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.zenmevex.homegardeningapp.R
import com.zenmevex.homegardeningapp.receivers.AlarmReceiver
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * One reminder: its plant and category, title and description (typed or spoken), date and time,
 * repeat; save (which sets its alarm), delete (which cancels it) and share. Extras: `arg_reminder_id`
 * for a stored reminder, `arg_plant_id` for a new one. RESULT_OK when something changed (1107).
 */
class ReminderDetailActivity : AppCompatActivity() {

    /**
     * 0 is also the default for a missing extra; ids count as real only above 0 (arg_plant_id) or
     * from 1 (fillInPlantId).
     */
    companion object {
        const val NO_ID = 0
    }

    /**
     * Assigned in onCreate before any listener is attached; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var autoCompleteTextViewTitle: AutoCompleteTextView
    lateinit var autoCompleteTextViewDetail: AutoCompleteTextView
    lateinit var textViewPlantTitle: TextView
    lateinit var textViewPlantDetail: TextView
    lateinit var textViewDateDetail: TextView
    lateinit var textViewRepeatDetail: TextView
    private lateinit var textViewCategory: TextView

    /**
     * Its id is the request code that cancelAlarm uses, and updateView shows its title,
     * description, date and repeat.
     */
    @JvmField var reminderModel = ReminderModel()
    /**
     * Stays 0 for a new reminder and is still passed to FindReminderByIdJob.
     */
    var reminderId = NO_ID
    /**
     * Set by loadPlant; fillInPlantId copies it into a reminder that has no plant yet.
     */
    @JvmField var plantId = NO_ID
    var plant = Plant2()
    @JvmField var categoryModel = CategoryModel()
    var userId = ""
    lateinit var reminderViewModel: ReminderViewModel
    lateinit var categoryViewModel: CategoryViewModel
    private lateinit var plantViewModel: PlantViewModel

    /** Whether a speech recognizer is installed; without one the mic icons clear their field. */
    @JvmField var speechEnabled = false
    /**
     * Any of these three set to true makes onBackPressed return RESULT_OK.
     */
    @JvmField var hasChanges = false
    @JvmField var isUpdated = false
    @JvmField var reminderSaved = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reminder_detail)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "Reminder"

        autoCompleteTextViewTitle = findViewById(R.id.autoCompleteTextViewTitle)
        autoCompleteTextViewDetail = findViewById(R.id.autoCompleteTextViewDetail)
        textViewPlantTitle = findViewById(R.id.textViewPlantTitle)
        textViewPlantDetail = findViewById(R.id.textViewPlantDetail)
        textViewCategory = findViewById(R.id.textViewCategory)
        textViewDateDetail = findViewById(R.id.textViewDateDetail)
        textViewRepeatDetail = findViewById(R.id.textViewRepeatDetail)

        // Get user credentials; sign out when no user is logged in
        val user = FirebaseAuth.getInstance().currentUser
        // Without a user, onCreate goes on: userId stays empty and the view models and reminder
        // load still run.
        if (user == null) {
            // The redirect listener is declared with a raw listener type
            @Suppress("UNCHECKED_CAST")
            val redirect = ReminderDetailLoginRedirect(this) as OnCompleteListener<Void>
            AuthUI.getInstance().signOut(this).addOnCompleteListener(redirect)
        } else {
            userId = user.uid
        }

        val provider = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))
        reminderViewModel = provider.get(ReminderViewModel::class.java)
        categoryViewModel = provider.get(CategoryViewModel::class.java)
        plantViewModel = provider.get(PlantViewModel::class.java)

        // An empty list means no installed activity handles speech recognition.
        speechEnabled = packageManager.queryIntentActivities(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0).isNotEmpty()
        // The icon is chosen once here, so installing a recognizer later changes nothing until the
        // screen is recreated.
        val voiceIcon = if (speechEnabled) R.drawable.ic_baseline_mic_24 else R.drawable.ic_baseline_clear_24
        val voiceTitle = findViewById<ImageView>(R.id.imageViewVoiceTitle)
        val voiceDetail = findViewById<ImageView>(R.id.imageViewVoiceDetail)
        voiceTitle.setImageResource(voiceIcon)
        voiceDetail.setImageResource(voiceIcon)
        voiceTitle.setOnClickListener(ReminderSpeechClickListener(this))
        voiceDetail.setOnClickListener(ReminderSpeechClickListener2(this))
        textViewDateDetail.setOnClickListener(ReminderDatePickerClickListener(this))
        textViewRepeatDetail.setOnClickListener(ReminderRepeatClickListener(this))
        findViewById<View>(R.id.buttonSave).setOnClickListener(ReminderAnimateClickListener(this))
        findViewById<View>(R.id.buttonShare).setOnClickListener(ReminderShareClickListener(this))
        findViewById<View>(R.id.buttonDelete).setOnClickListener {
            AlertDialog.Builder(this)
                .setTitle("Delete Reminder")
                .setMessage("This reminder will be removed.")
                .setPositiveButton("confirm", ReminderDeleteClickListener(this))
                .setNegativeButton("Cancel", ReminderNoOpDialogListener)
                .show()
        }

        // A new reminder comes with its plant; a stored one brings its plant id when loaded
        reminderId = intent.getIntExtra("arg_reminder_id", NO_ID)
        // Both extras may be present; the plant is loaded only for an id above 0.
        val newPlantId = intent.getIntExtra("arg_plant_id", NO_ID)
        if (newPlantId > 0) {
            loadPlant(newPlantId)
        }
        // The liveData block starts when the observer below becomes active, and the observer also
        // gets the LiveData itself.
        val reminderData = liveData<ReminderModel?> { FindReminderByIdJob(reminderViewModel, reminderId).execute(this) }
        reminderData.observe(this, ReminderDetailObserver(reminderData, this))

        // Keep the screen awake if set in settings
        if (AppPrefs.companion.getString(this, "pref_awake", "awake_no") == "awake_yes") {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    fun loadPlant(id: Int) {
        // Recorded before the query, so fillInPlantId has the id even before the plant arrives.
        plantId = id
        @Suppress("UNCHECKED_CAST")
        val plantData = plantViewModel.findPlantById(id) as LiveData<Plant2>
        plantData.observe(this, ReminderPlantObserver(plantData, this))
    }

    /** Before a save: the form's plant becomes the reminder's when it has none yet. */
    fun fillInPlantId() {
        hideKeyboard()
        // Example: a new reminder with plantId 0 opened with arg_plant_id 7 gets 7; a stored one
        // with plantId 3 keeps 3.
        if (reminderModel.plantId < 1) {
            reminderModel.plantId = plantId
        }
    }

    /** Shows the loaded reminder. */
    fun updateView() {
        autoCompleteTextViewTitle.setText(reminderModel.title)
        autoCompleteTextViewDetail.setText(reminderModel.description)
        // Without a positive time the date row keeps its layout text; the pattern gives the month
        // name in the default locale, a two-digit day, the year and 24-hour time with seconds.
        if (reminderModel.scheduledOn > 0) {
            textViewDateDetail.text =
                SimpleDateFormat("MMM dd, yyyy HH:mm:ss", Locale.getDefault()).format(Date(reminderModel.scheduledOn))
        }
        // An empty repeat shows as "Never".
        textViewRepeatDetail.text = reminderModel.repeat.ifEmpty { "Never" }
    }

    /** Shows the loaded plant. */
    fun showPlant() {
        textViewPlantTitle.text = plant.title
        textViewPlantDetail.text = plant.description
    }

    fun bindCategory() {
        textViewCategory.text = categoryModel.title
    }

    fun saveReminder() {
        // Runs on the calling thread; no thread switch happens here.
        ReminderSaveRunnable(this).run()
    }

    fun shareReminder(text: String) {
        // createChooser shows the app chooser each time instead of reusing a default app.
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        startActivity(Intent.createChooser(intent, "Share via"))
    }

    /** After an update of a stored reminder. */
    fun finishEditing() {
        // An update ends the same way as a new save.
        finishWithResult()
    }

    /** After a save: the reminder's alarm is set, then the screen closes with RESULT_OK. */
    fun finishWithResult() {
        // ReminderChangeObserver takes the reminder in a Ref.ObjectRef; it is then called directly
        // with the same model, before onBackPressed sets the result and closes the screen.
        val holder = Ref.ObjectRef<ReminderModel>()
        holder.element = reminderModel
        ReminderChangeObserver(holder, this).onChanged(reminderModel)
        onBackPressed()
    }

    /** Before a delete: the reminder's alarm is cancelled (the reminder id is its request code). */
    fun cancelAlarm() {
        // PendingIntent matching ignores extras, so this matches any broadcast to AlarmReceiver
        // with the same request code.
        val pendingIntent = PendingIntent.getBroadcast(this, reminderModel.id, Intent(this, AlarmReceiver::class.java), 0)
        (getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(pendingIntent)
    }

    override fun onBackPressed() {
        // Back and Up both end here, so the result is always set before the screen closes.
        setResult(if (hasChanges || isUpdated || reminderSaved) RESULT_OK else RESULT_CANCELED, Intent())
        super.onBackPressed()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Only speech results are handled; any other request code, a cancelled recognizer or an empty
     * result list leaves both fields unchanged.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val spoken = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()
        if (resultCode == RESULT_OK && spoken != null) {
            when (requestCode) {
                // The first of the returned strings replaces the field's whole text.
                1002 -> autoCompleteTextViewTitle.setText(spoken)
                1003 -> autoCompleteTextViewDetail.setText(spoken)
            }
        }
    }

    fun hideKeyboard() {
        // With no focused view there is no keyboard window to hide.
        val view = currentFocus ?: return
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Plain messages appear as a short Toast.
     */
    fun showMessage(message: String) {
        showToast(message)
    }

    fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Errors go to a long Snackbar anchored on coordinatorLayout instead of a Toast.
     */
    fun showSnackbar(message: String) {
        Snackbar.make(findViewById(R.id.coordinatorLayout), message, Snackbar.LENGTH_LONG).show()
    }

    fun showErrorMessage(message: String) {
        showSnackbar(message)
    }
}
