/*
 * Groups a flow's items into lists of at most chunkSize. It emits whatever is buffered each time
 * timeoutInMillis passes, and once more after the source completes.
 */
package com.raltetia.core.coroutine

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.channels.onSuccess
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.selects.onTimeout
import kotlinx.coroutines.selects.whileSelect

@ExperimentalCoroutinesApi
public fun <T> Flow<T>.chunk(timeoutInMillis: Long, chunkSize: Int): Flow<List<T>> = channelFlow {
    coroutineScope {
        // Completed once the source flow has been fully collected
        val upstreamCompleted = Job()
        // The buffer holds at most chunkSize items, so collecting the source suspends once it is
        // full until a timeout drains it.
        val upstream = produce(capacity = chunkSize) {
            this@chunk.collect { channel.send(it) }
            upstreamCompleted.complete()
        }

        // Sends the buffered items after every timeout and a last time when the source flow is done
        whileSelect {
            upstreamCompleted.onJoin {
                val items = upstream.receiveChunk(maxSize = chunkSize)
                if (items.isNotEmpty()) {
                    send(items)
                }
                // By the time this branch runs, every item is already in the buffer of at most
                // chunkSize, so one drain empties it and false ends the loop.
                false
            }
            onTimeout(timeoutInMillis) {
                val items = upstream.receiveChunk(maxSize = chunkSize)
                if (items.isNotEmpty()) {
                    send(items)
                }
                // True keeps looping. For example, with chunkSize 3 and items 1 and 2 arriving
                // before a timeout, that timeout emits [1, 2], and an empty drain sends nothing.
                true
            }
        }
    }
}

private fun <T> ReceiveChannel<T>.receiveChunk(
    accumulator: MutableList<T> = mutableListOf(),
    maxSize: Int,
): List<T> {
    // Drains the channel without suspending until it has maxSize items or the channel is empty.
    // For example, with maxSize 3 and a channel holding a and b, it returns [a, b].
    while (accumulator.size != maxSize) {
        val channelResult = tryReceive()
        channelResult
            .onFailure { error ->
                if (error != null) throw error
                return accumulator
            }
            .onSuccess { value -> accumulator += value }
    }
    return accumulator
}
