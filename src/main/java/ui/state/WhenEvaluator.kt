/*
 * Decides whether a list of when-predicates holds for the current breakpoint, dark mode and offer
 * state. For each predicate it derives a left operand from runtime state and a right operand from
 * the predicate's own value, then passes them to a comparison helper chosen by the predicate's
 * type. The result is true only if every predicate passes. A remembered wrapper caches the result
 * for its inputs, and resolveFirstChild walks down nested containers.
 */
package ui.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.raltetia.modelmapper.uimodel.BooleanWhenUiCondition
import com.raltetia.modelmapper.uimodel.EqualityWhenUiCondition
import com.raltetia.modelmapper.uimodel.ExistenceWhenUiCondition
import com.raltetia.modelmapper.uimodel.OrderableWhenUiCondition
import ui.model.ComponentModels
import ui.model.ContainerModel
import ui.model.WhenValue
import offer.OfferState

private fun evaluateBooleanCondition(
    condition: BooleanWhenUiCondition,
    value: Boolean
): Boolean =
    when (condition) {
        BooleanWhenUiCondition.IsTrue -> value
        BooleanWhenUiCondition.IsFalse -> !value
    }

private fun evaluateStringEquality(
    condition: EqualityWhenUiCondition,
    leftValue: String?,
    rightValue: String?
): Boolean =
    when (condition) {
        EqualityWhenUiCondition.Is -> leftValue == rightValue
        EqualityWhenUiCondition.IsNot -> leftValue != rightValue
    }

private fun evaluateBooleanEquality(
    condition: EqualityWhenUiCondition,
    leftValue: Boolean,
    rightValue: Boolean
): Boolean =
    when (condition) {
        EqualityWhenUiCondition.Is -> leftValue == rightValue
        EqualityWhenUiCondition.IsNot -> leftValue != rightValue
    }

private fun evaluateExistence(
    condition: ExistenceWhenUiCondition,
    value: String?
): Boolean {
    // Null and "" are treated alike, so an empty string does not count as existing.
    val nonEmpty = !value.isNullOrEmpty()
    return when (condition) {
        ExistenceWhenUiCondition.Exists -> nonEmpty
        ExistenceWhenUiCondition.NotExists -> !nonEmpty
    }
}

private fun evaluateOrderable(
    condition: OrderableWhenUiCondition,
    leftValue: Int?,
    rightValue: Int?
): Boolean {
    // A missing operand fails every orderable condition, IsNot included.
    if (leftValue == null || rightValue == null) return false
    return when (condition) {
        OrderableWhenUiCondition.Is -> leftValue == rightValue
        OrderableWhenUiCondition.IsNot -> leftValue != rightValue
        OrderableWhenUiCondition.IsBelow -> leftValue < rightValue
        OrderableWhenUiCondition.IsAbove -> leftValue > rightValue
    }
}

