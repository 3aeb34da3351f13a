/*
 * Shows one plant as a RecyclerView list that refreshView rebuilds from plantModel, remindersList
 * and notesList. onCreate checks sign-in, builds the adapter and click listeners, then starts
 * observers for the plant, its reminders and notes, the user's product limits and the favourite
 * state. The observers and listeners are built with this activity, which is why its state fields
 * are public. The two add FABs end in animateView, where a one-off count is compared with the
 * productModel limit before the reminder or note screen opens. Screens opened from here report
 * back through onActivityResult, which marks dataChanged, reloads an edited plant or adds
 * purchased limits, and onBackPressed turns favoriteChanged and dataChanged into the result code.
 */
package com.zenmevex.homegardeningapp.activities

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FabRecyclerBinding
import app.image.loader.AppPrefs
import app.listeners.FavoriteAnimateClickListener
import app.listeners.FavoriteObserver
import app.listeners.PlantAnimateClickListener
import app.listeners.PlantDetailNoOpListener
import app.listeners.PlantDetailNotesObserver
import app.listeners.PlantDetailObserver
import app.listeners.PlantDetailProductObserver
import app.listeners.PlantDetailRemindersObserver
import app.listeners.PlantDetailScaleClickListener
import app.listeners.PlantSignOutListener
import app.model.CategoryModel
import app.model.DonationHeaderModel
import app.model.Favorite
import app.model.HeaderModel
import app.model.InfoModel
import app.model.Note
import app.model.NoteListModel
import app.model.Plant2
import app.model.ProductModel
import app.model.ReminderListModel
import app.model.ReminderModel
import app.ui.adapter.DetailListAdapter
import app.ui.listener.ValueListener
import app.viewmodel.CategoryViewModel
import app.viewmodel.FavoriteAddCoroutine
import app.viewmodel.FavoriteViewModel
import app.viewmodel.NoteViewModel
import app.viewmodel.PlantViewModel
import app.viewmodel.ProductViewModel
import app.viewmodel.ReminderViewModel
import com.firebase.ui.auth.AuthUI
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.zenmevex.homegardeningapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * One plant: header, info sections, its reminders and notes, "Category: …" subtitle; My Garden
 * toggle (favourite FAB), add a reminder (create) or a note (fab) within the limits, edit own plants.
 * Extra `arg_plant_id`; action `action_empty`, or `action_notification_view` from a reminder's
 * notification (then Back goes home). RESULT_OK when something changed (request 1105).
 */
class PlantDetailActivity : AppCompatActivity(), ValueListener {

    companion object {
        const val NO_ID = 0
    }

    lateinit var binding: FabRecyclerBinding
    @JvmField var userId = ""
    /**
     * Read from the arg_plant_id extra and used for every query below, for new reminders and
     * notes, and for the favourite.
     */
    private var plantId = NO_ID
    @JvmField var plantModel = Plant2()
    @JvmField var categoryModel = CategoryModel()
    @JvmField var productModel = ProductModel()
    @JvmField var favoriteModel = Favorite()
    /**
     * Kept current by the countByUser observer in onCreate; a null count becomes 0.
     */
    @JvmField var favoriteCount = 0
    /** Written by the count observers (PlantDetailCountObserver & co.), which share this one field; the add-reminder/add-note limits count at tap time instead. */
    @JvmField var itemCount = 0
    /**
     * Set by addFavorite; together with dataChanged it decides RESULT_OK in onBackPressed.
     */
    @JvmField var favoriteChanged = false
    private var dataChanged = false
    /**
     * refreshView copies these lists into new ArrayLists, so later changes to them do not reach
     * the adapter until the next refresh.
     */
    @JvmField val remindersList = ArrayList<ReminderModel>()
    @JvmField val notesList = ArrayList<Note>()
    /**
     * Kept so the edit item's visibility can be changed after the menu has been built.
     */
    var editMenuItem: MenuItem? = null

