/*
 * A closed set of when-conditions, where each variant pairs a condition type with the value it
 * uses. Breakpoint, Position, Progression and CustomState take orderable conditions, StaticString
 * and DarkMode take equality, CreativeCopy takes existence, and StaticBoolean takes boolean.
 */
package ui.model

import com.raltetia.modelmapper.uimodel.BooleanWhenUiCondition
import com.raltetia.modelmapper.uimodel.EqualityWhenUiCondition
import com.raltetia.modelmapper.uimodel.ExistenceWhenUiCondition
import com.raltetia.modelmapper.uimodel.OrderableWhenUiCondition

internal sealed class WhenValue {

    data class Breakpoint(val condition: OrderableWhenUiCondition, val value: String) : WhenValue()

    /**
     * This is the only variant whose value may be null.
     */
    data class Position(val condition: OrderableWhenUiCondition, val value: String?) : WhenValue()

    data class StaticBoolean(val condition: BooleanWhenUiCondition, val value: Boolean) : WhenValue()

    /**
     * This variant holds an input string besides the value, unlike the other variants.
     */
    data class StaticString(
        val condition: EqualityWhenUiCondition,
        val input: String,
        val value: String,
    ) : WhenValue()

    data class CreativeCopy(val condition: ExistenceWhenUiCondition, val value: String) : WhenValue()

    data class DarkMode(val condition: EqualityWhenUiCondition, val value: Boolean) : WhenValue()

    data class Progression(val condition: OrderableWhenUiCondition, val value: String) : WhenValue()

    data class CustomState(
        val condition: OrderableWhenUiCondition,
        val key: String,
        val value: Int,
    ) : WhenValue()
}
