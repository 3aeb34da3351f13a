package com.zenmevex.homegardeningapp.activities

import android.app.ActivityOptions
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.firebase.ui.auth.AuthUI
import app.listeners.SignOutCompleteListener
import app.listeners.MainMenuClickRunnable
import app.listeners.MainNavigationListener
import app.listeners.MainNoOpListener
import com.google.android.material.navigation.NavigationView
import androidx.core.view.GravityCompat
import android.os.Looper
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.sync.AppData
import app.image.loader.AppPrefs
import app.listeners.CategoriesObserver
import app.listeners.CategoryListTypeToken
import app.listeners.FabAddClickListener
import app.listeners.MainActivityLimitsListener
import app.listeners.MainActivityValueListener
import app.listeners.MainFavoritesObserver
import app.listeners.MainNotesObserver
import app.listeners.MainRandomObserver
import app.listeners.MainRemindersObserver
import app.listeners.ProductItemObserver
import app.listeners.RecentListObserver
import app.listeners.RemoteConfigFetchListener
import app.listeners.SubscribeTaskListener
import app.listeners.SubscribeVersionOnCompleteListener
import app.listeners.UserPlantsObserver
import app.model.CategoryModel
import app.model.Home
import app.model.InfoModel
import app.model.Note
import app.model.Plant2
import app.model.ProductModel
import app.model.ReminderModel
import app.model.SyncResult
import app.ui.adapter.HomeAdapter2
import app.ui.listener.GestureListener
import app.viewmodel.CategoryViewModel
import app.viewmodel.NoteViewModel
import app.viewmodel.PlantViewModel
import app.viewmodel.ProductViewModel
import app.viewmodel.ReminderViewModel
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zenmevex.homegardeningapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.job
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

/**
 * Home screen: one row per section (categories, My Garden, My Plants, recent, random, reminders,
 * notes), each a grid of its items, or an info row when the section is empty.
 */
class MainActivity : AppCompatActivity(), GestureListener {

    companion object {
        const val NO_ID = 0

        /** Catalogue categories into Room (static: MainActivityCategoriesContinuation re-enters it so). */
        @JvmStatic
        suspend fun getCategoriesData(activity: MainActivity, dataSnapshot: DataSnapshot?): SyncResult = with(activity) {
            val categories = dataSnapshot?.child("Categories")?.getValue(CategoryListTypeToken()) ?: arrayListOf()
            val result = withContext(Dispatchers.IO) { AppData().addCategoriesData(categoryViewModel, categories) }
            categoryViewModel.awaitWrites()
            return result
        }

        /** The server's limits merged into the stored product (static: ProductDataContinuation re-enters it so). */
        @JvmStatic
        suspend fun getProductData(activity: MainActivity, dataSnapshot: DataSnapshot?): SyncResult = with(activity) {
            val online = dataSnapshot?.getValue(ProductModel::class.java) ?: return SyncResult()
            return withContext(Dispatchers.IO) { AppData().updateProduct(productViewModel, online) }
        }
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
        fabAdd.setOnClickListener(FabAddClickListener(this))
        drawerLayout = findViewById(R.id.drawerLayout)
        val toggle = ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name)
        drawerLayout.addDrawerListener(toggle)
        toggle.syncState()
        findViewById<NavigationView>(R.id.nav).setNavigationItemSelectedListener(MainNavigationListener(this))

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
        startBackgroundJobs()

