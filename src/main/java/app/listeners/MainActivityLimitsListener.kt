package app.listeners

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.zenmevex.homegardeningapp.activities.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Listens to changes of the limits data
 */
class MainActivityLimitsListener(private val activity: MainActivity) : ValueEventListener {


    /**
     * Delegate the call to a coroutine on the main dispatcher
     * @param dataSnapshot - DataSnapshot tied to the particular location of data on the firebase
     */
    override fun onDataChange(dataSnapshot: DataSnapshot) {

        // Unlike the garden listener, every snapshot is forwarded here, even an empty one. The
        // main dispatcher keeps the activity update on the UI thread.
        CoroutineScope(Dispatchers.Main).launch {
            MainActivityLimitsCoroutine(activity, dataSnapshot ).invokeSuspend()
        }
    }


    override fun onCancelled(error: DatabaseError) {}

}
