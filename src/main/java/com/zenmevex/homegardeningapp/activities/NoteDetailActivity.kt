/*
 * Edits one note on a single screen. onCreate requires a signed-in user, binds the views and gives
 * this activity to separate listener and observer classes for saving, sharing, speech input and
 * deletion. It then either observes the stored note by id or starts a blank Note tied to the plant
 * id. When a plant id is given, the plant is observed in parallel and shown with its category
 * through showPlantAndCategory. The public fields (noteModel, plant, category, the speech flags
 * and the three change flags) are the state those outside classes share with the activity, and
 * onBackPressed turns the change flags into the result code.
 */
package com.zenmevex.homegardeningapp.activities

import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.Editable
import android.text.TextWatcher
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
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.image.loader.AppPrefs
import app.listeners.NoteDeleteListener
import app.listeners.NoteDetailNoOpClickListener
import app.listeners.NoteDetailSignOutListener
import app.listeners.NoteDetailSpeechClickListener
import app.listeners.NoteFabClickListener
import app.listeners.NoteObserver
import app.listeners.NoteSpeechClickListener
import app.listeners.PlantObserver
import app.listeners.ShareNoteClickListener
import app.model.CategoryModel
import app.model.Note
import app.model.Plant2
import app.viewmodel.CategoryViewModel
import app.viewmodel.NoteViewModel
import app.viewmodel.PlantViewModel
import com.firebase.ui.auth.AuthUI
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.zenmevex.homegardeningapp.R

/**
 * One note: an existing one (extra arg_note_id) or a new one for a plant (extra arg_plant_id).
 * Shows the note's plant and its category, edits title and detail (typed, spoken or cleared),
 * saves, deletes and shares. Returns RESULT_OK when the note was saved, updated or deleted.
 */
class NoteDetailActivity : AppCompatActivity() {

    companion object {
        /**
         * Default for a missing extra. Every check below uses > 0, so any id of zero or less
         * counts as absent.
         */
        const val NO_ID = 0
    }

    lateinit var autoCompleteTextViewTitle: AutoCompleteTextView
    lateinit var autoCompleteTextViewDetail: AutoCompleteTextView
    lateinit var textViewPlantTitle: TextView
    lateinit var textViewPlantDetail: TextView
    private lateinit var coordinatorLayout: CoordinatorLayout
    private lateinit var buttonDelete: View

    /**
     * Starts as an empty Note. updateView decides between "New Note" and "Edit Note" only by
     * whether its id is positive.
     */
    @JvmField var noteModel = Note()
    @JvmField var noteId = 0
    @JvmField var plantId = 0
    @JvmField var plant = Plant2()
    @JvmField var category = CategoryModel()
    @JvmField var userId = ""

    lateinit var noteViewModel: NoteViewModel
    lateinit var categoryViewModel: CategoryViewModel
    private lateinit var plantViewModel: PlantViewModel

    /** The title's icon speaks while the title is empty and clears it otherwise. */
    @JvmField var speechEnabled = true
    /** The same for the detail's icon. */
    @JvmField var detailSpeechEnabled = true