        applyKeepScreenOn()
    }

    /** Keeps the screen awake when the settings say so ("pref_awake"), else lets it sleep. */
    private fun applyKeepScreenOn() {
        if (AppPrefs.companion.getString(this, "pref_awake", "awake_no") == "awake_yes") {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    private fun observeData() {
        val sort = AppPrefs.companion.getString(this, "pref_plant_sort", "By name: A to Z") ?: "By name: A to Z"
        categoryViewModel.getCategoriesByUser(userId, sort).observe(this, CategoriesObserver(this))
        plantViewModel.observePlantsByStatus(userId, sort).observe(this, MainFavoritesObserver(this))
        plantViewModel.observePlants(userId, sort).observe(this, UserPlantsObserver(this))
        plantViewModel.repository.plantDao.findRecent(10).asLiveData().observe(this, RecentListObserver(this))
        plantViewModel.repository.plantDao.findRandomVisibleToUser(userId, 10).asLiveData().observe(this, MainRandomObserver(this))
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

    // ---- Background jobs: catalogue and limits sync, topics, new-version check ----

    /** Raised by MainActivityInitDataCoroutine when a catalogue snapshot arrives; "changed" is cleared once it is synced. */
    var isGardenDataReceived = false
    var isGardenDataChanged = false
    /** Held while one catalogue snapshot is synced, so a record that it adds is found by the next one. */
    val gardenDataLock = Mutex()
    lateinit var mFirebaseRemoteConfig: FirebaseRemoteConfig

    private fun startBackgroundJobs() {
        val database = FirebaseDatabase.getInstance().reference
        database.child(CATALOGUE_NODE).addValueEventListener(MainActivityValueListener(this))
        database.child("LimitsList").child(userId).addValueEventListener(MainActivityLimitsListener(this))
        val versionCode = PackageInfoCompat.getLongVersionCode(packageManager.getPackageInfo(packageName, 0)).toInt()
        subscribeToTopics(versionCode)
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        mFirebaseRemoteConfig.setDefaultsAsync(mapOf<String, Any>("version_code" to versionCode))
        mFirebaseRemoteConfig.fetch().addOnCompleteListener(RemoteConfigFetchListener(this, versionCode))
    }

    /** Catalogue step 1: the snapshot's categories into Room (plants need their category stored first). */
    suspend fun syncGardenData(dataSnapshot: DataSnapshot) {
        getCategoriesData(this, dataSnapshot)
    }

    /** Catalogue step 2: the snapshot's plants into Room, then the home sections are rebuilt. */
    suspend fun updateGardenData(dataSnapshot: DataSnapshot) {
        val plants = ArrayList(dataSnapshot.child("Plants").children.mapNotNull { it.getValue(Plant2::class.java) })
        withContext(Dispatchers.IO) { AppData().addPlantsData(categoryViewModel, plantViewModel, plants) }
        plantViewModel.awaitWrites()
        isGardenDataChanged = false
        refreshViews(false)
    }

    /** The server's limits (LimitsList/<uid>) only raise the local ones; the screen then uses the stored record. */
    suspend fun syncLimitsData(dataSnapshot: DataSnapshot) {
        if (getProductData(this, dataSnapshot).updatedData > 0) {
            productViewModel.awaitWrites()
            productModel = withContext(Dispatchers.IO) { productViewModel.repository.productDao.findByUserId(userId) } ?: productModel
        }
    }


    /** AppData saves through the view models, which write in their own scope: wait for those writes. */
    private suspend fun ViewModel.awaitWrites() = viewModelScope.coroutineContext.job.children.forEach { it.join() }

    /** Each topic once: its preference is set when a subscription completes. */
    private fun subscribeToTopics(versionCode: Int) {
        val messaging = FirebaseMessaging.getInstance()
        if (!AppPrefs.companion.getBoolean(this, TAG_SUBSCRIBE_TO_GLOBAL, false)) {
            messaging.subscribeToTopic(TOPIC_GLOBAL).addOnCompleteListener(SubscribeTaskListener(this, TAG_SUBSCRIBE_TO_GLOBAL))
        }
        val tagSubscribeToVersion = TAG_SUBSCRIBE_TO_VERSION + versionCode
        if (!AppPrefs.companion.getBoolean(this, tagSubscribeToVersion, false)) {
            messaging.subscribeToTopic(TOPIC_VERSION + versionCode)
                .addOnCompleteListener(SubscribeVersionOnCompleteListener(this, tagSubscribeToVersion))
        }
    }

    /** "Proceed" on the new-version sheet: the app's store page. */
    fun onBottomSheetOptionClicked() = rateApp()

    // ---- Drawer: MainNavigationListener hands the item here, MainMenuClickRunnable opens its screen ----

    /** Closes the drawer, then runs the item's action once the drawer is out of the way. */
    fun handleNavigationItem(item: MenuItem): Boolean {
        drawerLayout.closeDrawer(GravityCompat.START)
        Handler(Looper.getMainLooper()).postDelayed(MainMenuClickRunnable(item, this), 250L)
        return true
    }

    /** The app's store page (rate the app; also the new-version sheet's "Proceed"). */
    fun rateApp() {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            openUrl("https://play.google.com/store/apps/details?id=$packageName")
        }
    }

    fun openUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** Signs out; SignOutCompleteListener then opens Login with "EXIT". */
    fun logout() {
        AuthUI.getInstance().signOut(this).addOnCompleteListener(SignOutCompleteListener(this))
    }

    /**
     * Settings (1113) returns RESULT_OK when a setting or the data changed: apply keep-awake and redraw the home.
     * Purchase (1116) returns RESULT_OK with the bought package: a plants package raises the plant limit.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1113 && resultCode == RESULT_OK) {
            applyKeepScreenOn()
            refreshViews(false)
        } else if (requestCode == 1116 && resultCode == RESULT_OK) {
            addPurchasedPlants(data?.getStringExtra("arg_type_sku") ?: "")
        }
    }

    /** Raises the plant limit a package bought, saves it and pushes it to LimitsList/<uid>. */
    private fun addPurchasedPlants(sku: String) {
        when (sku) {
            "home_gardening_add_1_plant" -> productModel.maxPlants += 1
            "home_gardening_add_5_plants" -> productModel.maxPlants += 5
            "home_gardening_add_10_plants" -> productModel.maxPlants += 10
            else -> return
        }
        productViewModel.updateProduct(productModel)
        FirebaseDatabase.getInstance().reference.child("LimitsList").child(userId)
            .setValue(productModel, MainNoOpListener.instance)
    }

    /** Opens the purchase screen for a type ("Type_Plants", ..., "purchase_donation"); request 1116. */
    fun openPurchase(type: String) {
        val intent = Intent(this, PurchaseActivity::class.java)
        intent.putExtra("arg_type_purchase", type)
        startActivityForResult(intent, 1116)
    }

    /** The add-plant FAB, below the plant limit (MainAddPlantRunnable checks it): a new plant. */
    fun addPlant(view: View) {
        startActivity(Intent(this, PlantEditActivity::class.java).putExtra("arg_plant_id", NO_ID))
    }

    /** A row header ("More") opens the full list of its section. */
    override fun onHomeClicked(view: View, home: Home) {
        when (home.type) {
            "arg_type_notes" -> openNotes()
            "arg_type_reminders" -> openReminders()
            "arg_type_category" -> openCategories(view, "")
            // The home's recent row is typed as a plant row; its full list is the recent one
            "arg_type_plant" -> openList(view, "arg_type_recent", NO_ID)
            "arg_type_my_garden", "arg_type_user_plants", "arg_type_user_random" -> openList(view, home.type, NO_ID)
        }
    }

    /** The categories screen, scaling up from view: "arg_type_user_plants" lists the user's own ("My Categories"), else all. */
    fun openCategories(view: View, parentType: String) {
        startActivity(Intent(this, CategoriesActivity::class.java).putExtra("arg_type_parent", parentType), scaleUp(view))
    }

    /** The plants list of a type ("arg_type_my_garden", "arg_type_category" with its category id, ...). */
    fun openList(view: View, listType: String, categoryId: Int) {
        val intent = Intent(this, PlantsListActivity::class.java)
        intent.putExtra("arg_type_parent", listType)
        intent.putExtra("arg_category_id", categoryId)
        startActivity(intent, scaleUp(view))
    }

    private fun scaleUp(view: View) = ActivityOptions.makeScaleUpAnimation(view, view.width / 2, view.height / 2, 0, 0).toBundle()

    fun openNotes() {
        startActivity(Intent(this, NoteListActivity::class.java))
    }

    fun openReminders() {
        startActivity(Intent(this, ReminderListActivity::class.java))
    }

    override fun onInfoClicked(view: View, info: InfoModel) {
        showMessage(info.title + ": " + info.description)
    }

    override fun onPlantClicked(view: View, plant: Plant2) {
        val intent = Intent(this, PlantDetailActivity::class.java)
        intent.action = "action_empty"
        intent.putExtra("arg_plant_id", plant.id)
        startActivity(intent)
    }

    override fun onReminderClicked(view: View, reminder: ReminderModel) {
        val intent = Intent(this, ReminderDetailActivity::class.java)
        intent.putExtra("arg_reminder_id", reminder.id)
        startActivity(intent)
    }

    override fun onNoteClicked(view: View, note: Note) {
        startActivity(Intent(this, NoteDetailActivity::class.java).putExtra("arg_note_id", note.id))
    }

    override fun onCategoryClicked(view: View, category: CategoryModel) {
        openList(view, "arg_type_category", category.id)
    }

    /** The toolbar's Search action opens SearchActivity. */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_search) {
            startActivity(Intent(this, SearchActivity::class.java))
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}

/** The shared plant catalogue's node: {"Categories": [CategoryModel...], "Plants": [Plant2...]}. */
private const val CATALOGUE_NODE = "GardenData"
private const val TOPIC_GLOBAL = "global"
private const val TOPIC_VERSION = "version_"
private const val TAG_SUBSCRIBE_TO_GLOBAL = "tag_subscribe_to_global"
private const val TAG_SUBSCRIBE_TO_VERSION = "tag_subscribe_to_version_"
