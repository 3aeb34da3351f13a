package com.zenmevex.homegardeningapp.activities

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import app.databinding.InfoRowBinding
import app.databinding.MainBinding
import app.image.loader.AppPrefs
import app.listeners.CategoriesListObserver2
import app.listeners.CategoryPickerClickListener
import app.listeners.OpenAppSettingsClickListener
import app.listeners.PlantDeleteConfirmListener
import app.listeners.PlantEditLoginListener
import app.listeners.PlantEditNoOpClickListener
import app.listeners.PlantEditNoOpDialogListener
import app.listeners.PlantEditObserver
import app.listeners.PlantEditSaveClickListener
import app.listeners.PlantEditSaveClickListener2
import app.listeners.PlantEditScrollListener
import app.listeners.PlantLoadedObserver
import app.listeners.PlantSaveObserver
import app.listeners.ScaleClickListener
import app.listeners.VoiceInputClickListener
import app.model.CategoryModel
import app.model.Plant2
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
 * One own plant: a stored one (extra arg_plant_id) or a new one (no id). Edits its eleven text
 * fields (typed, spoken or cleared), picks its category, takes a photo, saves, and deletes the
 * plant with its favourites, reminders and notes. Returns RESULT_OK when something was saved or
 * deleted.
 */
class PlantEditActivity : AppCompatActivity() {

    companion object {
        const val NO_ID = 0
        /** Voice input of row n (1..11) comes back under REQUEST_VOICE + n. */
        const val REQUEST_VOICE = 1200
    }

    lateinit var binding: MainBinding

    /** Every category the user can file a plant under (for the picker). */
    @JvmField val categoriesList = ArrayList<CategoryModel>()
    /** The plant's stored category. */
    @JvmField var category = CategoryModel()
    /** The category picked (or stored) for the plant; 0 when none. */
    @JvmField var selectedCategoryId = 0
    /** The plant in the form (loaded, or new); savePlant writes the form into it. */
    @JvmField var plantModel = Plant2()
    /** A picture taken or picked here, not yet written. */
    @JvmField var selectedPhoto: Bitmap? = null
    @JvmField var saved = false
    @JvmField var updated = false
    @JvmField var plantDeleted = false

    lateinit var categoryViewModel: CategoryViewModel
    lateinit var plantViewModel: PlantViewModel
    lateinit var favoriteViewModel: FavoriteViewModel
    lateinit var reminderViewModel: ReminderViewModel
    lateinit var noteViewModel: NoteViewModel

    private var userId = ""
    private var photoDialog: AlertDialog? = null

