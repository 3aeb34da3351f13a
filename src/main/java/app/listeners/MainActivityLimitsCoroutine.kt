package app.listeners

import com.google.firebase.database.DataSnapshot
import com.zenmevex.homegardeningapp.activities.MainActivity

/**
 * Coroutine handing the limits data snapshot to the activity
 */
class MainActivityLimitsCoroutine(private val activity: MainActivity, private val dataSnapshot: DataSnapshot) {


    suspend fun invokeSuspend()
    {

        // Launched on the main dispatcher by MainActivityLimitsListener, so syncing runs on the UI
        // thread.
        activity.syncLimitsData(dataSnapshot)

    }

}
