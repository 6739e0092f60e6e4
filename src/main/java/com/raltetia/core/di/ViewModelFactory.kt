/*
 * Inject makes a factory available to everything composed inside its content, and
 * getViewModelFactory reads it back, throwing IllegalStateException when no Inject scope encloses
 * the caller.
 */
package com.raltetia.core.di

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun Inject(
    viewModelFactory: ViewModelProviderFactory,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalViewModelFactory.provides(viewModelFactory),
        content = content,
    )
}

@Composable
fun getViewModelFactory(): ViewModelProviderFactory {
    return LocalViewModelFactory.current
        ?: error("No ViewModelFactory was provided via LocalViewModelFactory")
}
