package com.raltetia.roktsdk

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Initial state for whether the first positive event has been sent.
 */
internal object DidSendFirstPositiveEventState : () -> MutableState<Boolean> {
    /**
     * Each call creates a new state, so holders never share one flag.
     */
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
