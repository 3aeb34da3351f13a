/*
 * Builds the edit form for one category and routes its events to listener classes that get this
 * activity back and call its public members. onCreate first checks for a signed-in user, and only
 * after that sets the view models, binds the form and observes the category by id through
 * CategoryObserver2. saveCategory checks the form, then chooses an update or an insert by
 * categoryModel.id. onActivityResult fills both the photo header and the two speech-input fields.
 * The flags dataChanged and saved, which this class only reads, decide the result onBackPressed
 * returns.
 */
package com.zenmevex.homegardeningapp.activities

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import app.databinding.HomeContentBinding
import app.databinding.InfoRowBinding
import app.image.loader.AppPrefs
import app.listeners.CategoryDeleteClickListener
import app.listeners.CategoryEditAnimClickListener
import app.listeners.CategoryEditClickListener
import app.listeners.CategoryEditDeferredAction
import app.listeners.CategoryEditNoopClickListener
import app.listeners.CategoryEditSaveObserver
import app.listeners.CategoryObserver2
import app.listeners.CategoryTextWatcher
import app.listeners.CategoryUpdateObserver
import app.listeners.FabScrollListener
import app.listeners.LoginRedirectListener2
import app.listeners.NoOpDialogListener
import app.listeners.OpenAppSettingsClickListener2
import app.listeners.SpeechInputClickListener
import app.model.CategoryModel
import app.viewmodel.CategoryViewModel
import app.viewmodel.FavoriteViewModel
import app.viewmodel.NoteViewModel
import app.viewmodel.PlantViewModel
import app.viewmodel.ReminderViewModel
import com.firebase.ui.auth.AuthUI
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.zenmevex.homegardeningapp.R

/**
 * One own category: a new one (action_new_category) or a stored one (action_edit_category with
 * arg_category_id). Edits title and description (typed, spoken or cleared, with a live count of
 * the characters left), takes a photo, saves, and deletes the category with its plants and their
 * favourites, reminders and notes. Returns RESULT_OK when something was saved or deleted.
 */
class CategoryEditActivity : AppCompatActivity() {

    companion object {
        /**
         * Id 0 marks a category with no stored row; showForm and saveCategory treat only ids above
         * 0 as stored.
         */
        const val NO_ID = 0
        /**
         * The same limits drive the checks in saveCategory and the counts in bindField, whose
         * count views start at "30" for the title and "150" for the description.
         */
        const val TITLE_MAX = 30
        const val DESCRIPTION_MAX = 150
        /**
         * Request codes for speech input; onActivityResult puts the spoken text in the title or
         * the description by these. They differ from EditPhoto's 1301 and 1302, so a photo result
         * matches neither branch.
         */
        const val REQUEST_TITLE = 1002
        const val REQUEST_DESCRIPTION = 1003
    }

    lateinit var binding: HomeContentBinding

    /** The category in the form (loaded, or new); saveCategory writes the form into it. */
    @JvmField var categoryModel = CategoryModel()
    /** The category as stored; its picture shows in the header until another is picked. */
    @JvmField var category = CategoryModel()

    /**
     * Set in onCreate only after a signed-in user is found; reading any of them on the signed-out
     * path would throw UninitializedPropertyAccessException.
     */
    lateinit var categoryViewModel: CategoryViewModel
    lateinit var plantViewModel: PlantViewModel
    lateinit var favoriteViewModel: FavoriteViewModel
    lateinit var reminderViewModel: ReminderViewModel
    lateinit var noteViewModel: NoteViewModel

    /** The signed-in user's id: owner of new categories, and whose plants a delete removes. */
    @JvmField var userId = ""
    /**
     * Read only in onBackPressed here: if either is true, the result is RESULT_OK.
     */
    @JvmField var dataChanged = false
    @JvmField var saved = false
    /** A picture taken or picked here, not yet written. */
    @JvmField var selectedPhoto: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HomeContentBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val user = FirebaseAuth.getInstance().currentUser
        // Without a user the activity signs out and returns early. The layout is shown, but userId
        // stays empty and no view model, listener or observer is set up.
        if (user == null) {
            AuthUI.getInstance().signOut(this).addOnCompleteListener(LoginRedirectListener2(this))
            return
        }
        userId = user.uid

