/*
 * Shows the signed-in user's reminders in a RecyclerView, with sort and delete-all actions in the
 * toolbar menu. onCreate resolves the user id and gets a ReminderViewModel. loadReminders then
 * observes that user's reminders in the stored sort order, handing this activity to a
 * ReminderListObserver. refreshList rebuilds the adapter's entries from remindersList, showing a
 * single InfoModel placeholder when it is empty. Tapping a reminder opens ReminderDetailActivity,
 * and an OK result from it decides whether leaving this screen reports RESULT_OK or NO_RESULT.
 */
package com.zenmevex.homegardeningapp.activities;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.auth.AuthUI;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.zenmevex.homegardeningapp.R;

import app.databinding.SimpleListBinding;
import app.image.loader.AppPrefs;
import app.listeners.EmptyDialogListener;
import app.listeners.LoginRedirectListener;
import app.listeners.ReminderDeleteListener;
import app.listeners.ReminderListObserver;
import app.model.InfoModel;
import app.model.ReminderModel;
import app.ui.adapter.ReminderAdapter;
import app.ui.listener.HoverListener;
import app.viewmodel.ReminderViewModel;

class ReminderListActivity : AppCompatActivity(), HoverListener {

    companion object {
        /**
         * Result code sent back on exit when no reminder was reported changed; being 0, it equals
         * Activity.RESULT_CANCELED.
         */
        const val NO_RESULT = 0
    }

    private lateinit var binding: SimpleListBinding
    /**
     * Stays empty when no user is signed in, and onCreate still runs loadReminders with it while
     * sign-out proceeds.
     */
    var userId = ""
    lateinit var reminderViewModel: ReminderViewModel
    /**
     * Starts empty in onCreate; refreshList, sortReminders and the delete-all action all test it
     * for emptiness before acting.
     */
    lateinit var remindersList: ArrayList<ReminderModel>
    private var adapter: ReminderAdapter? = null
    /**
     * Set only by onActivityResult and never reset, so after one reported change every later exit
     * returns RESULT_OK.
     */
    private var reminderUpdated = false
    // The reminders query that loadReminders last observed
    private var remindersData: LiveData<List<ReminderModel>>? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Set up binding object
        binding = SimpleListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Set up toolbar
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.recyclerView.setHasFixedSize(true)

        title = "Reminders"

        // Get user credentials; sign out when no user is logged in
        val auth = FirebaseAuth.getInstance()
        val user = auth.currentUser
        if (user == null) {
            // Sign-out completes asynchronously and LoginRedirectListener receives this activity;
            // the rest of onCreate still runs in the meantime.
            AuthUI.getInstance().signOut(this).addOnCompleteListener(LoginRedirectListener(this))
        } else {
            userId = user.uid
        }

        // Set up view model (DB instance)
        remindersList = arrayListOf()
        reminderViewModel =
            ViewModelProvider(
                this, ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            ).get(
                ReminderViewModel::class.java
            )

        // Load reminders with the current sort mode
        loadReminders()

        // Initiate reminder list display (rv)
        refreshList(true)