internal fun evaluatePredicates(
    predicates: kotlinx.collections.immutable.ImmutableList<WhenValue>,
    breakpointIndex: Int,
    isDarkModeEnabled: Boolean,
    offerState: OfferState
): Boolean {
    val currentOffer = offerState.currentOffer

    // all stops at the first false predicate, and an empty list returns true. For Progression, the
    // left operand is the current page: currentOffer 5 with viewableItems 2 gives 2. An unknown
    // custom-state key reads as 0.
    return predicates.all { predicate ->
        val leftValue = when (predicate) {
            is WhenValue.Breakpoint -> breakpointIndex
            is WhenValue.Position -> currentOffer
            is WhenValue.Progression -> (currentOffer.toDouble() / (offerState.viewableItems)).toInt()
            is WhenValue.CustomState -> offerState.customState[predicate.key] ?: 0
            is WhenValue.DarkMode -> if (predicate.value) 1 else 0
            else -> null
        }
        // For Breakpoint, the right operand is the rank of the named breakpoint after sorting by
        // value. With small=0, medium=600 and large=1000, "medium" ranks 1 and is compared with
        // breakpointIndex.
        val rightValue = when (predicate) {
            is WhenValue.Breakpoint -> {
                // Position of the named breakpoint among all breakpoints ordered by their value
                val sorted = offerState.breakpoints.toList().sortedWith { a, b -> compareValues(a.second, b.second) }
                // A name that is not found becomes null instead of -1, so the Breakpoint predicate
                // fails.
                sorted.indexOfFirst { it.first == predicate.value }.takeIf { it != -1 }
            }

            is WhenValue.CustomState -> predicate.value
            is WhenValue.Position -> predicate.value?.let {
                // Negative values count back from the end: with lastOfferIndex 4, -1 becomes 4 and
                // -2 becomes 3. A null value leaves the operand null.
                normalizeOfferIndex(offerState.lastOfferIndex, predicate.value.toInt())
            }

            is WhenValue.Progression -> normalizePredicateIndex(
                (offerState.lastOfferIndex.toDouble() / offerState.viewableItems).toInt(),
                predicate.value.toInt()
            )

            else -> null
        }
        // This when covers every WhenValue subtype, so a new subtype must be added here.
        when (predicate) {
            is WhenValue.Breakpoint -> {
                val condition = predicate.condition
                evaluateOrderable(condition, leftValue, rightValue)
            }

            is WhenValue.CreativeCopy -> {
                val condition = predicate.condition
                // The copy is looked up by the predicate's value as a key, so a missing or empty
                // entry satisfies NotExists.
                val value = offerState.creativeCopy[predicate.value]
                evaluateExistence(condition, value)
            }

            is WhenValue.CustomState -> {
                val condition = predicate.condition
                evaluateOrderable(condition, leftValue, rightValue)
            }

            is WhenValue.DarkMode -> {
                val condition = predicate.condition
                // The predicate's flag is compared with the device's actual dark-mode setting, so
                // Is holds when they match.
                evaluateBooleanEquality(condition, leftValue == 1, isDarkModeEnabled)
            }

            is WhenValue.Position -> {
                val condition = predicate.condition
                evaluateOrderable(condition, leftValue, rightValue)
            }

            is WhenValue.Progression -> {
                evaluateOrderable(predicate.condition, leftValue, rightValue)
            }

            is WhenValue.StaticBoolean -> {
                val condition = predicate.condition
                val value = predicate.value
                evaluateBooleanCondition(condition, value)
            }

            is WhenValue.StaticString -> {
                val condition = predicate.condition
                // These shadow the outer operands: the check compares two fixed strings and
                // ignores offer state.
                val leftValue = predicate.input
                val rightValue = predicate.value
                evaluateStringEquality(condition, leftValue, rightValue)
            }
        }
    }
}

@Composable
internal fun evaluateWhenPredicates(
    predicates: kotlinx.collections.immutable.ImmutableList<WhenValue>,
    breakpointIndex: Int,
    isDarkModeEnabled: Boolean,
    offerState: OfferState
): Boolean = remember(predicates, breakpointIndex, isDarkModeEnabled, offerState) {
    // remember recomputes only when one of the four keys changes by equals, so a new offerState
    // with equal contents reuses the cached result.
    evaluatePredicates(
        predicates, breakpointIndex, isDarkModeEnabled, offerState
    )
}

/**
 * Descends through first children until it reaches a non-container or an empty container, which is
 * returned itself.
 */
internal fun resolveFirstChild(child: ComponentModels): ComponentModels =
    if (child is ContainerModel && child.children.isNotEmpty()) {
        resolveFirstChild(child.children[0])
    } else {
        child
    }

// Negative predicate values count back from the last offer
private fun normalizeOfferIndex(lastOfferIndex: Int, predicateValue: Int): Int =
    if (predicateValue < 0) lastOfferIndex + 1 + (predicateValue) else predicateValue

/**
 * Same back-counting as for offers, applied to page indices: last page 2 with -1 gives 2.
 */
private fun normalizePredicateIndex(lastOfferIndex: Int, predicateValue: Int): Int =
    if (predicateValue < 0) lastOfferIndex + 1 + predicateValue else predicateValue
