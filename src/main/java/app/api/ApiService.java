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
    Object upload(String userId, int globalId, long updatedOn, Continuation<? super ReminderModel> continuation);

    // Reactive observations
    Flow<List<PlantGuide>> observeNotes(String userId);
    Flow<List<PlantNote>> observeCategories(String userId);
    Flow<List<Plant>> observeAlerts(String userId);
    Flow<List<UserPlant>> observeTags(String userId);
    Flow<List<CareReminder>> observeReminders(String userId);

    /**
     * The time is a long, so it can go beyond int range while the global id cannot.
     */
    Object syncStatus(String userId, int globalId, long updatedOn, Continuation<? super Note> continuation);

    Object fetchSummary(String userId, int globalId, Continuation<? super Favorite> continuation);
    Object fetchItem(String userId, int globalId, long updatedOn, Continuation<? super CategoryModel> continuation);

    Object fetchBatch(String userId, int globalId, long updatedOn, Continuation<? super Plant2> continuation);
}
