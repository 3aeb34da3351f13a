/*
 * Turns a Room query into a stream of results that refreshes whenever any of the given tables
 * changes. invokeSuspend sets up a channel fed by an invalidation observer and seeds it so the
 * query runs once at the start. It then switches to Room's transaction or query dispatcher and
 * runs the emitter loop there. The loop re-runs the callable for each signal and hands each result
 * back to the collector on the context it was called from.
 */
package app.room.flow

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.queryDispatcher
import androidx.room.transactionDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import java.util.concurrent.Callable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

internal class RoomFlowProducer(
    private val tableNames: Array<String>,
    private val inTransaction: Boolean,
    private val database: RoomDatabase,
    private val callable: Callable<Any?>
) {

    private inner class RoomFlowEmitter(
        private val collector: FlowCollector<Any?>,
        private val channel: Channel<Unit>,
        private val observer: InvalidationTracker.Observer,
        private val context: kotlin.coroutines.CoroutineContext
    ) {
        // Emits a query result on the collector's own context
        private suspend fun emitResult(result: Any?) {
            withContext(context) {
                collector.emit(result)
            }
        }

        /**
         * The observer is registered only while this loop runs and is removed in finally. The
         * channel is never closed here, so the loop ends only when the coroutine is cancelled or
         * when the callable or emit throws.
         */
        suspend fun invokeSuspend() {
            database.invalidationTracker.addObserver(observer)
            try {
                // Re-runs the query each time the tables are invalidated
                for (signal in channel) {
                    val result = callable.call()
                    emitResult(result)
                }
            } finally {
                database.invalidationTracker.removeObserver(observer)
            }
        }
    }

    suspend fun invokeSuspend(collector: FlowCollector<Any?>) {
        // -1 is Channel.CONFLATED, so pending signals merge: three invalidations during one query
        // cause one re-run, not three, and trySend never suspends.
        val channel = Channel<Unit>(-1)
        val observer = object : InvalidationTracker.Observer(tableNames) {
            override fun onInvalidated(tables: Set<String>) {
                channel.trySend(Unit)
            }
        }
        // Initial signal so the query runs once before any invalidation
        channel.trySend(Unit)
        // Captured before withContext so that results are emitted on the collector's context, not
        // on the database dispatcher.
        val queryContext: CoroutineContext = coroutineContext
        val dispatcher = if (inTransaction) {
            database.transactionDispatcher
        } else {
            database.queryDispatcher
        }
        withContext(dispatcher) {
            RoomFlowEmitter(collector, channel, observer, queryContext).invokeSuspend()
        }
    }
}
