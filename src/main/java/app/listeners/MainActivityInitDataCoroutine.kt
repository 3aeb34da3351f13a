package app.listeners

import com.google.firebase.database.DataSnapshot
import com.zenmevex.homegardeningapp.activities.MainActivity

/**
 * Coroutine data operations on Main Dispatchers
 * Handles the garden data snapshot in two steps,
 * step 2 waits for step 1 completion
 */
class MainActivityInitDataCoroutine(private val activity: MainActivity, private val dataSnapshot: DataSnapshot) {


    /**
     * Flags the activity, then runs both steps in order
     */
    suspend fun invokeSuspend()
    {
        // Flags are raised before either step runs. updateGardenData starts only after
        // syncGardenData returns, because both run in sequence on this coroutine.
        activity.isGardenDataReceived = true
        activity.isGardenDataChanged = true

        //Step 1
        activity.syncGardenData(dataSnapshot)
        //Step 2, wait for step 1
        activity.updateGardenData(dataSnapshot)

    }
}
