/*
 * Turns a component's optional when-predicates into a style state, so the component keeps its
 * normal style when none are given.
 */
package ui.state

import androidx.compose.runtime.Composable
import com.raltetia.modelmapper.uimodel.ConditionalStyleState
import ui.model.WhenValue
import offer.OfferState

@Composable
internal fun evaluateState(
    predicates: kotlinx.collections.immutable.ImmutableList<WhenValue>?,
    breakpointIndex: Int,
    isDarkModeEnabled: Boolean,
    offerState: OfferState
): ConditionalStyleState? =
    if (predicates.isNullOrEmpty()) {
        // An empty list gives null rather than Transition, even though an empty predicate list on
        // its own evaluates to true.
        null
    } else if (evaluateWhenPredicates(predicates, breakpointIndex, isDarkModeEnabled, offerState)) {
        // Transition only when every predicate holds.
        ConditionalStyleState.Transition
    } else {
        ConditionalStyleState.Normal
    }
