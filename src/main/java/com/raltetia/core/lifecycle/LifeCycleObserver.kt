package com.raltetia.core.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/** Told when the process lifecycle the SDK lives in ends. */
fun interface ScopeLifecycleListener {
    fun onDestroy()
}

/** Told when the app comes back to the foreground. */
fun interface ResumeHandler {
    fun resume()
}

/**
 * Passes the given lifecycle's resume and end on to the SDK.
 */
class LifeCycleObserver(lifecycle: Lifecycle) : DefaultLifecycleObserver {
    private val listeners = mutableListOf<ScopeLifecycleListener>()
    private val resumeHandlers = mutableListOf<ResumeHandler>()

    init {
        lifecycle.addObserver(this)
    }

    fun addListener(listener: ScopeLifecycleListener) {
        listeners.add(listener)
    }

    fun register(resumeHandler: ResumeHandler) {
        resumeHandlers.add(resumeHandler)
    }

    override fun onResume(owner: LifecycleOwner) {
        resumeHandlers.forEach { it.resume() }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        listeners.forEach { it.onDestroy() }
    }
}
