/*
 * Pairs an orderable condition with a string value as a serializable value object; equality and
 * hashing cover both fields, so two predicates match only when condition and value are both equal.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Suppress("Unused")
@Serializable
class PositionPredicate(val condition: OrderableWhenCondition, val value: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PositionPredicate) return false

        if (condition != other.condition) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = condition.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        return "PositionPredicate(condition=$condition, value=$value)"
    }
}
