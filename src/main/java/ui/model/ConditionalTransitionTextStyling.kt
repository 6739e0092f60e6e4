/*
 * Bundles text styles, an immutable list of WhenValue predicates and a duration.
 */
package ui.model

import kotlinx.collections.immutable.ImmutableList

internal data class ConditionalTransitionTextStyling(
    val textStyles: TextStylingUiProperties,
    val predicates: ImmutableList<WhenValue>,
    val duration: Int,
)
