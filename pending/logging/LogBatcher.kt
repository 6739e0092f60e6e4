/*
 * Collects log entries into batches and saves them through the core repository, off the caller's
 * thread. log queues work on a single-thread executor, which adds to logBatch under lock. After 30
 * entries, or on an explicit flush, a copy of the batch goes into pendingBatches. A task on the
 * SDK task handler then drains that queue into saveLogs, and flush schedules such a task only
 * while the flushing flag is false.
 */
package logging

import sdk.SdkInstance
import logging.model.BatchedLog
import logging.model.LogData
import logging.model.LogMessage
import android.content.Context
import app.core.sdk.SdkHandlerRegistry
import com.moengage.core.internal.logger.c
import utils.TimeUtils
import utils.ValueHolder
import java.util.Collections
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue

class LogBatcher(
    private val context: Context,
    private val sdkInstance: SdkInstance
) {
    private val logBatch: MutableList<BatchedLog> = Collections.synchronizedList(ArrayList())
    /**
     * Counts the entries added since the last flush and is reset in the same locked step that
     * clears logBatch.
     */
    private var batchCount = 0
    private val lock = Any()
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * Holds the batches that flush handed off and that wait to be saved; the queue is effectively
     * unbounded, so put does not wait.
     */
    private val pendingBatches = LinkedBlockingQueue<List<BatchedLog>>()
    private val flushing = ValueHolder(false)

    private fun addToBatch(
        logLevel: Int, message: String, logData: List<LogData>, throwable: Throwable?
    ) {
        synchronized(lock) {
            try {
                // Blank messages are dropped and do not count toward the 30; a level outside 0 to
                // 5 is stored under the name verbose.
                if (message.isBlank()) return
                logBatch.add(
                    BatchedLog(
                        level = namesByLevel[logLevel] ?: "verbose", time = TimeUtils.currentTimestamp(),
                        logMessage = LogMessage(message, logData, c(throwable))
                    )
                )
                // Hand the batch over once 30 entries have been collected.
                if (++batchCount == 30) flush()
            } catch (t: Throwable) {}
        }
    }

    private fun scheduleFlush() {
        try {
            sdkInstance.taskHandler.submitRunnable {
                drainPending(this)
            }
        } catch (t: Throwable) {}
    }

    private fun drainPending(batcher: LogBatcher) {
        try {
            // Saves the queued batches one at a time until the queue is empty; poll returning null
            // also ends the loop.
            batcher.flushing.value = true
            while (batcher.pendingBatches.isNotEmpty()) {
                val batch = batcher.pendingBatches.poll() ?: break
                SdkHandlerRegistry.getCoreRepository(batcher.context, batcher.sdkInstance)
                    .saveLogs(batch)
            }
        } catch (t: Throwable) {}
        batcher.flushing.value = false
        // The flag is cleared before this check, so a batch that flush queued while the flag was
        // still true, and that therefore scheduled nothing, still gets a new drain.
        if (batcher.pendingBatches.isNotEmpty()) batcher.scheduleFlush()
    }

    fun flush() {
        // The copy and the clear happen in one locked step, so an entry added at the same time
        // goes into the next batch and is neither lost nor saved twice.
        val batch = synchronized(lock) {
            val copy = ArrayList(logBatch)
            batchCount = 0
            logBatch.clear()
            copy
        }
        pendingBatches.put(batch)
        // Start a drain only when none is already running.
        if (!flushing.value) scheduleFlush()
    }

    fun log(logLevel: Int, message: String, logData: List<LogData>, throwable: Throwable?) {
        // Returns at once; entries are batched in the order they were submitted, on the executor's
        // single thread.
        executor.submit {
            addToBatch(logLevel, message, logData, throwable)
        }
    }
}
