package app.api;

import app.model.CareReminder;
import app.model.CategoryModel;
import app.model.Favorite;
import app.model.Note;
import app.model.Plant;
import app.model.Plant2;
import app.model.PlantGuide;
import app.model.PlantNote;
import app.model.ReminderModel;
import app.model.UserPlant;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

/**
 * Methods taking a Continuation are Kotlin suspend functions; their Object return is either the
 * result or the coroutine suspension marker.
 */
public interface ApiService {
    Object upload(String name, int type, long size, Continuation<? super ReminderModel> continuation);

    // Reactive observations
    Flow<List<PlantGuide>> observeNotes(String query);
    Flow<List<PlantNote>> observeCategories(String query);
    Flow<List<Plant>> observeAlerts(String type);
    Flow<List<UserPlant>> observeTags(String query);
    Flow<List<CareReminder>> observeReminders(String fromIso);

    /**
     * The offset is a long, so it can go beyond int range while limit cannot.
     */
    Object syncStatus(String fromIso, int limit, long offset, Continuation<? super Note> continuation);

    Object fetchSummary(String name, int id, Continuation<? super Favorite> continuation);
    Object fetchItem(String id, int type, long size, Continuation<? super CategoryModel> continuation);

    Object fetchBatch(String query, int limit, long offset, Continuation<? super Plant2> continuation);
}
