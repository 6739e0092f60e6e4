/*
 * Keeps fixed composable lambdas on a singleton object, each built once when the object
 * initializes, with @JvmField exposing each as a plain field without a getter.
 */
package com.zaldedex.mydeal.features.search

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletonsSearchScreenKt {

    @JvmField
    val spacerFive: @Composable () -> Unit = {
        Spacer(Modifier.size(5.dp))
    }

    /**
     * The LazyItemScope receiver matches lazy list item content, and a zero size Spacer occupies
     * no space there.
     */
    @JvmField
    val emptySpacerA: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.size(0.dp))
    }

    @JvmField
    val emptySpacerB: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.size(0.dp))
    }

    @JvmField
    val emptySpacerC: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.size(0.dp))
    }

    @JvmField
    val emptySpacerD: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.size(0.dp))
    }
}
