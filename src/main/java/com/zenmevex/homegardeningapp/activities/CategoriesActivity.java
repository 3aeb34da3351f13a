/*
 * Shows the signed-in user's plant categories in a staggered grid, as either the user's own
 * categories or the view model's category list, chosen by the "arg_type_parent" extra. onCreate
 * resolves the user id and parent type and creates the view models, then loadCategories attaches
 * observers to the category list, category count and product LiveData, and showCategories first
 * draws a placeholder row. Menu items store a sort order in preferences and reload, or offer to
 * remove all categories. Results from the screens it opens set the purchased flag, which
 * onBackPressed reports to the caller; a purchase result also raises the category limit in
 * productModel and saves it both locally and to Firebase Realtime Database.
 */
package com.zenmevex.homegardeningapp.activities;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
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
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.ui.adapter.CategoryListAdapter;
import app.ui.listener.PressListener;
import app.databinding.ListFabBinding;
import app.listeners.CategoriesClickListener;
import app.listeners.CategoriesListObserver;
import app.listeners.CategoriesLogoutCompleteListener;
import app.listeners.CategoriesProductObserver;
import app.listeners.CategoriesRemoveClickListener;
import app.listeners.CategoryCountObserver;
import app.listeners.EmptyEventListener;
import app.listeners.NoopDialogClickListener;
import app.model.CategoryModel;
import app.model.InfoModel;
import app.model.ProductModel;
import app.image.loader.AppPrefs;
import app.viewmodel.CategoryViewModel;
import app.viewmodel.FavoriteViewModel;
import app.viewmodel.NoteViewModel;
import app.viewmodel.PlantViewModel;
import app.viewmodel.ProductViewModel;
import app.viewmodel.ReminderViewModel;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.zenmevex.homegardeningapp.R;

