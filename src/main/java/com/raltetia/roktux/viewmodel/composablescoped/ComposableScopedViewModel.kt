package com.raltetia.roktux.viewmodel.composablescoped

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.remember
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel

/**
 * Provides a [ViewModelStoreOwner] scoped to the current position in the composition
 * and exposes it via the [LocalViewModelStoreOwner] composition local for [content].
 *
 * @param key Additional key passed to the holder when acquiring the owner.
 */
@Composable
internal fun WithComposableScopedViewModelStoreOwner(key: Any?, content: @Composable () -> Unit) {
    CompositionLocalProvider(
        LocalViewModelStoreOwner provides rememberComposableScopedViewModelStoreOwner(key),
        content,
    )
}

@Composable
private fun rememberComposableScopedViewModelStoreOwner(key: Any?): ViewModelStoreOwner {
    // Key derived from this call site's position in the composition
    val idFromCompositeHash = currentCompositeKeyHash
    // Base 36 shortens the hash text; for example 1295 becomes "zz". The same composition position
    // always yields the same key, so recompositions reacquire the same owner.
    val idFromCompositeHashRadix36 = idFromCompositeHash.toString(36)
    val nonStableKey = "rememberComposableScopedViewModelStoreOwner#$idFromCompositeHashRadix36"

    val lifecycleOwner = LocalLifecycleOwner.current
    val lifecycle = lifecycleOwner.lifecycle
    // This throws IllegalStateException when no parent owner is in scope, because the holder must
    // live in a parent store.
    val parentViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }

    // Use the parent owner's default creation extras when it provides them
    val extras = if (parentViewModelStoreOwner is HasDefaultViewModelProviderFactory) {
        parentViewModelStoreOwner.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    }

    // The holder is a ViewModel in the parent store, so scoped owners outlive this composable for
    // as long as that store does.
    val viewModelStoreOwnerHolder = viewModel<ComposableScopedViewModelStoreOwnerHolder>(
        viewModelStoreOwner = parentViewModelStoreOwner,
        extras = extras,
    )

    val viewModelStoreOwner = viewModelStoreOwnerHolder.acquireViewModelStoreOwner(
        nonStableKey,
        key,
        lifecycle,
    )

    // Without keys this observer is created once per entry into the composition, so each entry
    // pairs one markPresent with one markAbsent.
    remember {
        object : RememberObserver {
            override fun onRemembered() {
                viewModelStoreOwnerHolder.markPresent(nonStableKey)
            }

            override fun onForgotten() {
                viewModelStoreOwnerHolder.markAbsent(nonStableKey)
            }

            /**
             * An abandoned composition never reaches onRemembered, yet it is marked absent so both
             * exit paths end the same way.
             */
            override fun onAbandoned() {
                viewModelStoreOwnerHolder.markAbsent(nonStableKey)
            }
        }
    }

    return viewModelStoreOwner
}
