package com.zaldedex.mydeal.features.category.listing.ui

import androidx.compose.material3.DrawerState
import kotlin.Unit
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend block for scope.launch that suspends until drawerState.open() returns.
 */
internal class DrawerOpenEffect(
    private val drawerState: DrawerState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        scope: CoroutineScope
    ) {
        drawerState.open()
    }
}
