/*
 * Shows one list of plants, chosen by the "arg_type_parent" intent extra, with an optional
 * category id, and lets the user sort, edit the category, empty the list or open a plant. onCreate
 * reads the extras and the signed-in user, gets the view models, then calls observePlants,
 * updateTitle and updateList in that order. observePlants picks a LiveData query from the list
 * type and the sort order stored in AppPrefs. updateList turns plantsList into adapter rows, shows
 * a placeholder row when it is empty, and sets the subtitle and menu visibility. Child screens
 * that return OK set dataChanged, which decides the result given back on leaving.
 */
package com.zenmevex.homegardeningapp.activities;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.firebase.ui.auth.AuthUI;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.zenmevex.homegardeningapp.R;
import app.ui.adapter.PlantListAdapter;
import app.listeners.PlantsListCategoryObserver;
import app.listeners.PlantsListLoginRedirect;
import app.listeners.PlantsListNoOpClickListener;
import app.listeners.PlantsListObserver;
import app.listeners.PlantsListRemoveClickListener;
import app.databinding.SimpleListBinding;
import app.ui.listener.SwipeListener;
import app.model.CategoryModel;
import app.model.InfoModel;
import app.model.Plant2;
import app.image.loader.AppPrefs;
import app.viewmodel.CategoryViewModel;
import app.viewmodel.FavoriteViewModel;
import app.viewmodel.NoteViewModel;
import app.viewmodel.PlantViewModel;
import app.viewmodel.ReminderViewModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * onInfoClicked and onPlantClicked are the SwipeListener callbacks; the activity passes itself to
 * PlantListAdapter.
 */
public final class PlantsListActivity extends AppCompatActivity implements SwipeListener {
    public static final int DEFAULT_CODE = 0;
    /**
     * Set from the "arg_type_parent" extra, or empty when it is missing; an empty value matches no
     * case, so observePlants uses observePlantsByOrder and updateTitle shows "Plants: All".
     */
    public String listType = "";
    /**
     * All three menu items stay null until onCreateOptionsMenu runs, and updateList can run before
     * that, so every use checks for null first.
     */
    public MenuItem editMenuItem;
    public MenuItem deleteAllMenuItem;
    public MenuItem sortMenuItem;

    public PlantListAdapter plantsAdapter;
    /**
     * Stays empty when no Firebase user is signed in, and the queries then receive the empty
     * string.
     */
    public String userId = "";

    public SimpleListBinding binding;
    /**
     * Set only in onActivityResult and never cleared, so one OK result from a child screen makes
     * the whole visit report RESULT_OK.
     */
    public boolean dataChanged;

    public FavoriteViewModel favoriteViewModel;
    public NoteViewModel noteViewModel;
    public ReminderViewModel reminderViewModel;
    public CategoryViewModel categoryViewModel;
    public PlantViewModel plantViewModel;

    /**
     * updateList, the delete-all action and saveSortOrder all decide on its emptiness; this class
     * only creates it empty.
     */
    public ArrayList<Plant2> plantsList;
    public CategoryModel categoryModel;
    /**
     * Falls back to DEFAULT_CODE, 0, when the "arg_category_id" extra is absent.
     */
    public int categoryId;
    // The plants query that observePlants last observed
    public LiveData plantsData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SimpleListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        binding.recyclerView.setHasFixedSize(true);

        String parentType = getIntent().getStringExtra("arg_type_parent");
        if (parentType == null) {
            parentType = "";
        }
        listType = parentType;
        categoryId = getIntent().getIntExtra("arg_category_id", DEFAULT_CODE);

        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        // With no signed-in user, AuthUI signs out and PlantsListLoginRedirect handles completion,
        // while onCreate carries on with an empty userId.
        if (firebaseUser == null) {
            AuthUI.getInstance().signOut(this).addOnCompleteListener(new PlantsListLoginRedirect(this));
        }
        else {
            userId = firebaseUser.getUid();
        }

        setTitle(getString(R.string.app_name));
        plantsList = new ArrayList<>();
        // updateTitle and onCreateOptionsMenu read this model's title and user id even before any
        // category is loaded.
        categoryModel = new CategoryModel();

