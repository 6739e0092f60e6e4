/*
 * Wraps a nullable Compose composition local that carries a ViewModelProviderFactory down the UI
 * tree; callers supply it with provides and read it with current during composition.
 */
package com.raltetia.core.di

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.compositionLocalOf

object LocalViewModelFactory {
    @SuppressLint("ComposeCompositionLocalUsage")
    private val viewModelFactoryLocal = compositionLocalOf<ViewModelProviderFactory?> { null }

    val current: ViewModelProviderFactory?
        @Composable
        get() = viewModelFactoryLocal.current

    fun provides(viewModelFactory: ViewModelProviderFactory): ProvidedValue<ViewModelProviderFactory?> {
        return viewModelFactoryLocal.provides(viewModelFactory)
    }
}
