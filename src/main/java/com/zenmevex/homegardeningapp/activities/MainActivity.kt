package com.zenmevex.homegardeningapp.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.loader.AppPrefs
import app.listeners.CategoriesObserver
import app.listeners.MainFavoritesObserver
import app.listeners.MainNotesObserver
import app.listeners.MainRandomObserver
import app.listeners.MainRemindersObserver
import app.listeners.ProductItemObserver
import app.listeners.RecentListObserver
import app.listeners.UserPlantsObserver
import app.model.CategoryModel
import app.model.Home
import app.model.InfoModel
import app.model.Note
import app.model.Plant2
import app.model.ProductModel
import app.model.ReminderModel
import app.ui.adapter.HomeAdapter2
import app.ui.listener.GestureListener
import app.viewmodel.CategoryViewModel
import app.viewmodel.NoteViewModel
import app.viewmodel.PlantViewModel
import app.viewmodel.ProductViewModel
import app.viewmodel.ReminderViewModel
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.zenmevex.homegardeningapp.R

/**
 * Home screen: one row per section (categories, My Garden, My Plants, recent, random, reminders,
 * notes), each a grid of its items, or an info row when the section is empty.
 */
class MainActivity : AppCompatActivity(), GestureListener {

    companion object {
        const val NO_ID = 0
        const val NO_RESULT = 0
        const val DEFAULT_FLAG = 0
        const val initMarker = 0
    }

    @JvmField var userId = ""
    lateinit var coordinatorLayout: CoordinatorLayout
    lateinit var fabAdd: ImageButton
    lateinit var drawerLayout: DrawerLayout
    lateinit var recyclerView: RecyclerView

    lateinit var categoriesList: ArrayList<CategoryModel>
    lateinit var favoritesList: ArrayList<Plant2>
    @JvmField val userPlantsList = ArrayList<Plant2>()
    @JvmField val recentList = ArrayList<Plant2>()
    @JvmField val randomList = ArrayList<Plant2>()
    @JvmField val remindersList = ArrayList<ReminderModel>()
    @JvmField val notesList = ArrayList<Note>()
    @JvmField var productModel = ProductModel()

    /** While true, the home list observers drop what they receive. */
    @JvmField var pauseListUpdates = false

    lateinit var categoryViewModel: CategoryViewModel
    lateinit var plantViewModel: PlantViewModel
    lateinit var reminderViewModel: ReminderViewModel
    lateinit var noteViewModel: NoteViewModel
    lateinit var productViewModel: ProductViewModel

    private val homeList = ArrayList<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        title = getString(R.string.app_name)
        coordinatorLayout = findViewById(R.id.coordinatorLayout)
        fabAdd = findViewById(R.id.fabAdd)
        drawerLayout = findViewById(R.id.drawerLayout)
        val toggle = ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name)
        drawerLayout.addDrawerListener(toggle)
        toggle.syncState()

        // Get user credentials; a signed-out user goes to the login screen
        val user = FirebaseAuth.getInstance().currentUser
        if (user == null) {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
            return
        }
        userId = user.uid

        categoriesList = arrayListOf()
        favoritesList = arrayListOf()
        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = HomeAdapter2(this, this, homeList)

        val provider = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))
        categoryViewModel = provider.get(CategoryViewModel::class.java)
        plantViewModel = provider.get(PlantViewModel::class.java)
        reminderViewModel = provider.get(ReminderViewModel::class.java)
        noteViewModel = provider.get(NoteViewModel::class.java)
        productViewModel = provider.get(ProductViewModel::class.java)
        observeData()
        refreshViews(true)

        // Keep the screen awake if set in settings
        if (AppPrefs.companion.getString2(this, "pref_awake", "awake_no") == "awake_yes") {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    private fun observeData() {
        val sort = AppPrefs.companion.getString2(this, "pref_plant_sort", "By name: A to Z") ?: "By name: A to Z"
        categoryViewModel.getCategoriesByUser(userId, sort).observe(this, CategoriesObserver(this))
        plantViewModel.observePlantsByStatus(userId, sort).observe(this, MainFavoritesObserver(this))
        plantViewModel.observePlants(userId, sort).observe(this, UserPlantsObserver(this))
        plantViewModel.repository.plantDao.findRecent(10).asLiveData().observe(this, RecentListObserver(this))
        plantViewModel.repository.plantDao.findAllByOwnerId(userId, 10).asLiveData().observe(this, MainRandomObserver(this))
        reminderViewModel.findRemindersByUserId(userId, sort).observe(this, MainRemindersObserver(this))
        noteViewModel.observeNotes(userId, sort).observe(this, MainNotesObserver(this))
        productViewModel.findProductByUserId(userId).observe(this, ProductItemObserver(this))
    }

    /** Rebuilds the home rows from the section lists; isSyncing only changes the empty rows' text. */
    fun refreshViews(isSyncing: Boolean) {
        homeList.clear()
        addSection(1, "Categories", "arg_type_category", categoriesList, isSyncing)
        addSection(2, "My Garden", "arg_type_my_garden", favoritesList, isSyncing)
        addSection(3, "My Plants", "arg_type_user_plants", userPlantsList, isSyncing)
        addSection(4, "Recent Plants", "arg_type_plant", recentList, isSyncing)
        addSection(5, "Random Plants", "arg_type_user_random", randomList, isSyncing)
        addSection(6, "Reminders", "arg_type_reminders", remindersList, isSyncing)
        addSection(7, "My Notes", "arg_type_notes", notesList, isSyncing)
        recyclerView.adapter?.notifyDataSetChanged()
    }

    private fun addSection(id: Int, title: String, type: String, items: List<Any>, isSyncing: Boolean) {
        if (items.isEmpty()) {
            val detail = if (isSyncing) "Syncing ..., please wait!" else "Found no data!"
            homeList.add(InfoModel(id, title, detail, R.drawable.ic_baseline_crop_din_24))
        } else {
            homeList.add(Home(id, title, "More", type, ArrayList(items)))
        }
    }

    fun showMessage(message: String) {
        Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG).show()
    }

    override fun onHomeTapped(view: View, home: Home) {
        if (home.type == "arg_type_reminders") {
            openReminders()
        }
    }

    fun openReminders() {
        startActivity(Intent(this, ReminderListActivity::class.java))
    }

    override fun onFocused(view: View, info: InfoModel) {
        showMessage(info.title + ": " + info.description)
    }

    override fun onDismissed(view: View, plant: Plant2) {
    }

    override fun onExpanded(view: View, reminder: ReminderModel) {
        val intent = Intent(this, ReminderDetailActivity::class.java)
        intent.putExtra("arg_reminder_id", reminder.id)
        startActivity(intent)
    }

    override fun onCollapsed(view: View, note: Note) {
    }

    override fun onSelected(view: View, category: CategoryModel) {
    }
}