    lateinit var categoryViewModel: CategoryViewModel
    lateinit var favoriteViewModel: FavoriteViewModel
    private lateinit var plantViewModel: PlantViewModel
    private lateinit var reminderViewModel: ReminderViewModel
    private lateinit var noteViewModel: NoteViewModel
    private lateinit var productViewModel: ProductViewModel

    /**
     * The adapter holds this same list. refreshView clears and refills it in place, so it must
     * never be replaced by another list.
     */
    private val items = ArrayList<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FabRecyclerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Get user credentials; a signed-out user goes to the login screen
        val user = FirebaseAuth.getInstance().currentUser
        // Returning early here leaves the view models, adapter and observers unset.
        if (user == null) {
            AuthUI.getInstance().signOut(this).addOnCompleteListener(PlantSignOutListener(this))
            return
        }
        userId = user.uid
        plantId = intent.getIntExtra("arg_plant_id", NO_ID)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter receives the same items list that refreshView mutates.
        binding.recyclerView.adapter = DetailListAdapter(this, this, items)
        // An info section pulses when tapped, then scrolls to the top
        binding.recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                if (binding.recyclerView.getChildViewHolder(view) is DetailListAdapter.ItemViewHolder) {
                    view.setOnClickListener(PlantDetailScaleClickListener(this@PlantDetailActivity))
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {}
        })
        binding.fabFavorite.setOnClickListener(PlantAnimateClickListener(this))
        // Both add buttons share one listener class; animateView tells them apart by view id.
        binding.create.setOnClickListener(FavoriteAnimateClickListener(this))
        binding.fab.setOnClickListener(FavoriteAnimateClickListener(this))

        val provider = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))
        categoryViewModel = provider.get(CategoryViewModel::class.java)
        favoriteViewModel = provider.get(FavoriteViewModel::class.java)
        plantViewModel = provider.get(PlantViewModel::class.java)
        reminderViewModel = provider.get(ReminderViewModel::class.java)
        noteViewModel = provider.get(NoteViewModel::class.java)
        productViewModel = provider.get(ProductViewModel::class.java)

        // The first build runs before any data arrives, so the reminder and note blocks show the
        // "Syncing" placeholder.
        refreshView(true)
        loadPlant()
        // The sort strings are passed straight to the DAO: reminders come oldest first, notes
        // newest first.
        reminderViewModel.repository.reminderDao.findByUserIdAndPlantId(userId, plantId, "By date: old to new").asLiveData()
            .observe(this, PlantDetailRemindersObserver(this))
        noteViewModel.repository.noteDao.findByUserIdAndPlantId(userId, plantId, "By date: new to old").asLiveData()
            .observe(this, PlantDetailNotesObserver(this))
        productViewModel.findProductByUserId(userId).observe(this, PlantDetailProductObserver(this))
        val favorites = favoriteViewModel.favoriteRepository.favoriteDao
        favorites.findByUserAndPlant(userId, plantId).asLiveData().observe(this, FavoriteObserver(this))
        favorites.countByUser(userId).asLiveData().observe(this) { favoriteCount = it ?: 0 }

        // Keep the screen awake if set in settings
        if (AppPrefs.companion.getString(this, "pref_awake", "awake_no") == "awake_yes") {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /** Reads the plant once; PlantDetailObserver takes a missing one (null) as a blank plant. */
    @Suppress("UNCHECKED_CAST")
    private fun loadPlant() {
        (plantViewModel.findPlantById(plantId) as LiveData<Plant2>).observe(this, PlantDetailObserver(this))
    }

    /** Rebuilds the list: header, the plant's non-empty sections, its reminders and its notes. */
    fun refreshView(isSyncing: Boolean) {
        items.clear()
        // Sections are numbered from 1 over the kept ones only. For example, a plant with just a
        // description and watering text yields DonationHeaderModel(1, "Description", …) and
        // DonationHeaderModel(2, "Watering", …). howToPlant is joined line by line, and an empty
        // list joins to "" and is dropped by the blank filter.
        if (plantModel.id > 0) {
            items.add(HeaderModel(plantModel.id, plantModel))
            listOf(
                "Description" to plantModel.description, "Species" to plantModel.species,
                "Feeding" to plantModel.feeding, "Watering" to plantModel.watering,
                "Harvest" to plantModel.harvest, "Storage" to plantModel.storage,
                "Temperature" to plantModel.temperature, "When to plant" to plantModel.whenToPlant,
                "Where to plant" to plantModel.whereToPlant, "How to plant" to plantModel.howToPlant.joinToString("\n")
            ).filter { it.second.isNotBlank() }
                .forEachIndexed { i, (title, text) -> items.add(DonationHeaderModel(i + 1, title, text)) }
        }
        // isSyncing only chooses the placeholder text shown while a block has no rows.
        val empty = if (isSyncing) "Syncing ..., please wait!" else "Found no data!"
        // Each block keeps a fixed id, 1 for reminders and 2 for notes, whether it is a
        // placeholder or a list.
        items.add(if (remindersList.isEmpty()) InfoModel(1, "Reminders", empty, R.drawable.ic_baseline_alarm_24)
                  else ReminderListModel(1, "Reminders", ArrayList(remindersList)))
        items.add(if (notesList.isEmpty()) InfoModel(2, "Notes", empty, R.drawable.ic_baseline_event_note_24)
                  else NoteListModel(2, "Notes", ArrayList(notesList)))
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    /** Brings a tapped row to the top of the list, [offset] pixels below it. */
    fun scrollToView(view: View, offset: Int) {
        // NO_POSITION comes back for a view that is not bound to an adapter item, and then nothing
        // scrolls.
        val position = binding.recyclerView.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION) {
            (binding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, offset)
        }
    }

    /** End of an add FAB's pulse: create adds a reminder, fab a note, each within its limit. */
    fun animateView(view: View, flag: Int) {
        when (view.id) {
            // The count is passed as a Flow and read only once, in addItem. Request codes are 1107
            // for reminders and 1109 for notes.
            R.id.create -> addItem("Type_Reminders", reminderViewModel.repository.reminderDao.countByUserId(userId),
                { it.maxReminders }, Intent(this, ReminderDetailActivity::class.java), 1107)
            R.id.fab -> addItem("Type_Notes", noteViewModel.repository.noteDao.countByUserId(userId),
                { it.maxNotes }, Intent(this, NoteDetailActivity::class.java), 1109)
        }
    }

    /** Opens [detail] for this plant, or the upgrade dialog when a non-pro user holds the limit. */
    private fun addItem(purchaseType: String, count: Flow<Int>, limit: (ProductModel) -> Int, detail: Intent, requestCode: Int) {
        lifecycleScope.launch {
            // Pro users skip the limit. Otherwise, with maxNotes 10, a count of 10 opens the
            // dialog and a count of 9 opens the note screen.
            if (productModel.type != "version_pro" && count.first() >= limit(productModel)) {
                showUpgradeDialog(purchaseType)
            } else {
                // putExtra adds the plant id to detail and returns it, so the new reminder or note
                // is tied to this plant.
                startActivityForResult(detail.putExtra("arg_plant_id", plantId), requestCode)
            }
        }
    }

    /** Adds this plant to the user's My Garden (the limit was checked by the caller). */
    fun addFavorite() {
        val favorite = Favorite(userId, plantId)
        // The insert runs on the favourite view model's scope on the IO dispatcher. The toast and
        // favoriteChanged do not wait for the insert to finish.
        favoriteViewModel.viewModelScope.launch(Dispatchers.IO) { FavoriteAddCoroutine(favoriteViewModel, favorite)() }
        favoriteChanged = true
        Toast.makeText(this, "Added to My Garden!", Toast.LENGTH_SHORT).show()
    }

    /** A limit is reached: offers the purchase screen for [purchaseType]. */
    fun showUpgradeDialog(purchaseType: String) {
        // Any type other than favourites or reminders is worded as notes.
        val what = when (purchaseType) {
            "Type_Favorites" -> "plants in My Garden"
            "Type_Reminders" -> "reminders"
            else -> "notes"
        }
        AlertDialog.Builder(this)
            .setTitle("Limit reached")
            .setMessage("You have reached the limit of $what. Upgrade to add more?")
            .setPositiveButton("Upgrade") { _, _ ->
                val intent = Intent(this, PurchaseActivity::class.java).putExtra("arg_type_purchase", purchaseType)
                // The bought package comes back as request 1116 and is handled by
                // addPurchasedLimits.
                startActivityForResult(intent, 1116)
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_detail, menu)
        editMenuItem = menu.findItem(R.id.action_edit)
        // Editing is offered only for a loaded plant whose userId is not "user_id_all". The menu
        // can be built before the plant arrives, which is why editMenuItem is kept for later
        // updates.
        editMenuItem?.isVisible = plantModel.id > 0 && plantModel.userId != "user_id_all"
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_edit) {
            startActivityForResult(Intent(this, PlantEditActivity::class.java).putExtra("arg_plant_id", plantModel.id), 1101)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        // The result is set before finishing, because a later call would not reach the caller.
        setResult(if (favoriteChanged || dataChanged) RESULT_OK else RESULT_CANCELED, Intent())
        // Opened from a notification, the screen is the task's root: Back goes to the home screen
        if (intent.action == "action_notification_view") {
            // MainActivity is started before this screen finishes, so the user does not leave the
            // app.
            startActivity(Intent(this, MainActivity::class.java))
        }
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any OK result marks dataChanged, including 1107 and 1109, which need no other step here.
        if (resultCode != RESULT_OK) return
        dataChanged = true
        when (requestCode) {
            // The plant was edited: read it again
            1101 -> loadPlant()
            // A missing sku becomes "", which matches no package, so nothing is saved; dataChanged
            // is already set.
            1116 -> addPurchasedLimits(data?.getStringExtra("arg_type_sku") ?: "")
        }
    }

    /** Raises the limit a package bought, saves it and pushes it to LimitsList/<uid>. */
    private fun addPurchasedLimits(sku: String) {
        // Each sku adds its count to one limit. For example, maxNotes 10 with
        // "home_gardening_add_5_notes" becomes 15. An unknown sku returns before anything is
        // saved.
        when (sku) {
            "home_gardening_add_1_favorite" -> productModel.maxFavorites += 1
            "home_gardening_add_5_favorites" -> productModel.maxFavorites += 5
            "home_gardening_add_10_favorites" -> productModel.maxFavorites += 10
            "home_gardening_add_1_reminder" -> productModel.maxReminders += 1
            "home_gardening_add_5_reminders" -> productModel.maxReminders += 5
            "home_gardening_add_10_reminders" -> productModel.maxReminders += 10
            "home_gardening_add_1_note" -> productModel.maxNotes += 1
            "home_gardening_add_5_notes" -> productModel.maxNotes += 5
            "home_gardening_add_10_notes" -> productModel.maxNotes += 10
            else -> return
        }
        // The raised limits are saved locally and then written whole to LimitsList/<uid>, and
        // completion goes to a no-op listener.
        productViewModel.updateProduct(productModel)
        FirebaseDatabase.getInstance().reference.child("LimitsList").child(userId)
            .setValue(productModel, PlantDetailNoOpListener.instance)
    }

    /** A reminder row of the reminders block. */
    override fun onReminderClicked(view: View, reminderId: Int) {
        // Uses the same request code as adding a reminder, so editing also counts as a change.
        startActivityForResult(Intent(this, ReminderDetailActivity::class.java).putExtra("arg_reminder_id", reminderId), 1107)
    }

    /** A note row of the notes block. */
    override fun onNoteClicked(view: View, noteId: Int) {
        startActivityForResult(Intent(this, NoteDetailActivity::class.java).putExtra("arg_note_id", noteId), 1109)
    }

    /** An empty block's info row. */
    override fun onInfoClicked(view: View, info: InfoModel) {
        // An empty block only explains itself; its title and placeholder text appear in a
        // Snackbar.
        Snackbar.make(binding.root, info.title + ": " + info.description, Snackbar.LENGTH_LONG).show()
    }
}
