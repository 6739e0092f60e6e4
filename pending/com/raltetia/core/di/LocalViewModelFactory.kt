package com.raltetia.core.di

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.compositionLocalOf
import viewmodel.ScaleTransition

object LocalViewModelFactory {
    /**
     * The lint rule is suppressed because this composition local is the single channel for the
     * factory, wrapped behind this object.
     */
    @SuppressLint("ComposeCompositionLocalUsage")
    private val viewModelFactoryLocal = compositionLocalOf<ScaleTransition?> { null }

    /**
     * Null whenever no provides() value sits above the caller in the composition.
     */
    val current: ScaleTransition?
        @Composable
        get() = viewModelFactoryLocal.current

    fun provides(viewModelFactory: ScaleTransition): ProvidedValue<ScaleTransition?> {
        return viewModelFactoryLocal.provides(viewModelFactory)
    }
}