    /** The text rows in the order of the plant's fields (title ... how to plant). */
    private val rows: List<InfoRowBinding>
        get() = with(binding) { listOf(row1, row2, row3, row4, row5, row6, row7, row8, row9, row10, row11) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val user = FirebaseAuth.getInstance().currentUser
        if (user == null) {
            AuthUI.getInstance().signOut(this).addOnCompleteListener(PlantEditLoginListener(this))
            return
        }
        userId = user.uid

        val provider = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))
        categoryViewModel = provider.get(CategoryViewModel::class.java)
        plantViewModel = provider.get(PlantViewModel::class.java)
        favoriteViewModel = provider.get(FavoriteViewModel::class.java)
        reminderViewModel = provider.get(ReminderViewModel::class.java)
        noteViewModel = provider.get(NoteViewModel::class.java)

        val labels = listOf("Title", "Description", "Species", "Feeding", "Watering", "Harvest", "Storage",
            "Temperature", "When to plant", "Where to plant", "How to plant (one step a line)")
        rows.forEachIndexed { index, row ->
            row.textTitle.text = labels[index]
            row.textLength.visibility = View.GONE
            row.inputTitle.addTextChangedListener(IconWatcher(row.iconVoice))
            row.viewClickVoice.setOnClickListener(VoiceInputClickListener(row.inputTitle, this, REQUEST_VOICE + index + 1))
        }
        binding.section.textTitle.text = "Category"
        binding.section.viewClick.setOnClickListener(CategoryPickerClickListener(this))
        binding.header1.fabCapture.setOnClickListener(ScaleClickListener(this))
        binding.fab.setOnClickListener(PlantEditSaveClickListener(this))
        binding.actionRow.buttonSave.setOnClickListener(PlantEditSaveClickListener2(this))
        binding.actionRow.buttonDelete.setOnClickListener { confirmDelete() }
        binding.scrollView.setOnScrollChangeListener(PlantEditScrollListener(this))

        categoryViewModel.getCategoriesByUser(userId, "By name: A to Z").observe(this, CategoriesListObserver2(this))
        // A new plant loads nothing: id 0 finds no row and PlantLoadedObserver starts a blank one
        plantViewModel.findPlantById(intent.getIntExtra("arg_plant_id", NO_ID)).observe(this, PlantLoadedObserver(this))

        // Keep the screen awake if set in settings
        if (AppPrefs.companion.getString(this, "pref_awake", "awake_no") == "awake_yes") {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /** Shows plantModel in the form with its picture; a stored plant can be deleted. */
    fun showForm(loading: Boolean) {
        binding.header1.progressHeader.visibility = if (loading) View.VISIBLE else View.GONE
        val values = with(plantModel) {
            listOf(title, description, species, feeding, watering, harvest, storage, temperature,
                whenToPlant, whereToPlant, howToPlant.joinToString("\n"))
        }
        rows.forEachIndexed { index, row -> row.inputTitle.setText(values[index]) }
        selectedCategoryId = plantModel.categoryId
        if (selectedPhoto == null) {
            EditPhoto.load(this, plantModel.createdOn)?.let { binding.header1.imageHeader.setImageBitmap(it) }
        }
        binding.actionRow.buttonDelete.visibility = if (plantModel.id > 0) View.VISIBLE else View.GONE
    }

    /** Shows the plant's stored category in the category row. */
    fun showCategory(loading: Boolean) {
        binding.header1.progressHeader.visibility = if (loading) View.VISIBLE else View.GONE
        binding.section.textDetail.text = category.title
        if (category.id >= 1) selectedCategoryId = category.id
    }

    /**
     * Checks the form, then updates a stored plant (PlantEditObserver compares it with the stored
     * row) or inserts a new one (PlantSaveObserver waits for the row).
     */
    fun savePlant() {
        hideKeyboard()
        val values = rows.map { it.inputTitle.text.toString().trim() }
        if (values[0].isEmpty()) {
            binding.row1.inputTitle.error = "Provide a title!"
            binding.row1.inputTitle.requestFocus()
            return
        }
        if (selectedCategoryId < 1) {
            showError("Category is not selected yet!")
            return
        }
        plantModel.apply {
            title = values[0]
            description = values[1]
            species = values[2]
            feeding = values[3]
            watering = values[4]
            harvest = values[5]
            storage = values[6]
            temperature = values[7]
            whenToPlant = values[8]
            whereToPlant = values[9]
            howToPlant = values[10].lines().map { it.trim() }.filter { it.isNotEmpty() }.toMutableList()
            categoryId = selectedCategoryId
        }
        if (plantModel.id > 0) {
            val data = plantViewModel.findPlantById(plantModel.id)
            data.observe(this, PlantEditObserver(data, this))
            return
        }
        plantModel.userId = userId
        plantModel.createdOn = System.currentTimeMillis()
        if (selectedPhoto != null && !savePhoto(plantModel.createdOn)) {
            showError("Selected photo is invalid!")
            return
        }
        plantViewModel.addPlant(plantModel)
        plantViewModel.repository.plantDao.findLatest().asLiveData().observe(this, PlantSaveObserver(this))
    }

    /** Writes the picked picture under the plant's creation time; false when that fails. */
    fun savePhoto(createdOn: Long): Boolean = selectedPhoto?.let { EditPhoto.save(this, it, createdOn) } ?: false

    /** End of the capture button's pulse: closes an open photo dialog and offers camera or gallery. */
    fun showPhotoSourceDialog() {
        photoDialog?.dismiss()
        photoDialog = EditPhoto.askSource(this)
    }

    private fun confirmDelete() {
        AlertDialog.Builder(this)
            .setTitle("Delete Plant")
            .setMessage("This plant and its favourites, reminders and notes will be removed.")
            .setPositiveButton(R.string.delete, PlantDeleteConfirmListener(this))
            .setNegativeButton(R.string.cancel, PlantEditNoOpClickListener.INSTANCE)
            .show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == EditPhoto.REQUEST_PERMISSION) {
            EditPhoto.onPermissionResult(this, grantResults, OpenAppSettingsClickListener(this), PlantEditNoOpDialogListener.INSTANCE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        EditPhoto.fromResult(this, requestCode, resultCode, data)?.let {
            selectedPhoto = it
            binding.header1.imageHeader.setImageBitmap(it)
        }
        val spoken = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()
        if (resultCode != RESULT_OK || spoken == null) return
        rows.getOrNull(requestCode - REQUEST_VOICE - 1)?.inputTitle?.setText(spoken)
    }

    fun hideKeyboard() {
        val view = currentFocus ?: return
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showMessage(message: String) {
        Snackbar.make(binding.rootView, message, Snackbar.LENGTH_LONG).show()
    }

    fun showError(message: String) {
        Snackbar.make(binding.rootView, message, Snackbar.LENGTH_LONG)
            .setTextColor(ContextCompat.getColor(this, R.color.red)).show()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        setResult(if (saved || updated || plantDeleted) RESULT_OK else RESULT_CANCELED, Intent())
        super.onBackPressed()
    }

    /** Shows the mic while the field is empty and the clear icon once it holds text. */
    private class IconWatcher(val icon: ImageView) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            icon.setImageResource(if (s.isNullOrEmpty()) R.drawable.ic_baseline_mic_24 else R.drawable.ic_baseline_clear_24)
        }
    }
}