        // AndroidViewModelFactory builds the view models with the application, and the provider
        // keeps them for this activity across configuration changes.
        val provider = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))
        categoryViewModel = provider.get(CategoryViewModel::class.java)
        plantViewModel = provider.get(PlantViewModel::class.java)
        favoriteViewModel = provider.get(FavoriteViewModel::class.java)
        reminderViewModel = provider.get(ReminderViewModel::class.java)
        noteViewModel = provider.get(NoteViewModel::class.java)

        // Both rows use the InfoRowBinding layout, so its inputTitle view is the title field in
        // topRow and the description field in bottomRow.
        bindField(binding.topRow, "Title", TITLE_MAX, REQUEST_TITLE)
        bindField(binding.bottomRow, "Description", DESCRIPTION_MAX, REQUEST_DESCRIPTION)
        // The permission answer and the camera or gallery picture come back through
        // onRequestPermissionsResult and onActivityResult.
        binding.headerPanel.fabCapture.setOnClickListener { EditPhoto.askSource(this) }
        binding.fab.setOnClickListener(CategoryEditAnimClickListener(this))
        binding.footerPanel.buttonSave.setOnClickListener(CategoryEditClickListener(this))
        binding.footerPanel.buttonDelete.setOnClickListener { confirmDelete() }
        binding.scrollView.setOnScrollChangeListener(FabScrollListener(this))

        // A new category loads nothing: id 0 finds no row and CategoryObserver2 starts a blank one
        val id = if (intent.action == "action_edit_category") intent.getIntExtra("arg_category_id", NO_ID) else NO_ID
        // The observer stays attached for the activity's lifetime, so every value this LiveData
        // emits while the screen is started reaches CategoryObserver2.
        categoryViewModel.findCategoryById(id).observe(this, CategoryObserver2(this))

        // Keep the screen awake if set in settings
        if (AppPrefs.companion.getString(this, "pref_awake", "awake_no") == "awake_yes") {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * The watcher gets the field, the limit, the count view and the microphone icon. The
     * microphone click starts speech input under requestCode, which brings the answer back to
     * onActivityResult.
     */
    private fun bindField(row: InfoRowBinding, label: String, maxLength: Int, requestCode: Int) {
        row.textTitle.text = label
        row.textLength.text = maxLength.toString()
        row.inputTitle.addTextChangedListener(CategoryTextWatcher(row.inputTitle, this, maxLength, row.textLength, row.iconVoice))
        row.viewClickVoice.setOnClickListener(SpeechInputClickListener(row.inputTitle, this, requestCode))
    }

    /** Shows categoryModel in the form; a stored category can be deleted. */
    fun showForm(loading: Boolean) {
        // progressHeader is shared with showCategoryPhoto, so whichever of the two ran last
        // decides whether it shows.
        binding.headerPanel.progressHeader.visibility = if (loading) View.VISIBLE else View.GONE
        // setText fires the row's CategoryTextWatcher, so the counts follow the loaded text.
        binding.topRow.inputTitle.setText(categoryModel.title)
        binding.bottomRow.inputTitle.setText(categoryModel.description)
        // Only ids above 0 are stored rows, so a new category hides Delete.
        binding.footerPanel.buttonDelete.visibility = if (categoryModel.id > 0) View.VISIBLE else View.GONE
    }

    /** Shows the stored category's picture, unless another was picked meanwhile. */
    fun showCategoryPhoto(loading: Boolean) {
        binding.headerPanel.progressHeader.visibility = if (loading) View.VISIBLE else View.GONE
        // selectedPhoto is null until a picture is taken or picked; after that, a later load
        // leaves the picked one in the header.
        if (selectedPhoto == null) {
            // EditPhoto.load finds the file by createdOn; when there is none, the header keeps the
            // image it has.
            EditPhoto.load(this, category.createdOn)?.let { binding.headerPanel.imageHeader.setImageBitmap(it) }
        }
    }

    /**
     * Checks the form, then updates a stored category (CategoryUpdateObserver compares it with the
     * stored row) or inserts a new one (CategoryEditSaveObserver waits for the row).
     */
    fun saveCategory() {
        // Posted first, so CategoryEditDeferredAction runs later on the main thread, whether or
        // not the checks below pass.
        binding.rootView.post(CategoryEditDeferredAction(this))
        val titleInput = binding.topRow.inputTitle
        val descriptionInput = binding.bottomRow.inputTitle
        val title = titleInput.text.toString().trim()
        val description = descriptionInput.text.toString().trim()
        // Checks stop at the first failure: empty title, then title over 30, then description over
        // 150. An empty title with a 200-character description flags only the title. Lengths are
        // taken after trimming, so spaces at the ends don't count.
        val invalid = when {
            title.isEmpty() -> titleInput.also { it.error = "Provide a title!" }
            title.length > TITLE_MAX -> titleInput.also { it.error = "Max. $TITLE_MAX characters" }
            description.length > DESCRIPTION_MAX -> descriptionInput.also { it.error = "Max. $DESCRIPTION_MAX characters" }
            else -> null
        }
        if (invalid != null) {
            invalid.requestFocus()
            return
        }
        categoryModel.title = title
        categoryModel.description = description
        // A stored category is read back by its id, and the LiveData itself is passed to
        // CategoryUpdateObserver along with the activity.
        if (categoryModel.id > 0) {
            val data = categoryViewModel.findCategoryById(categoryModel.id)
            data.observe(this, CategoryUpdateObserver(data, this))
            return
        }
        // Only a new category gets an owner and a creation time. createdOn also names the photo
        // file, so it must be set before savePhoto.
        categoryModel.userId = userId
        categoryModel.createdOn = System.currentTimeMillis()
        // Without a picked photo, the insert goes on. A picked photo that fails to write stops the
        // save before any row is added.
        if (selectedPhoto != null && !savePhoto(categoryModel.createdOn)) {
            showError("Selected photo is invalid!")
            return
        }
        // The newest row is observed through observeLatest turned into LiveData, and
        // CategoryEditSaveObserver gets the activity.
        categoryViewModel.addCategory(categoryModel)
        categoryViewModel.categoryRepository.categoryDao.observeLatest().asLiveData()
            .observe(this, CategoryEditSaveObserver(this))
    }

    /** Writes the picked picture under the category's creation time. */
    fun savePhoto(createdOn: Long): Boolean = selectedPhoto?.let { EditPhoto.save(this, it, createdOn) } ?: false

    /**
     * Nothing is removed here. The positive button's CategoryDeleteClickListener does the
     * deletion, and Cancel gets a shared no-op listener.
     */
    private fun confirmDelete() {
        AlertDialog.Builder(this)
            .setTitle("Delete Category")
            .setMessage("This category, its plants and their favourites, reminders and notes will be removed.")
            .setPositiveButton(R.string.delete, CategoryDeleteClickListener(this))
            .setNegativeButton(R.string.cancel, CategoryEditNoopClickListener.INSTANCE)
            .show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only EditPhoto's camera request is handled. Its grant array goes to EditPhoto with the
        // settings and cancel listeners for the dialog shown when permission is denied.
        if (requestCode == EditPhoto.REQUEST_PERMISSION) {
            EditPhoto.onPermissionResult(this, grantResults, OpenAppSettingsClickListener2(this), NoOpDialogListener.INSTANCE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes to EditPhoto first, which gives a bitmap only for its own camera or
        // gallery codes with RESULT_OK. The picture stays unsaved in selectedPhoto until
        // saveCategory.
        EditPhoto.fromResult(this, requestCode, resultCode, data)?.let {
            selectedPhoto = it
            binding.headerPanel.imageHeader.setImageBitmap(it)
        }
        // The recognizer returns candidates with the most likely first, and only that one is used.
        // A cancelled result, or one without EXTRA_RESULTS, changes no field.
        val spoken = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()
        if (resultCode != RESULT_OK || spoken == null) return
        when (requestCode) {
            // The spoken text replaces the whole field instead of being appended, and the watcher
            // then updates the count.
            REQUEST_TITLE -> binding.topRow.inputTitle.setText(spoken)
            REQUEST_DESCRIPTION -> binding.bottomRow.inputTitle.setText(spoken)
        }
    }

    fun hideKeyboard() {
        // With no focused view there is no window token to hide the keyboard from, so it returns.
        val view = currentFocus ?: return
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showMessage(message: String) {
        Snackbar.make(binding.rootView, message, Snackbar.LENGTH_LONG).show()
    }

    /**
     * Like showMessage, but the text is shown in R.color.red.
     */
    fun showError(message: String) {
        Snackbar.make(binding.rootView, message, Snackbar.LENGTH_LONG)
            .setTextColor(ContextCompat.getColor(this, R.color.red)).show()
    }

    /**
     * Up goes through onBackPressed, so it sets the same result as the back key.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        // An empty Intent goes with either code. RESULT_OK tells the caller that something was
        // saved or deleted.
        setResult(if (saved || dataChanged) RESULT_OK else RESULT_CANCELED, Intent())
        super.onBackPressed()
    }
}
