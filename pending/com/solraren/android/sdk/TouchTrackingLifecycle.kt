/*
 * Watches app-wide activity lifecycle callbacks and a touch event capturer, passes each motion
 * event to a gesture processor that has this object as its touch listener, and appends view events
 * given to enqueueEvent to a shared queue. The init block sets up all three links at construction,
 * and release undoes them. Pausing an activity detaches this object from the capturer, and
 * resuming reattaches it.
 */
package com.solraren.android.sdk

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.MotionEvent

import com.solraren.android.core.utils.SystemInstantiable

import java.lang.ref.WeakReference

internal class TouchTrackingLifecycle(
    private val application: Application,
    private val captureTouchEvent: TouchEventCapturer,
    private val eventQueue: EventQueue
) : EventSource,
    Disposable, Application.ActivityLifecycleCallbacks, TouchListener {

    private val gestureProcessor: GestureProcessor = GestureProcessor(
        application, SystemInstantiable()
    )

    init {
        application.registerActivityLifecycleCallbacks(this)
        // The capturer holds this object only through a weak reference, so that registration alone
        // does not keep it alive.
        captureTouchEvent.listeners.add(WeakReference(this))
        gestureProcessor.touchListener = this

    }

    override fun enqueueEvent(event: ViewEvent) {
        // Locking on the queue object itself means any other code that synchronizes on the same
        // queue never sees the list mid-update.
        synchronized(eventQueue) {
            eventQueue.events.add(event)
        }
    }

    /**
     * This method and release lock on the same instance, so gesture processing and teardown never
     * run at the same time.
     */
    @Synchronized
    override fun onMotionEvent(event: MotionEvent) {
        gestureProcessor.process(event)
    }

    @Synchronized
    override fun release() {
        application.unregisterActivityLifecycleCallbacks(this)
        captureTouchEvent.removeListener(this)
        gestureProcessor.touchListener = null
    }

    override fun onActivityPaused(activity: Activity) {
        captureTouchEvent.removeListener(this)
    }

    override fun onActivityResumed(activity: Activity) {
        captureTouchEvent.removeListener(this)
        captureTouchEvent.listeners.add(WeakReference(this))
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        /* NOP */
    }

    override fun onActivityStarted(activity: Activity) {
        /* NOP */
    }

    override fun onActivityStopped(activity: Activity) {
        /* NOP */
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        /* NOP */
    }

    override fun onActivityDestroyed(activity: Activity) {
        /* NOP */
    }
}
