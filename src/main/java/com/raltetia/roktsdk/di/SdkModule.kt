/*
 * Supplies per-execution bindings: RoktViewModel's factory serves as the ViewModelFactory, and the
 * state bag found by execute id supplies the event callback.
 */
package com.raltetia.roktsdk.di

import com.raltetia.roktsdk.ApplicationStateRepository
import com.raltetia.roktsdk.ExecuteStateBag
import com.raltetia.roktsdk.Rokt
import com.raltetia.roktsdk.RoktViewModel
import app.di3.ViewModelFactory

@Suppress("UnnecessaryAbstractClass")
internal abstract class SdkModule {
    abstract fun bindsRoktViewModelV2Factory(
        factory: RoktViewModel.Factory,
    ): ViewModelFactory

    companion object {
        /**
         * The result can be null because the callback is returned as stored in the state bag.
         */
        fun provideRoktEventCallback(placementStateBag: ExecuteStateBag): Rokt.RoktEventCallback? =
            placementStateBag.roktEventCallback

        /**
         * Throws IllegalArgumentException rather than returning null when the repository has no
         * state bag for this execute id.
         */
        fun provideExecuteStateBag(
            applicationStateRepository: ApplicationStateRepository,
            executeId: String,
        ): ExecuteStateBag =
            applicationStateRepository.getExecuteStateBag(executeId)
                ?: throw IllegalArgumentException(
                    "Required value was null.",
                )
    }
}