    /**
     * isSaved, isUpdated and dataChanged are only read together in onBackPressed, where any one of
     * them being true makes the result RESULT_OK.
     */
    @JvmField var isSaved = false
    @JvmField var isUpdated = false
    @JvmField var dataChanged = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_note_detail)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        coordinatorLayout = findViewById(R.id.coordinatorLayout)
        textViewPlantTitle = findViewById(R.id.textViewPlantTitle)
        textViewPlantDetail = findViewById(R.id.textViewPlantDetail)
        autoCompleteTextViewTitle = findViewById(R.id.autoCompleteTextViewTitle)
        autoCompleteTextViewDetail = findViewById(R.id.autoCompleteTextViewDetail)
        buttonDelete = findViewById(R.id.buttonDelete)

        val user = FirebaseAuth.getInstance().currentUser
        // With no user, the screen signs out and returns early, so the view models and listeners
        // below are never set up on this path.
        if (user == null) {
            AuthUI.getInstance().signOut(this).addOnCompleteListener(NoteDetailSignOutListener(this))
            return
        }
        userId = user.uid

        // The Application-based factory builds the view models. Because the provider is scoped to
        // this activity, the same instances come back after a configuration change.
        val provider = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))
        noteViewModel = provider.get(NoteViewModel::class.java)
        categoryViewModel = provider.get(CategoryViewModel::class.java)
        plantViewModel = provider.get(PlantViewModel::class.java)

        val voiceTitle = findViewById<ImageView>(R.id.imageViewVoiceTitle)
        val voiceDetail = findViewById<ImageView>(R.id.imageViewVoiceDetail)
        voiceTitle.setOnClickListener(NoteSpeechClickListener(this))
        voiceDetail.setOnClickListener(NoteDetailSpeechClickListener(this))
        // Each watcher writes its flag on every text change. updateView and onActivityResult set
        // text through setText, so the flags and icons also follow loaded and spoken text, not
        // only typed text.
        autoCompleteTextViewTitle.addTextChangedListener(IconWatcher(voiceTitle) { speechEnabled = it })
        autoCompleteTextViewDetail.addTextChangedListener(IconWatcher(voiceDetail) { detailSpeechEnabled = it })
        findViewById<View>(R.id.fabSave).setOnClickListener(NoteFabClickListener(this))
        findViewById<View>(R.id.buttonShare).setOnClickListener(ShareNoteClickListener(this))
        buttonDelete.setOnClickListener { confirmDelete() }

        // Both extras are optional. An existing note is loaded by id, and the plant header is
        // loaded only when a plant id was passed.
        noteId = intent.getIntExtra("arg_note_id", NO_ID)
        plantId = intent.getIntExtra("arg_plant_id", NO_ID)
        if (plantId > 0) {
            loadPlant(plantId)
        }
        if (noteId > 0) {
            val data = noteViewModel.findNoteById(noteId)
            data.observe(this, NoteObserver(data, this))
        } else {
            // A new note carries only the plant id (for example, plantId 7 gives Note(plantId =
            // 7)). updateView then fills the form from it.
            noteModel = Note(plantId = plantId)
            updateView()
        }

        // Keep the screen awake if set in settings
        if (AppPrefs.companion.getString(this, "pref_awake", "awake_no") == "awake_yes") {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /** Loads the plant; PlantObserver then loads its category. */
    fun loadPlant(plantId: Int) {
        val data = plantViewModel.findPlantById(plantId)
        data.observe(this, PlantObserver(data, this))
    }

    /** Shows the note's plant and the plant's category. */
    fun showPlantAndCategory() {
        textViewPlantTitle.text = plant.title
        textViewPlantDetail.text = category.title
    }

    /** Shows the note in the form; a saved note can be deleted. */
    fun updateView() {
        // The Activity title shows the mode, and the delete button below uses the same id test, so
        // only stored notes can be deleted.
        title = if (noteModel.id > 0) "Edit Note" else "New Note"
        autoCompleteTextViewTitle.setText(noteModel.title)
        autoCompleteTextViewDetail.setText(noteModel.description)
        buttonDelete.visibility = if (noteModel.id > 0) View.VISIBLE else View.GONE
    }

    private fun confirmDelete() {
        // The keyboard is hidden first so it does not cover the confirmation dialog.
        hideKeyboard()
        AlertDialog.Builder(this)
            .setTitle("Delete Note")
            .setMessage("This note will be removed.")
            .setPositiveButton("Delete", NoteDeleteListener(this))
            .setNegativeButton("Cancel", NoteDetailNoOpClickListener.instance)
            .show()
    }

    fun shareNote(text: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, text)
        startActivity(Intent.createChooser(intent, "Share via"))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the first recognition candidate is used. A cancelled result or one with no
        // candidates leaves both fields untouched.
        val spoken = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()
        if (resultCode != RESULT_OK || spoken == null) return
        // Request 1002 fills the title and 1003 fills the detail; any other request code is
        // ignored. setText also triggers the IconWatcher, so the icon switches to clear.
        when (requestCode) {
            1002 -> autoCompleteTextViewTitle.setText(spoken)
            1003 -> autoCompleteTextViewDetail.setText(spoken)
        }
    }

    fun hideKeyboard() {
        // With no focused view there is no window token, and so no keyboard to hide.
        val view = currentFocus ?: return
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showMessage(message: String) {
        Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG).show()
    }

    fun showErrorMessage(message: String) {
        Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG)
            .setTextColor(ContextCompat.getColor(this, R.color.red)).show()
    }

    fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Up goes through onBackPressed so that the result code is set the same way as for Back.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        // setResult must come before super.onBackPressed, because once the activity finishes a
        // result set later is not delivered.
        setResult(if (isSaved || isUpdated || dataChanged) RESULT_OK else RESULT_CANCELED, Intent())
        super.onBackPressed()
    }

    /** Shows the mic while the field is empty and the clear icon once it holds text. */
    private class IconWatcher(val icon: ImageView, val setSpeech: (Boolean) -> Unit) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // isNullOrEmpty treats whitespace as text, so a field holding only spaces shows the
            // clear icon and disables speech.
            val empty = s.isNullOrEmpty()
            setSpeech(empty)
            icon.setImageResource(if (empty) R.drawable.ic_baseline_mic_24 else R.drawable.ic_baseline_clear_24)
        }
    }
}
