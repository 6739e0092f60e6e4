/*
 * Holds one composable lambda that shows LoadingHome, created once and returned by the
 * loadingItemContent getter, so every access gets the same instance.
 */
package com.zaldedex.mydeal.features.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zaldedex.mydeal.features.home.ui.LoadingHome

internal object ComposableSingletons {
    internal object HomeScreenKt {
        private val lambda: @Composable LazyItemScope.() -> Unit = {
            LoadingHome()
        }

        val loadingItemContent: @Composable LazyItemScope.() -> Unit
            get() {
                return lambda
            }
    }
}