import com.firebase.ui.auth.AuthUI;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class CategoriesActivity extends AppCompatActivity implements PressListener {
    /**
     * Sent as "arg_category_id" when the editor is opened for a new category rather than an
     * existing one.
     */
    public static final int NO_ID = 0;
    /**
     * Read by showCategories, delete-all and setSortOrder to decide whether there is data; while
     * it is empty the grid shows a single information row instead of categories.
     */
    public ArrayList<CategoryModel> categoriesList;
    public ListFabBinding binding;
    public CategoryViewModel categoryViewModel;
    public ProductViewModel productViewModel;
    /**
     * Stays empty when no user is signed in; sign-out is then started and the queries in
     * loadCategories still run with the empty id.
     */
    public String userId = "";
    public String parentType = "";
    public CategoryListAdapter adapter;
    /**
     * Set by onActivityResult after an OK result from an opened screen and turned into RESULT_OK
     * by onBackPressed.
     */
    public boolean purchased;
    public int gridColumns;
    public int categoryCount;
    /**
     * A new ProductModel whose category limit onActivityResult raises before saving it locally and
     * to Firebase.
     */
    public ProductModel productModel;
    /**
     * Both menu items stay null until onCreateOptionsMenu runs, so showCategories checks them
     * before changing visibility.
     */
    public MenuItem sortMenuItem;
    public MenuItem deleteAllMenuItem;

    public PlantViewModel plantViewModel;

    public FavoriteViewModel favoriteViewModel;

    public ReminderViewModel reminderViewModel;

    public NoteViewModel noteViewModel;

    // What loadCategories last observed: a reload with another sort order removes these observers
    public LiveData liveCategoryList;
    public LiveData liveCategoryCount;
    public LiveData liveProduct;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ListFabBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        binding.recyclerView.setHasFixedSize(true);
        binding.fab.setImageDrawable(getDrawable(R.drawable.ic_baseline_add_24));
        binding.fab.setOnClickListener(new CategoriesClickListener(this));

        // When no user is signed in, sign-out starts asynchronously but onCreate still finishes
        // setting up the screen.
        final FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        if (firebaseUser == null) {
            AuthUI.getInstance().signOut(this)
                    .addOnCompleteListener(new CategoriesLogoutCompleteListener(this));
        } else {
            userId = firebaseUser.getUid();
        }

        final String parent = getIntent().getStringExtra("arg_type_parent");
        // A missing extra becomes "", so the parent type checks all fail and the title reads "All
        // Categories".
        parentType = (parent != null) ? parent : "";

        categoriesList = new ArrayList<>();
        productModel = new ProductModel();
        // Each provider is scoped to this activity, so the same view model instances come back
        // after a configuration change.
        categoryViewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(CategoryViewModel.class);
        plantViewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(PlantViewModel.class);
        favoriteViewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(FavoriteViewModel.class);
        reminderViewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(ReminderViewModel.class);
        noteViewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(NoteViewModel.class);
        productViewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(ProductViewModel.class);
        setTitle(Intrinsics.areEqual(parentType, "arg_type_user_plants")
                ? "My Categories" : "All Categories");
        // The list is still empty here, so showCategories(true) shows the "Connecting to server"
        // row and builds the grid once.
        loadCategories();
        showCategories(true);

        // Keep the screen on while this screen is shown if the user asked for it
        final String prefAwake = AppPrefs.companion.getString(this, "pref_awake", "awake_no");
        // A null preference counts as "awake_no"; only the exact value "awake_yes" keeps the
        // screen on, and the else branch clears any flag set earlier.
        if (Intrinsics.areEqual(prefAwake != null
                ? prefAwake : "awake_no", "awake_yes")) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sort, menu);
        sortMenuItem = menu.findItem(R.id.action_sort);
        deleteAllMenuItem = menu.findItem(R.id.action_delete_all);
        if (deleteAllMenuItem != null) {
            // Remove-all is offered only on the user's own categories screen; showCategories
            // applies the same rule again later.
            deleteAllMenuItem.setVisible(Intrinsics.areEqual(parentType, "arg_type_user_plants"));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_delete_all:
                // An empty list is reported first; a list on any screen other than the user's own
                // gets an error message instead of the dialog.
                if (!categoriesList.isEmpty()) {
                    if (Intrinsics.areEqual(parentType, "arg_type_user_plants")) {
                        // Confirm passes the removal to CategoriesRemoveClickListener; this method
                        // deletes nothing itself.
                        final AlertDialog.Builder builder = new AlertDialog.Builder(this)
                                .setTitle("Empty My Categories")
                                .setMessage("All custom categories will be removed.")
                                .setPositiveButton("Confirm", new CategoriesRemoveClickListener(this))
                                .setNegativeButton("Cancel", NoopDialogClickListener.INSTANCE);
                        final AlertDialog dialog = builder.create();
                        dialog.show();
                    } else {
                        showMessage("Unable to remove, please try again later!");
                    }
                } else {
                    showMessage("Found no data!");
                }
                return true;

            case R.id.action_sort_old_to_new:
                // The label is stored verbatim as "pref_plant_sort" and later handed to the
                // category queries as the sort argument.
                setSortOrder("By date: old to new");
                return true;

            case R.id.action_sort_new_to_old:
                setSortOrder("By date: new to old");
                return true;

            case R.id.action_sort_alpha_a:
                setSortOrder("By name: A to Z");
                return true;

            case R.id.action_sort_alpha_z:
                setSortOrder("By name: Z to A");
                return true;

            default:
                // Items not handled here, such as the Up button, go to the superclass.
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onCategoryClicked(final View view, final CategoryModel categoryModel) {
        // Opens the plant list filtered to the tapped category with request 1103; an OK result
        // from it sets purchased.
        final Intent intent = new Intent(this, PlantsListActivity.class);
        intent.putExtra("arg_type_parent", "arg_type_category");
        intent.putExtra("arg_category_id", categoryModel.getId());

        // The animation grows from the tapped view's centre, e.g. a 200x100 view starts at (100,
        // 50) with zero initial size.
        startActivityForResult(intent, 1103,
                ActivityOptions.makeScaleUpAnimation(view, view.getWidth() / 2, view.getHeight() / 2, 0, 0).toBundle());
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up goes through onBackPressed so the purchased result is set the same way as with the
        // Back button.
        onBackPressed();
        return true;
    }

    @Override
    public void onInfoClicked(final View view, final InfoModel infoModel) {
        // Information rows, such as the placeholder, only repeat their title in a Snackbar.
        showMessage(infoModel.getTitle());
    }

    public final void loadCategories() {
        final String prefPlantSort = AppPrefs.companion.getString(this, "pref_plant_sort", "By name: A to Z");
        // An unset or null preference falls back to name order A to Z.
        final String sort = (prefPlantSort != null) ? prefPlantSort : "By name: A to Z";
        // All three LiveData fields are always assigned together, so one null check covers them;
        // removing the old observers keeps repeated reloads from stacking observers on the
        // previous queries.
        if (liveCategoryList != null) {
            liveCategoryList.removeObservers(this);
            liveCategoryCount.removeObservers(this);
            liveProduct.removeObservers(this);
        }
        // The user's own screen turns the DAO's sorted Flow into LiveData directly; any other
        // screen asks the view model for the user's categories.
        if (Intrinsics.areEqual(parentType, "arg_type_user_plants")) {
            liveCategoryList = FlowLiveDataConversions.asLiveData(
                    categoryViewModel.getCategoryRepository().categoryDao.findByUserIdSorted(userId, sort));
        } else {
            liveCategoryList = categoryViewModel.getCategoriesByUser(userId, sort);
        }
        liveCategoryList.observe(this,
                new CategoriesListObserver(this));

        // "arg_users_all" counts every category, otherwise only the user's own ones
        liveCategoryCount = FlowLiveDataConversions.asLiveData(Intrinsics.areEqual(userId, "arg_users_all")
                        ? categoryViewModel.getCategoryRepository().categoryDao.getCount()
                        : categoryViewModel.getCategoryRepository().categoryDao.countByUserId(userId));
        liveCategoryCount.observe(this, new CategoryCountObserver(this));

        // Observes the user's product record, which carries the category limit.
        liveProduct = productViewModel.findProductByUserId(userId);
        liveProduct.observe(this, new CategoriesProductObserver(this));
    }

    public final void openNewCategory(final View view) {
        // Opens the editor for a new category with request 1102; an OK result from it sets
        // purchased.
        final Intent intent = new Intent(this, CategoryEditActivity.class);
        intent.setAction("action_new_category");
        intent.putExtra("arg_category_id", CategoriesActivity.NO_ID);
        startActivityForResult(intent, 1102,
                ActivityOptions.makeScaleUpAnimation(view, view.getWidth() / 2, view.getHeight() / 2, 0, 0).toBundle());
    }

    public final void showCategories(final boolean progress) {
        // Mixes information rows and categories in one list; the adapter receives either a single
        // InfoModel or every category.
        final ArrayList<Object> items = new ArrayList<>();
        if (categoriesList.isEmpty()) {
            items.add((progress)
                    ? new InfoModel(1, "Connecting to server, please wait!", "", R.drawable.ic_baseline_crop_din_24)
                    : new InfoModel(1, "Contains no data!", "", R.drawable.ic_baseline_crop_din_24));
            if (sortMenuItem != null) {
                sortMenuItem.setVisible(false);
            }
            binding.toolbar.setSubtitle("");
        } else {
            items.addAll(categoriesList);
            if (sortMenuItem != null) {
                sortMenuItem.setVisible(true);
            }
            // The subtitle counts rows, e.g. one category gives "Contain 1 item" and three give
            // "Contain 3 items".
            binding.toolbar.setSubtitle(categoriesList.size() < 2
                    ? "Contain " + categoriesList.size() + " item"
                    : "Contain " + categoriesList.size() + " items");
        }

        if (deleteAllMenuItem != null) {
            deleteAllMenuItem.setVisible(Intrinsics.areEqual(parentType, "arg_type_user_plants"));
        }

        // Only the first call builds the adapter and layout manager, so the column count is fixed
        // then; later calls swap the values and redraw every row.
        if (adapter == null) {
            adapter = new CategoryListAdapter(this, this, items);
            // Item width in dp: for example a 360 px dimension at density 3 gives 120.
            final int itemWidth = (int) (getResources().getDimension(R.dimen.category_item_width) / Resources.getSystem().getDisplayMetrics().density);

            // Number of columns that fit the screen width in dp, at least two
            final DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Screen width in dp, rounded, divided by item width: 1080 px at density 3 gives 360
            // dp, so 360 / 120 = 3 columns.
            int columns = (int) (metrics.widthPixels / Resources.getSystem().getDisplayMetrics().density + 0.5F) / itemWidth;
            if (columns < 2) {
                columns = 2;
            }

            binding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(columns, StaggeredGridLayoutManager.VERTICAL));
            binding.recyclerView.setAdapter(adapter);
        } else {
            adapter.values = items;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(final int requestCode,
                                 final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests 1102 and 1103 with RESULT_OK fall through to the final purchased = true; 1116
        // with RESULT_OK handles the SKU and returns there; every other result is ignored.
        if (requestCode != 1102) {
            if (requestCode != 1103) {
                if (requestCode != 1116 || resultCode != Activity.RESULT_OK) {
                    return;
                }
                purchased = true;
                // With no data or no "arg_type_sku" extra the SKU stays empty and the limit is
                // untouched, although purchased is already set.
                String sku = "";
                if (data != null) {
                    final String skuExtra = data.getStringExtra("arg_type_sku");
                    if (skuExtra != null) {
                        sku = skuExtra;
                    }
                }
                if (sku.length() > 0) {
                    // Raise the category limit by the purchased amount
                    switch (sku.hashCode()) {
                        // Each case matches the SKU's string hash and then confirms with equals,
                        // so only the exact SKU strings raise the limit; e.g.
                        // "home_gardening_add_5_categories" with a limit of 3 gives 8.
                        case -1443957764:
                            if (sku.equals("home_gardening_add_1_category")) {
                                productModel.setMaxCategories(productModel.getMaxCategories() + 1);
                            }
                            break;
                        case 147344150:
                            if (sku.equals("home_gardening_add_5_categories")) {
                                productModel.setMaxCategories(productModel.getMaxCategories() + 5);
                            }
                            break;
                        case 521912204:
                            if (sku.equals("home_gardening_add_10_categories")) {
                                productModel.setMaxCategories(productModel.getMaxCategories() + 10);
                            }
                            break;
                    }
                    // Runs for any non-empty SKU, including unknown ones that left the limit
                    // unchanged.
                    productViewModel.updateProduct(productModel);

                    final DatabaseReference myCollectionRef = FirebaseDatabase.getInstance()
                            .getReference()
                            .child("LimitsList")
                            .child(userId);
                    // The whole productModel is written under LimitsList/userId, with
                    // EmptyEventListener.INSTANCE as the completion listener.
                    myCollectionRef.setValue(productModel, EmptyEventListener.INSTANCE);
                }
                return;
            }
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
        } else if (resultCode != Activity.RESULT_OK) {
            return;
        }
        purchased = true;
    }

    @Override
    public void onBackPressed() {
        // The caller gets RESULT_OK only if some screen opened from here returned OK; otherwise it
        // gets RESULT_CANCELED.
        if (purchased) {
            setResult(Activity.RESULT_OK, new Intent());
        } else {
            setResult(Activity.RESULT_CANCELED, new Intent());
        }
        super.onBackPressed();
    }

    public final void setSortOrder(final String sort) {
        final String prefPlantSort = AppPrefs.companion.getString(this, "pref_plant_sort", "By name: A to Z");
        // Choosing the order already stored does nothing, e.g. picking A to Z while the preference
        // is unset matches its default.
        if (!Intrinsics.areEqual(prefPlantSort, sort)) {
            AppPrefs.companion.putString(this, "pref_plant_sort", sort);
            // The new order is saved even when the list is empty, and it applies the next time
            // loadCategories runs.
            if (categoriesList.isEmpty()) {
                showMessage("Found no data!");
            } else {
                loadCategories();
            }
        }
    }

    public final void showMessage(final String message) {
        // Each message is a long Snackbar anchored to the coordinator layout.
        Snackbar.make(binding.coordinatorLayout,
                message, Snackbar.LENGTH_LONG)
                .show();
    }
}
