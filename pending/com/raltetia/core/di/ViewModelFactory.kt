package com.raltetia.core.di

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import viewmodel.ScaleTransition

@Composable
fun Inject(
    viewModelFactory: ScaleTransition,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalViewModelFactory.provides(viewModelFactory),
        content = content,
    )
}

/**
 * Throws IllegalStateException unless called inside an Inject block that supplied a factory.
 */
@Composable
fun getViewModelFactory(): ScaleTransition {
    return LocalViewModelFactory.current
        ?: error("No ViewModelFactory was provided via LocalViewModelFactory")
}
