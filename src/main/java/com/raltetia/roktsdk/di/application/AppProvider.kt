package com.raltetia.roktsdk.di.application

import com.raltetia.roktsdk.ApplicationStateRepository
import com.raltetia.roktsdk.DeviceConfigurationProvider
import com.raltetia.roktsdk.RoktEventListener
import com.raltetia.roktsdk.di.RoktEventListenerMap
import app.di3.CommonComponent
import com.raltetia.data.api.DataComponent

/**
 * Provides access to application-level dependencies.
 * This is the 'Contract' that all application-level components must fulfill.
 */
internal interface AppProvider : DataComponent, CommonComponent {
    /**
     * Exposes the repository for tracking the state of active SDK executions.
     */
    val applicationStateRepository: ApplicationStateRepository

    /**
     * Exposes the provider for device-specific configuration and settings.
     */
    val deviceConfigurationProvider: DeviceConfigurationProvider

    /**
     * Exposes the map of all registered [RoktEventListener] instances.
     */
    @get:RoktEventListenerMap
    val roktEventListenerMap: Map<String, RoktEventListener>
}
