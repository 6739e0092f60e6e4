package com.raltetia.roktsdk

import android.app.Activity
import app.di3.SdkComponentProvider
import com.raltetia.data.impl.di.RoktDataComponent
import com.raltetia.roktsdk.di.application.DaggerApplicationComponent
import com.raltetia.roktsdk.internal.dagger.singleton.RoktAppConfig

/**
 * The SDK's entry: init once at app start, then execute a placement by its view name.
 */
object Rokt {
    /** What happens to one execute, on the main thread. */
    interface RoktCallback {
        fun onLoad()
        fun onUnload(reason: UnloadReasons)
        fun onShouldShowLoadingIndicator()
        fun onShouldHideLoadingIndicator()
    }

    enum class UnloadReasons {
        NO_OFFERS,
        FINISHED,
        TIMEOUT,
        NETWORK_ERROR,
        NO_WIDGET,
        INIT_FAILED,
        UNKNOWN_PLACEHOLDER,
        UNKNOWN;

        companion object {
            /** An unknown name gives UNKNOWN. */
            fun from(name: String): UnloadReasons = entries.firstOrNull { it.name == name } ?: UNKNOWN
        }
    }

    enum class RoktEventType {
        FirstPositiveEngagement
    }

    /** Lets the partner answer an event with attributes for the server. */
    fun interface RoktEventHandler {
        fun setFulfillmentAttributes(attributes: Map<String, String>)
    }

    fun interface RoktEventCallback {
        fun onEvent(eventType: RoktEventType, roktEventHandler: RoktEventHandler)
    }

    /** Set by init; execute before init unloads with INIT_FAILED. */
    internal var roktImplementation: RoktInternalImplementation? = null
        private set

    /** The system property that points the SDK at its server; else R.string.rokt_base_url. */
    const val BASE_URL_PROPERTY = "rokt.base.url"

    /** The partner's listeners by (time-stamped) view name; the application component serves this map. */
    private val roktEventListeners = mutableMapOf<String, RoktEventListener>()

    /** Builds the SDK's graph (common, data and application components), injects the implementation and runs init. */
    fun init(roktTagId: String, appVersion: String, activity: Activity) {
        val application = activity.application
        val baseUrl = System.getProperty(BASE_URL_PROPERTY) ?: application.getString(R.string.rokt_base_url)
        val common = SdkComponentProvider.createFactory().create(application, emptyMap())
        val data = RoktDataComponent(common, RoktAppConfig(roktTagId, application.packageName, appVersion), baseUrl)
        roktImplementation = RoktInternalImplementation(application).also {
            it.appProvider = DaggerApplicationComponent.factory().create(common, data, roktEventListeners)
            it.appProvider.inject(it)
            it.init(activity)
        }
    }

    fun execute(viewName: String, attributes: Map<String, String>, callback: RoktCallback) {
        val implementation = roktImplementation
        if (implementation == null) {
            callback.onUnload(UnloadReasons.INIT_FAILED)
            return
        }
        implementation.execute(viewName, attributes, callback)
    }
}
