/*
 * Declares a per-user data source: every lookup takes a user id plus a plant or global id, and
 * most also take a timestamp. It also exposes Flow streams of lists. Each lookup follows the
 * Kotlin suspend-function calling convention. The call returns either the result or a suspension
 * marker, and the continuation receives the value later.
 */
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

public interface ApiService {
    Object findReminder(String userId, int plantGlobalId, long createdOn, Continuation<? super ReminderModel> continuation);

    // Reactive observations
    Flow<List<PlantGuide>> observePlants(String userId);
    Flow<List<PlantNote>> observeNotes(String userId);
    Flow<List<Plant>> observeCategories(String userId);
    Flow<List<UserPlant>> observeFavorites(String userId);
    Flow<List<CareReminder>> observeReminders(String userId);

    /**
     * The time is a long, so it can go beyond int range while the global id cannot.
     */
    Object findNote(String userId, int plantGlobalId, long updatedOn, Continuation<? super Note> continuation);

    /**
     * Unlike the other lookups, this one takes no timestamp, so the user and plant id alone select
     * the favorite.
     */
    Object findFavorite(String userId, int plantGlobalId, Continuation<? super Favorite> continuation);
    Object findCategory(String userId, int globalId, long createdOn, Continuation<? super CategoryModel> continuation);

    Object findPlant(String userId, int globalId, long createdOn, Continuation<? super Plant2> continuation);
}
