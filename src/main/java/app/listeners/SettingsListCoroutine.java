/*
 * Builds the settings screen's rows and binds them to SettingsActivity's RecyclerView. It reads
 * the keep-awake and reminder preferences through AppPrefs and turns them into the on/off state of
 * the first two rows, while every other row is created with false. The first run creates the
 * adapter and layout; later runs swap the adapter's data. create and invoke each build a fresh
 * instance bound to the same activity.
 */
package app.listeners;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenmevex.homegardeningapp.R;
import com.zenmevex.homegardeningapp.activities.SettingsActivity;

import java.util.ArrayList;

import app.databinding.SimpleListBinding;
import app.image.loader.AppPrefs;
import app.model.SettingModel;
import app.ui.adapter.SettingsAdapter;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.zenmevex.homegardeningapp.activities.SettingsActivity$updateRecyclerView$1", f = "SettingsActivity.kt", l = {}, m = "invokeSuspend")
public final class SettingsListCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final SettingsActivity activity;

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // invoke runs the body at once on a new instance rather than suspending; passing Unit as
        // the result means throwOnFailure in invokeSuspend never throws.
        SettingsListCoroutine createdCoroutine = new SettingsListCoroutine(activity, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        createdCoroutine.invokeSuspend(unit);
        return unit;
    }

    public SettingsListCoroutine(SettingsActivity activity, Continuation<? super SettingsListCoroutine> completion) {
        super(2, (Continuation) completion);
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new SettingsListCoroutine(this.activity, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        AppPrefs.PrefsAccessor prefs = AppPrefs.companion;
        // A missing preference falls back to its default, and a null return falls back to the same
        // default, so awake and reminder are never null.
        String awakeValue = prefs.getString(this.activity, "pref_awake", "awake_no");
        String awake = awakeValue != null ? awakeValue : "awake_no";
        String reminderValue = prefs.getString(this.activity, "pref_remninder", "reminder_yes");
        String reminder = reminderValue == null ? "reminder_yes" : reminderValue;
        // A toggle turns on only for an exact match: with nothing stored, awake is "awake_no"
        // giving false and reminder is "reminder_yes" giving true, so reminders show as enabled by
        // default.
        boolean isAwake = Intrinsics.areEqual(awake, "awake_yes");
        boolean isReminder = Intrinsics.areEqual(reminder, "reminder_yes");
        // Each row carries the numeric id given here alongside its title, description and toggle
        // state; only rows 1 and 2 reflect stored preferences.
        ArrayList<Object> list = new ArrayList<>();
        list.add(new SettingModel(1, "Keep Awake", "Prevent your Android device from sleeping.", isAwake));
        list.add(new SettingModel(2, "Enable Reminder", "Switch ON to enable the reminder", isReminder));
        list.add(new SettingModel(3, "Cache Usage", "Check for locally cached content size.", false));
        list.add(new SettingModel(4, "View Limits", "See how many reminders, notes or plants can be added more.", false));
        list.add(new SettingModel(5, "Backup",
                "Create a backup of all your categories, plants, reminders and custom notes on Server.", false));
        list.add(new SettingModel(6, "Restore",
                "Restore all My Garden plants, reminders and custom notes from backup created on Server.", false));
        list.add(new SettingModel(8, "Audio Settings", "View Audio Settings of your Android device.", false));
        list.add(new SettingModel(9, "Display Settings", "View Display Settings of your Android device.", false));
        // The description embeds the app_name string resource, giving "View system settings of
        // <app name> app."
        String systemSettingsText = new StringBuilder().append("View system settings of ")
                .append(this.activity.getString(R.string.app_name)).append(" app.").toString();
        list.add(new SettingModel(10, "System Settings", systemSettingsText, false));
        SettingsAdapter adapter = this.activity.settingsAdapter;
        // A null adapter marks the first run, so the adapter, a vertical LinearLayoutManager and
        // the RecyclerView wiring are set up only once.
        if (adapter == null) {
            this.activity.settingsAdapter = new SettingsAdapter(this.activity, this.activity, list);
            // binding must already be assigned; it is read again before each use, and a null value
            // throws UninitializedPropertyAccessException.
            SimpleListBinding binding = this.activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Context context = binding.recyclerView.getContext();
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            binding = this.activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.recyclerView.setLayoutManager(layoutManager);
            binding = this.activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The field is read again here so the RecyclerView receives the adapter created just
            // above.
            binding.recyclerView.setAdapter(this.activity.settingsAdapter);
        } else {
            Intrinsics.checkNotNull(adapter);
            Intrinsics.checkNotNullParameter(list, "list");
            // Later runs replace the adapter's whole list and call notifyDataSetChanged, so every
            // row redraws with fresh toggle states without rebuilding the adapter.
            adapter.mValues = list;
            adapter.notifyDataSetChanged();
        }

        return Unit.INSTANCE;
    }
}
