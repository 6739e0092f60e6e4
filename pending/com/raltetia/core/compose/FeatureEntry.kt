/*
 * Describes a navigable feature as a route pattern, its arguments, optional deep links and
 * composable rendering of numbered entries. Both registration methods pass route, arguments and
 * deepLinks to graph.b with a content lambda that calls renderEntry with the resulting back stack
 * entry. addComposable renders count entries stacked in a Column, while addSingleComposable
 * renders only index 0. The onFeatureDone and onEvent callbacks are forwarded unchanged to
 * renderEntry.
 */
package com.raltetia.core.compose

import B1.e_2
import B1.o_2
import B1.p_2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.compose.b

import com.raltetia.core.ui.UiEvent

interface FeatureEntry {

    /**
     * Route string handed to graph.b, which may hold placeholders such as {offerId} that the
     * arguments list declares.
     */
    val route: String

    val arguments: List<e_2>

    /**
     * Deep links this feature responds to; none by default.
     */
    val deepLinks: List<NavDeepLink>
        get() = emptyList()

    @Composable
    fun renderEntry(
        navController: p_2,
        features: Map<Class<out FeatureEntry>, FeatureEntry>,
        entry: NavBackStackEntry,
        index: Int,
        onFeatureDone: (Boolean) -> Unit,
        onEvent: (UiEvent) -> Unit
    )

    @Composable
    fun renderEntryAt(index: Int,
                      onFeatureDone: (Boolean) -> Unit,
                      onEvent: (UiEvent) -> Unit,)
    /**
     * Registers this feature's route, arguments and deep links, rendering
     * `count` entries stacked in a column.
     */
    fun addComposable(
        graph: o_2,
        navController: p_2,
        features: Map<Class<out FeatureEntry>, FeatureEntry>,
        count: Int,
        onFeatureDone: (Boolean) -> Unit,
        onEvent: (UiEvent) -> Unit,
    ) {
        graph.b(
            route = route,
            arguments = arguments,
            deepLinks = deepLinks
        ) { backStackEntry ->
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.f(),
                horizontalAlignment = Alignment.Companion.k(),
            ) {
                // The range 0..<count excludes count, so a count of 3 renders indices 0, 1 and 2,
                // and a count of zero or less leaves the column empty.
                for (i in 0..<count) {
                    // Every call gets the same back stack entry and callbacks, and only the index
                    // differs.
                    renderEntry(navController, features, backStackEntry,i,
                        onEvent = onEvent, onFeatureDone = onFeatureDone)
                }
            }
        }
    }

    // Registers this feature's destination rendering the single entry at index 0
    fun addSingleComposable(
        graph: o_2,
        navController: p_2,
        features: Map<Class<out FeatureEntry>, FeatureEntry>,
        onFeatureDone: (Boolean) -> Unit,
        onEvent: (UiEvent) -> Unit,
    ) {
        // Unlike addComposable, no Column wraps the content, so renderEntry is the direct content
        // of the destination.
        graph.b(
            route = route,
            arguments = arguments,
            deepLinks = deepLinks
        ) { backStackEntry ->
            renderEntry(navController, features, backStackEntry, 0,
                onEvent = onEvent, onFeatureDone = onFeatureDone)
        }
    }
}
