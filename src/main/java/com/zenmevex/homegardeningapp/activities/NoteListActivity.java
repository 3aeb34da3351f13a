/*
 * Shows the signed-in user's notes in a vertical list, lets the user re-sort them or delete them
 * all, and reports back to its caller whether any opened note changed. onCreate resolves the user
 * id, obtains the view model, starts observing the notes query for the saved sort order and draws
 * a placeholder row. A sort choice is stored in preferences and then loadSortedNotes replaces the
 * observed query. A RESULT_OK from the detail screen sets changed, which onBackPressed turns into
 * this activity's own result.
 */
package com.zenmevex.homegardeningapp.activities;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.firebase.ui.auth.AuthUI;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.zenmevex.homegardeningapp.R;

import app.ui.adapter.NoteAdapter;
import app.ui.listener.EnabledListener;
import app.databinding.SimpleListBinding;
import app.listeners.NoOpDialogClickListener;
import app.listeners.NoteDeleteClickListener;
import app.listeners.NoteListLoginRedirectListener;
import app.listeners.NoteListObserver;
import app.model.InfoModel;
import app.model.Note;
import app.image.loader.AppPrefs;
import app.viewmodel.NoteViewModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Displays a list of all notes.
 */
public final class NoteListActivity extends AppCompatActivity implements EnabledListener {
    public SimpleListBinding binding;
    public NoteAdapter adapter;
    public NoteViewModel noteViewModel;
    /**
     * Stays empty when no user is signed in, and loadSortedNotes then queries with the empty id.
     */
    public String userId = "";
    /**
     * Rendered by showNotes and checked for emptiness by delete-all and sortNotes; it starts empty
     * in onCreate.
     */
    public ArrayList<Note> notesList;
    /**
     * Set only by onActivityResult and never reset, so one changed note makes the eventual result
     * RESULT_OK.
     */
    public boolean changed;
    // The notes query that loadSortedNotes last observed
    public LiveData notesData;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = SimpleListBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);

        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        binding.recyclerView.setHasFixedSize(true);

        setTitle("My Notes");

        final FirebaseAuth auth = FirebaseAuth.getInstance();
        final FirebaseUser user = auth.getCurrentUser();
        // Sign-out completes asynchronously and its listener receives this activity, so onCreate
        // carries on with userId still empty.
        if (user == null) {
            final AuthUI signIn = AuthUI.getInstance();
            signIn.signOut(this).addOnCompleteListener(new NoteListLoginRedirectListener(this));
        } else {
            userId = user.getUid();
        }

        notesList = new ArrayList<>();

        // same lookup as ViewModelProvider(this, AndroidViewModelFactory.getInstance(application)).get(NoteViewModel.class)
        final ViewModelProvider.Factory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication());
        final ViewModelStore store = getViewModelStore();
        final String canonicalName = NoteViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The instance is stored under this key in the activity's store, so a recreated activity
        // gets the same view model back.
        final String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        noteViewModel = new ViewModelProvider(store, factory).get(key, NoteViewModel.class);

        loadSortedNotes();
        // notesList is still empty at this point, so this always draws the single syncing
        // placeholder row.
        showNotes(true);
        // A null preference counts as "awake_no"; only "awake_yes" keeps the screen on, and any
        // other value clears the flag.
        String value = AppPrefs.companion.getString(this, "pref_awake", "awake_no");
        if(Intrinsics.areEqual(value != null ? value : "awake_no", "awake_yes"))
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        else
        {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_sort, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        final int itemId = item.getItemId();
        // Delete-all is handled on its own; every other id is mapped to a sort label, and an id
        // with no label falls through to the superclass.
        if (itemId != R.id.action_delete_all)
        {
            String sortBy = null;
            switch (itemId)
            {
                case R.id.action_sort_alpha_a:
                    // These labels are the exact values stored under pref_plant_sort and passed on
                    // to observeNotes.
                    sortBy = "By name: A to Z";
                    break;

                case R.id.action_sort_alpha_z:
                    sortBy = "By name: Z to A";
                    break;

                case R.id.action_sort_new_to_old:
                    sortBy = "By date: new to old";
                    break;

                case R.id.action_sort_old_to_new:
                    sortBy = "By date: old to new";
                    break;
            }

            if (sortBy != null) {
                sortNotes(sortBy);
                return true;
            }
            else {
                return super.onOptionsItemSelected(item);
            }
        }
        else
        {
            // With nothing to delete, a snackbar is shown instead of the confirmation dialog.
            if(notesList.isEmpty())
            {
                showMessage("Found no data!");
            }
            else
            {
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Delete all Notes");
                builder.setMessage("All notes will be removed.");
                // The confirm listener receives this activity, while Cancel uses a shared listener
                // instance.
                builder.setPositiveButton("confirm", new NoteDeleteClickListener(this));
                builder.setNegativeButton("Cancel", NoOpDialogClickListener.instance);
                builder.create().show();
            }
            return true;
        }
    }

    @Override
    public boolean onSupportNavigateUp()
    {
        onBackPressed();

        return true; // true -> handled here
    }

    @Override
    public void onBackPressed()
    {
        // Either way the caller gets an empty Intent, and only the result code tells it whether
        // something changed.
        if (changed)
        {
            setResult(RESULT_OK, new Intent());
        }
        else
        {
            setResult(RESULT_CANCELED, new Intent());
        }

        finish();
    }

    public final void sortNotes(String sortBy)
    {
        String sort = AppPrefs.companion.getString(this, "pref_plant_sort", "By name: A to Z");
        // Choosing the order already stored does nothing; with no stored value, choosing "By name:
        // A to Z" is also a no-op because that is the default.
        if(!Intrinsics.areEqual(sort, sortBy))
        {
            AppPrefs.companion.putString(this, "pref_plant_sort", sortBy);
            // The new order is saved even when the list is empty, so a later load uses it, but no
            // query is started now.
            if(notesList.isEmpty())
            {
                showMessage("Found no data!");
            }
            else
            {
                loadSortedNotes();
            }
        }
    }

    public final void loadSortedNotes()
    {
        String sort = AppPrefs.companion.getString(this, "pref_plant_sort", "By name: A to Z");
        // getString may return null, so the default label is applied again here.
        if(sort == null)
        {
            sort = "By name: A to Z";
        }

        // The previous query's observer goes, so an earlier sort order no longer updates the list
        if(notesData != null)
        {
            notesData.removeObservers(this);
        }
        // Passes the current user id and sort label; the observer is tied to this activity's
        // lifecycle.
        notesData = noteViewModel.observeNotes(userId, sort);
        notesData.observe(this, new NoteListObserver(this));
    }

    public final void showMessage(String text)
    {
        Snackbar.make(binding.coordinatorLayout, text, Snackbar.LENGTH_LONG).show();
    }

    public final void showToast(String text)
    {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public final void showNotes(boolean syncing)
    {
        // Left untyped because it holds either one InfoModel placeholder or the Note objects.
        final ArrayList list = new ArrayList<>();

        if (notesList.isEmpty()) {
            if (syncing) {
                list.add(new InfoModel(1, "Syncing ..., please wait!", "", R.drawable.ic_baseline_crop_din_24));
            }
            else {
                list.add(new InfoModel(1, "Found no data!", "", R.drawable.ic_baseline_crop_din_24));
            }
            binding.toolbar.setSubtitle("");
        }
        else
        {
            list.addAll(notesList);
            // Singular only for one note: one note gives "Contain 1 item" and three give "Contain
            // 3 items".
            binding.toolbar.setSubtitle("Contain " + notesList.size() + ((notesList.size() < 2) ? " item" : " items"));
        }

        // The adapter and layout manager are created on the first call only; later calls swap in
        // the new rows.
        if (adapter == null) {
            adapter = new NoteAdapter(this, this, list);
            final Context context = binding.recyclerView.getContext();
            final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            binding.recyclerView.setLayoutManager(layoutManager);
            binding.recyclerView.setAdapter(adapter);
        }
        else {
            adapter.values = list;
            // notify the adapter that all rows changed
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onNoteClicked(View view, Note noteModel)
    {
        final Intent intent = new Intent(this, NoteDetailActivity.class);
        intent.putExtra("arg_note_id", noteModel.getId());
        // The detail screen scales up from the centre of the tapped row, starting from zero size.
        final ActivityOptions options = ActivityOptions.makeScaleUpAnimation(view, view.getWidth() / 2, view.getHeight() / 2, 0, 0);
        // Request code 1109 is what onActivityResult matches to detect an edited note.
        startActivityForResult(intent, 1109, options.toBundle());
    }

    @Override
    public void onInfoClicked(View view, InfoModel infoModel)
    {
        // Placeholder rows only echo their title, such as the syncing or no-data text, as a
        // snackbar.
        showMessage(infoModel.getTitle());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other request code or result leaves changed as it was.
        if(requestCode == 1109 && resultCode == RESULT_OK)
        {
            changed = true;
        }
    }
}
