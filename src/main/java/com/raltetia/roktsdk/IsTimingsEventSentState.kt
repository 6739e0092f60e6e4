package com.raltetia.roktsdk

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Initial state for whether the timings event has been sent.
 */
internal object IsTimingsEventSentState : () -> MutableState<AtomicBoolean> {
    /**
     * Each call builds a fresh AtomicBoolean, so separate holders never share the sent flag.
     */
    override fun invoke(): MutableState<AtomicBoolean> = mutableStateOf(AtomicBoolean(false))
}
