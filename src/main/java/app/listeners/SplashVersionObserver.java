/*
 * Checks the stored app version list when the splash screen starts. With no stored version, it
 * clears tags, reminders, favorites, products, notes, plants, categories and versions for all
 * users, then stores a Version with name 1.6 and code 11. With stored versions, it raises the last
 * entry to code 11 when that entry is older, then schedules SplashNavigator after the activity's
 * splashDelay. Only the non-empty branch schedules navigation, so on the empty path this observer
 * moves on only when a later emission carries a stored version.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import com.zenmevex.homegardeningapp.activities.SplashActivity;

import java.util.List;
import java.util.NoSuchElementException;

import app.model.Version;
import app.viewmodel.AddVersionCoroutine;
import app.viewmodel.CategoryDeleteAllCoroutine;
import app.viewmodel.CategoryViewModel;
import app.viewmodel.DeleteAllCoroutine;
import app.viewmodel.DeleteAllPlantsJob;
import app.viewmodel.FavoriteViewModel;
import app.viewmodel.NoteViewModel;
import app.viewmodel.PlantViewModel;
import app.viewmodel.ProductViewModel;
import app.viewmodel.ReminderViewModel;
import app.viewmodel.TagViewModel;
import app.viewmodel.VersionDeleteAllCoroutine;
import app.viewmodel.VersionUpdateCoroutine;
import app.viewmodel.VersionViewModel;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class SplashVersionObserver implements Observer<List<? extends Version>> {

    public final SplashActivity activity;

    public SplashVersionObserver(final SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onChanged(final List<? extends Version> items) {
        if (items == null || items.isEmpty()) {
            // No stored version: reset all data and store the current version
            VersionViewModel versionViewModel = this.activity.versionViewModel;
            CoroutineScope versionScope = ViewModelKt.getViewModelScope(versionViewModel);
            CoroutineDispatcher dispatcher = Dispatchers.getIO();
            // Launching in the view model's viewModelScope on Dispatchers.IO keeps the deletion
            // off the main thread and ties the coroutine to that view model's lifetime.
            BuildersKt.launch(versionScope, dispatcher, CoroutineStart.DEFAULT, (scope, continuation) -> new VersionDeleteAllCoroutine(versionViewModel).invoke(continuation));
            TagViewModel tagViewModel = this.activity.tagViewModel;
            BuildersKt.launch(ViewModelKt.getViewModelScope(tagViewModel), dispatcher, CoroutineStart.DEFAULT, new DeleteAllCoroutine(tagViewModel, null));
            ReminderViewModel reminderViewModel = this.activity.reminderViewModel;
            // These four deletions go through view model methods with the same arg_users_all
            // argument instead of being launched here.
            reminderViewModel.deleteAllReminders("arg_users_all");
            FavoriteViewModel favoriteViewModel = this.activity.favoriteViewModel;
            favoriteViewModel.deleteAll("arg_users_all");
            ProductViewModel productViewModel = this.activity.productViewModel;
            productViewModel.deleteAllProducts("arg_users_all");
            NoteViewModel noteViewModel = this.activity.noteViewModel;
            noteViewModel.deleteAllNotes("arg_users_all");
            PlantViewModel plantViewModel = this.activity.plantViewModel;
            // Plants and categories are cleared with their own coroutine objects in their own view
            // models' scopes, so each deletion runs independently of the others.
            BuildersKt.launch(ViewModelKt.getViewModelScope(plantViewModel), dispatcher, CoroutineStart.DEFAULT, (scope, continuation) -> new DeleteAllPlantsJob(plantViewModel).execute(continuation));
            CategoryViewModel categoryViewModel = this.activity.categoryViewModel;
            BuildersKt.launch(ViewModelKt.getViewModelScope(categoryViewModel), dispatcher, CoroutineStart.DEFAULT, (scope, continuation) -> new CategoryDeleteAllCoroutine(categoryViewModel).invoke(continuation));
            VersionViewModel currentVersionViewModel = this.activity.versionViewModel;
            // The new record carries name 1.6, code 11 and the same version_lite text that the
            // product fallbacks use.
            Version version = new Version("1.6", 11, "version_lite");
            BuildersKt.launch(ViewModelKt.getViewModelScope(currentVersionViewModel), dispatcher, CoroutineStart.DEFAULT,
                    new AddVersionCoroutine(currentVersionViewModel, version, null));
        } else {
            if (items.isEmpty()) {
                throw new NoSuchElementException("List is empty.");
            }
            // The last element is taken as the current record, so the list's order decides which
            // version is checked.
            Version latestVersion = items.get(items.size() - 1);
            // Only an older code is raised. For example, a stored code 9 becomes name 1.6 and code
            // 11 and is written back, while a code of 11 or higher is left unchanged.
            if (11 > latestVersion.getCode()) {
                latestVersion.setName("1.6");
                latestVersion.setCode(11);
                VersionViewModel versionViewModel = this.activity.versionViewModel;
                CoroutineScope versionScope = ViewModelKt.getViewModelScope(versionViewModel);
                // The Version object is changed in place before the update coroutine runs, so the
                // coroutine writes the new name and code.
                BuildersKt.launch(versionScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new VersionUpdateCoroutine(versionViewModel, latestVersion).invoke(continuation));
            }
            // Navigation is posted to the main looper after splashDelay, whether or not an update
            // was launched.
            new Handler(Looper.getMainLooper()).postDelayed(new SplashNavigator(this.activity), this.activity.splashDelay);
        }
    }

}
