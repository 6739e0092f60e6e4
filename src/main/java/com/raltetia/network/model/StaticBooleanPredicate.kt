/*
 * Pairs a required condition with a fixed boolean result; both fields must be present when
 * deserialized, and equality and hashing use both.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
public class StaticBooleanPredicate(
    public val condition: BooleanWhenCondition,
    public val value: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StaticBooleanPredicate) return false

        if (condition != other.condition) return false

        return value == other.value
    }

    override fun hashCode(): Int {
        // The same condition with true versus false gives hashes that differ by exactly one.
        val result = condition.hashCode()
        // a boolean contributes 1 or 0
        return 31 * result + (if (value) 1 else 0)
    }

    override fun toString(): String =
        "StaticBooleanPredicate(condition=$condition, value=$value)"
}