        // Keep the screen awake if set in settings
        val prefKey = "pref_awake"
        val prefOptionOn = "awake_yes"
        val prefOptionOff = "awake_no"
        // A null preference falls back to the off value, so only the exact value "awake_yes" keeps
        // the screen on.
        if ((AppPrefs.companion.getString(this, prefKey, prefOptionOff) ?: prefOptionOff) == prefOptionOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            // Clearing the flag explicitly makes sure it is not left set when the setting is off.
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_sort, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // These four strings are the sort modes stored under "pref_plant_sort" and passed on
            // to findRemindersByUserId by loadReminders.
            R.id.action_sort_alpha_a -> {
                sortReminders("By name: A to Z")
                true
            }
            R.id.action_sort_alpha_z -> {
                sortReminders("By name: Z to A")
                true
            }
            R.id.action_sort_new_to_old -> {
                sortReminders("By date: new to old")
                true
            }
            R.id.action_sort_old_to_new -> {
                sortReminders("By date: old to new")
                true
            }
            R.id.action_delete_all -> {
                // An empty list gets a snackbar instead of a confirmation dialog; confirming
                // passes this activity to ReminderDeleteListener.
                if (remindersList.isEmpty()) {
                    showSnackbar("Found no data!")
                } else {
                    val builder = AlertDialog.Builder(this)
                    builder.setTitle("Delete all Reminders")
                        .setMessage("All reminders will be removed.")
                        .setPositiveButton(
                            "confirm",
                            ReminderDeleteListener(this)
                        )
                        .setNegativeButton("Cancel", EmptyDialogListener.INSTANCE)
                    builder.create().show()
                }
                // Both branches report the item as handled.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Choosing the mode already stored does nothing. For example, with an empty list, choosing "By
     * name: Z to A" still saves that mode but only shows a snackbar, so the next loadReminders
     * uses it.
     */
    fun sortReminders(sortMode: String) {
        val currentSortMode =
            AppPrefs.companion.getString(this, "pref_plant_sort", "By name: A to Z")
        if (currentSortMode != sortMode) {
            AppPrefs.companion.putString(this, "pref_plant_sort", sortMode)
            if (remindersList.isEmpty()) {
                showSnackbar("Found no data!")
            } else {
                loadReminders()
            }
        }
    }

    fun loadReminders() {
        // A null preference falls back to name order A to Z, the same default sortReminders
        // compares against.
        val sortMode =
            AppPrefs.companion.getString(this, "pref_plant_sort", "By name: A to Z") ?: run {
                "By name: A to Z"
            }
        // The previous query's observer goes, so an earlier sort order no longer updates the list
        remindersData?.removeObservers(this)
        // Each call fetches a new LiveData for the current user and sort mode, which is why the
        // old one is unobserved first.
        remindersData = reminderViewModel.findRemindersByUserId(userId, sortMode)
        remindersData?.observe(this, ReminderListObserver(this))
    }

    override fun onBackPressed() {
        val result = if (reminderUpdated) {
            Activity.RESULT_OK
        } else {
            NO_RESULT
        }
        // The returned Intent carries no extras; only the result code signals a change.
        setResult(result, Intent())
        super.onBackPressed()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Routing the up arrow through onBackPressed sets the same result as the back button.
        onBackPressed()
        return true
    }

    /**
     * With an empty list, isSyncing only chooses the placeholder text. Otherwise the subtitle
     * counts the entries: 1 gives "Contain 1 item" and 3 gives "Contain 3 items".
     */
    fun refreshList(isSyncing: Boolean = false) {

        val entryList = arrayListOf<Any>()

        if (remindersList.isEmpty()) {
            val entry = if (isSyncing) {
                InfoModel(
                    1,
                    "Syncing ..., please wait!",
                    "",
                    R.drawable.ic_baseline_crop_din_24
                )
            } else {
                InfoModel(
                    1,
                    "Found no data!",
                    "",
                    R.drawable.ic_baseline_crop_din_24
                )
            }
            entryList.add(entry)
            binding.toolbar.subtitle = ""
        } else {
            entryList.addAll(remindersList)
            binding.toolbar.subtitle = "Contain " +
                    remindersList.size +
                    if (remindersList.size < 2) " item" else " items"
        }

        // The adapter and layout manager are built once; later calls swap mValues and rebind the
        // whole list.
        if (adapter == null) {
            adapter = ReminderAdapter(this, this, entryList)
            val layoutManager =
                LinearLayoutManager(binding.recyclerView.context)
            layoutManager.orientation = RecyclerView.VERTICAL
            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.adapter = adapter
        } else {
            adapter?.mValues = entryList
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onInfoClicked(view: View, model: InfoModel) {
        // Placeholder rows just echo their title, such as "Found no data!", in a snackbar.
        showSnackbar(model.title)
    }

    override fun onReminderClicked(view: View, model: ReminderModel) {
        val intent = Intent(this, ReminderDetailActivity::class.java)
        intent.putExtra("arg_reminder_id", model.id)
        // The detail screen scales up from the tapped row's centre, starting from zero size.
        val options = ActivityOptions.makeScaleUpAnimation(
            view, view.width / 2, view.height / 2, 0, 0
        ).toBundle()
        // Request code 1107 must match the check in onActivityResult, or changes made in the
        // detail screen go unreported.
        startActivityForResult(intent, 1107, options)
    }

    fun showSnackbar(message: String) {
        Snackbar.make(binding.contentLayout, message, Snackbar.LENGTH_LONG).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and non-OK results leave the flag unchanged; the list itself is not
        // reloaded here.
        if (requestCode == 1107
            && resultCode == Activity.RESULT_OK
        ) {
            reminderUpdated = true
        }
    }

}
