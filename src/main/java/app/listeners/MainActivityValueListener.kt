package app.listeners

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.zenmevex.homegardeningapp.activities.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

/**
 * Call-back when the garden data is changed.
 * call-back is then delegated to a coroutine on the main dispatcher
 */
class MainActivityValueListener(private val activity: MainActivity):ValueEventListener {

    /**
     * Reads data from the snap
     * @param dataSnapshot - DataSnapshot tied to the particular location of data on the firebase
     */
    override fun onDataChange(dataSnapshot: DataSnapshot) {
        /**
         *  Only handles snapshots with at least two children
         */
        if (dataSnapshot.childrenCount >= 2) {
            // Runs on the main dispatcher so the activity is updated on the UI thread. Snapshots
            // with fewer than two children are dropped and leave the flags untouched.
            CoroutineScope(Dispatchers.Main).launch {
                activity.gardenDataLock.withLock { MainActivityInitDataCoroutine(activity, dataSnapshot).invokeSuspend() }
            }
        }
    }

    override fun onCancelled(databaseError: DatabaseError) {

    }
}
