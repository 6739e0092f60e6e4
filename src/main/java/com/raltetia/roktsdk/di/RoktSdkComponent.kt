/*
 * Declares the per-execution SDK component, which adds a plugin id and a view model factory to
 * SdkProvider's shared dependencies and is built through its nested Factory.
 */
package com.raltetia.roktsdk.di

import androidx.lifecycle.Lifecycle
import com.raltetia.roktsdk.PartnerDataInfo
import com.raltetia.roktsdk.di.application.AppProvider
import com.raltetia.core.di.ViewModelProviderFactory

internal interface RoktSdkComponent : SdkProvider {
    val pluginId: String
    val viewModelFactory: ViewModelProviderFactory

    interface Factory {
        /**
         * The lifecycle argument is optional and defaults to null.
         */
        fun create(
            appProvider: AppProvider,
            partnerInfo: PartnerDataInfo,
            pluginId: String,
            executeId: String,
            lifecycle: Lifecycle? = null,
        ): RoktSdkComponent
    }
}
