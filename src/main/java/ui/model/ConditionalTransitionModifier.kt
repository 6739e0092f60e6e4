/*
 * Bundles modifier properties, a list of WhenValue predicates and a duration.
 */
package ui.model

import kotlinx.collections.immutable.ImmutableList

internal data class ConditionalTransitionModifier(
    val modifier: ModifierProperties,
    val predicates: ImmutableList<WhenValue>,
    val duration: Int,
)
