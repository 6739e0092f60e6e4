package com.raltetia.roktsdk.di.application

import com.raltetia.roktsdk.RoktEventListener
import com.raltetia.roktsdk.RoktInternalImplementation
import com.raltetia.roktsdk.di.RoktEventListenerMap
import app.di3.CommonComponent
import com.raltetia.data.api.DataComponent

/**
 * The primary container for application-level dependencies.
 * This component provides access to system services, repositories,
 * and utilities that are valid for the entire application scope.
 */
internal interface ApplicationComponent : AppProvider {
    /**
     * Performs dependency injection for the [RoktInternalImplementation] object.
     *
     * @param roktInternalImplementation The instance of [RoktInternalImplementation] to inject.
     */
    fun inject(roktInternalImplementation: RoktInternalImplementation)

    /**
     * Takes the common and data components as separate arguments, although ApplicationComponent
     * itself extends both interfaces.
     */
    interface Factory {
        // The @RoktEventListenerMap qualifier here matches the one on
        // AppProvider.roktEventListenerMap.
        fun create(
            commonProvider: CommonComponent,
            dataProvider: DataComponent,
            @RoktEventListenerMap roktEventListenerMap: Map<String, @JvmSuppressWildcards RoktEventListener>,
        ): ApplicationComponent
    }
}