        // Each provider is scoped to this activity, so the same view model instances survive
        // configuration changes.
        ViewModelProvider.AndroidViewModelFactory categoryFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication());
        categoryViewModel = new ViewModelProvider(this, categoryFactory).get(CategoryViewModel.class);

        ViewModelProvider.AndroidViewModelFactory plantFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication());
        plantViewModel = new ViewModelProvider(this, plantFactory).get(PlantViewModel.class);

        ViewModelProvider.AndroidViewModelFactory favoriteFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication());
        favoriteViewModel = new ViewModelProvider(this, favoriteFactory).get(FavoriteViewModel.class);

        ViewModelProvider.AndroidViewModelFactory reminderFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication());
        reminderViewModel = new ViewModelProvider(this, reminderFactory).get(ReminderViewModel.class);

        ViewModelProvider.AndroidViewModelFactory noteFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication());
        noteViewModel = new ViewModelProvider(this, noteFactory).get(NoteViewModel.class);

        // updateList(true) runs while plantsList is still empty, so the list starts with the
        // "Syncing" row instead of "Found no data!".
        observePlants();
        updateTitle();
        updateList(true);

        // Keep the screen on when the user enabled it in the preferences
        String awakePreference = AppPrefs.companion.getString(this, "pref_awake", "awake_no");
        // A null preference is treated as "awake_no", so only the exact value "awake_yes" keeps
        // the screen on.
        if (Intrinsics.areEqual(awakePreference != null ? awakePreference : "awake_no", "awake_yes")) {
            // FLAG_KEEP_SCREEN_ON is cleared explicitly when the preference is off or
            // missing, so the window never keeps it from earlier.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up is routed through onBackPressed so it returns the same result as the back button.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // The caller sees OK only when an edit returned
        // OK during this visit.
        int resultCode = dataChanged ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
        // The result must be set before the dispatcher finishes the activity; the intent carries
        // no extras.
        setResult(resultCode, new Intent());
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_list, menu);
        editMenuItem = menu.findItem(R.id.action_edit);
        deleteAllMenuItem = menu.findItem(R.id.action_delete_all);
        sortMenuItem = menu.findItem(R.id.action_sort);

        if (editMenuItem != null) {
            boolean editable;
            // Edit shows only for a loaded category with a non-empty title whose user id is not
            // "user_id_all".
            if (!(categoryModel.getTitle().length() == 0) && !(Intrinsics.areEqual(categoryModel.getUserId(), "user_id_all"))) {
                editable = true;
            } else {
                editable = false;
            }
            editMenuItem.setVisible(editable);
        }
        if (deleteAllMenuItem != null) {
            // Delete-all shows only for the My Garden and user plants lists; updateList applies
            // the same rule again later.
            deleteAllMenuItem.setVisible(Intrinsics.areEqual(listType, "arg_type_my_garden")
                    || Intrinsics.areEqual(listType, "arg_type_user_plants"));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.action_delete_all:
                // An empty list gets a snackbar instead of a confirmation dialog.
                if (plantsList.isEmpty()) {
                    showMessage("Found no data!");
                } else {
                    String title = "Delete My Plants";
                    String message;
                    // Only "arg_type_user_plants" gets the custom plants wording; every other
                    // type, My Garden included, falls to the My Garden title and text.
                    if (!Intrinsics.areEqual(listType, "arg_type_my_garden") && Intrinsics.areEqual(listType, "arg_type_user_plants")) {
                        message = "All custom plants will be removed.";

                    } else {
                        message = "All plants in My Garden will be removed.";
                        title = "Empty My Garden";
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(title);
                    builder.setMessage(message);
                    // Confirming hands the removal to PlantsListRemoveClickListener, which
                    // receives this activity; Cancel uses a shared no-op listener.
                    builder.setPositiveButton("Confirm", new PlantsListRemoveClickListener(this));
                    builder.setNegativeButton("Cancel", PlantsListNoOpClickListener.instance);

                    builder.create().show();
                }
                return true;
            case R.id.action_edit:
                Intent intent = new Intent(this, CategoryEditActivity.class);
                intent.setAction("action_edit_category");
                intent.putExtra("arg_category_id", categoryModel.getId());
                View view = binding.coordinatorLayout;
                // Request code 1102 is matched in onActivityResult; the scale-up starts at zero
                // size from the layout's centre, e.g. a 1080-pixel width gives start x 540.
                startActivityForResult(intent, 1102,
                        ActivityOptions.makeScaleUpAnimation(view, view.getWidth() / 2, view.getHeight() / 2, 0, 0).toBundle());
                return true;
            // Each sort item passes its label to saveSortOrder; the same label is the stored
            // preference value that observePlants hands to the view model.
            case R.id.action_sort_alpha_a:
                saveSortOrder("By name: A to Z");
                return true;
            case R.id.action_sort_alpha_z:
                saveSortOrder("By name: Z to A");
                return true;
            case R.id.action_sort_new_to_old:
                saveSortOrder("By date: new to old");
                return true;
            case R.id.action_sort_old_to_new:
                saveSortOrder("By date: old to new");
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // An OK from the category editor marks data changed and re-runs observePlants, so both the
        // category and its plants are queried again.
        if (requestCode == 1102) {
            if (resultCode == Activity.RESULT_OK) {
                dataChanged = true;
                observePlants();
            }
        }  else if (requestCode == 1105 && resultCode == Activity.RESULT_OK) {
            dataChanged = true;
        }
    }

    @Override
    public void onInfoClicked(View view, InfoModel model) {
        // Tapping a placeholder row, such as "Found no data!", repeats its title in a snackbar.
        showMessage(model.getTitle());
    }

    @Override
    public void onPlantClicked(View view, Plant2 model) {
        Intent intent = new Intent(this, PlantDetailActivity.class);
        intent.setAction("action_empty");
        intent.putExtra("arg_plant_id", model.getId());
        // Request code 1105 ties this launch to the branch in onActivityResult; the animation
        // grows from the tapped row's centre.
        startActivityForResult(intent, 1105,
                ActivityOptions.makeScaleUpAnimation(view, view.getWidth() / 2, view.getHeight() / 2, 0, 0).toBundle());
    }

    public final void observePlants() {
        String sortOrder = AppPrefs.companion.getString(this, "pref_plant_sort", "By name: A to Z");
        // A null stored value falls back to the A to Z default passed above.
        if (sortOrder == null) {
            sortOrder = "By name: A to Z";
        }

        // For a category list, this activity's observers are removed from the returned category
        // LiveData before one is added, so repeat calls do not stack observers on it.
        if (Intrinsics.areEqual(listType, "arg_type_category")) {
            LiveData<CategoryModel> categoryData = categoryViewModel.findCategoryById(categoryId);
            categoryData.removeObservers(this);
            categoryData.observe(this, new PlantsListCategoryObserver(this));
        }

        LiveData plantsQuery;

        // "arg_type_user_random" and the default case run the same observePlantsByOrder query.
        switch (listType) {
            case "arg_type_recent":
                // Most recent plants, read straight from the repository
                // Unlike the other branches, this one passes neither userId nor the sort order.
                // updateList hides the sort menu for this type to match.
                plantsQuery = FlowLiveDataConversions.asLiveData(plantViewModel.getRepository().plantDao.findRecent(100));
                break;

            case "arg_type_my_garden":
                plantsQuery = plantViewModel.observePlantsByStatus(userId, sortOrder);
                break;
            case "arg_type_category":
                plantsQuery = plantViewModel.observePlantsByType(userId, categoryId, sortOrder);
                break;
            case "arg_type_user_plants":
                plantsQuery = plantViewModel.observePlants(userId, sortOrder);
                break;
            case "arg_type_user_random":
                plantsQuery = plantViewModel.observePlantsByOrder(userId, sortOrder);
                break;
            default:
                plantsQuery = plantViewModel.observePlantsByOrder(userId, sortOrder);
                break;
        }
        // The previous query's observer goes, so an earlier sort order no longer updates the list
        if (plantsData != null) {
            plantsData.removeObservers(this);
        }
        plantsData = plantsQuery;
        // The new PlantsListObserver is tied to this activity's lifecycle and is the only plants
        // observer left after the removal above.
        plantsQuery.observe(this, new PlantsListObserver(this));

    }

    /**
     * When plantsList is empty, syncing picks the row text: true gives "Syncing ..., please
     * wait!", false gives "Found no data!". The sort item is hidden and the subtitle cleared in
     * both cases.
     */
    public final void updateList(boolean syncing) {
        ArrayList<Object> items = new ArrayList<>();
        boolean showDeleteAll = false;
        if (plantsList.isEmpty()) {
            InfoModel model;
            if (syncing) {
                model = new InfoModel(1, "Syncing ..., please wait!", "", R.drawable.ic_baseline_crop_din_24);
                items.add(model);
            } else {
                model = new InfoModel(1, "Found no data!", "", R.drawable.ic_baseline_crop_din_24);
                items.add(model);
            }
            if (sortMenuItem != null) {
                sortMenuItem.setVisible(false);
            }
            binding.toolbar.setSubtitle("");
        } else {
            items.addAll(plantsList);
            StringBuilder builder;
            String suffix;
            // One item gives "Contain 1 item" and three give "Contain 3 items"; a size below 2
            // here can only be 1, since empty lists take the other branch.
            if (plantsList.size() < 2) {
                builder = new StringBuilder();
                builder.append("Contain ");
                builder.append(plantsList.size());
                suffix = " item";
            } else {
                builder = new StringBuilder();
                builder.append("Contain ");
                builder.append(plantsList.size());
                suffix = " items";
            }
            builder.append(suffix);
            binding.toolbar.setSubtitle(builder.toString());

            // The recent list keeps sort hidden because its query ignores the sort order.
            if (Intrinsics.areEqual(listType, "arg_type_recent")) {
                if (sortMenuItem != null) {
                    sortMenuItem.setVisible(false);
                }
            } else {
                if (sortMenuItem != null) {
                    sortMenuItem.setVisible(true);
                }
            }
        }
        if (deleteAllMenuItem != null) {
            if (Intrinsics.areEqual(listType, "arg_type_my_garden") || Intrinsics.areEqual(listType, "arg_type_user_plants")) {
                showDeleteAll = true;
            }
            deleteAllMenuItem.setVisible(showDeleteAll);
        }
        // The adapter and its vertical LinearLayoutManager are made once; later calls swap in the
        // new rows and redraw everything with notifyDataSetChanged.
        if (plantsAdapter == null) {
            plantsAdapter = new PlantListAdapter(this, this, items);
            Context context = binding.recyclerView.getContext();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.recyclerView.setLayoutManager(linearLayoutManager);
            binding.recyclerView.setAdapter(plantsAdapter);
        } else {
            plantsAdapter.items = items;
            plantsAdapter.notifyDataSetChanged();
        }
    }

    public final void showMessage(String message) {
        Snackbar.make(binding.coordinatorLayout, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Writes only when the choice differs from the stored value, and a null stored value counts as
     * different. On an empty list the new order is still saved, but the query is not re-run and
     * only a snackbar shows.
     */
    public final void saveSortOrder(String sortOrder) {
        String currentSortOrder = AppPrefs.companion.getString(this, "pref_plant_sort", "By name: A to Z");
        if (!Intrinsics.areEqual(currentSortOrder, sortOrder)) {
            AppPrefs.companion.putString(this, "pref_plant_sort", sortOrder);
            if (plantsList.isEmpty()) {
                showMessage("Found no data!");
            } else {
                observePlants();
            }
        }
    }

    /**
     * For a category list the title is the category title, or the app name while that title is
     * empty; every other type maps to a fixed title.
     */
    public final void updateTitle() {
        String title;
        switch (listType) {
            case "arg_type_category":
                if (!(categoryModel.getTitle().length() == 0)) {
                    title = categoryModel.getTitle();
                    break;
                } else {
                    title = getString(R.string.app_name);
                    break;
                }
            case "arg_type_user_plants":
                title = "My Plants";
                break;
            case "arg_type_recent":
                title = "Plants: Recent";
                break;
            case "arg_type_my_garden":
                title = "My Garden";
                break;
            default:
                title = "Plants: All";
                break;
        }
        setTitle(title);
    }
}
