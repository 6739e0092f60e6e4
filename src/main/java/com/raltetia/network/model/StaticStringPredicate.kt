/*
 * Serializable predicate made of an input string, an EqualityWhenCondition and a value; equality
 * and hashing both use all three fields, so the two stay consistent.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
public class StaticStringPredicate(
    public val input: String,
    public val condition: EqualityWhenCondition,
    public val value: String,
) {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StaticStringPredicate) return false

        if (input != other.input) return false
        if (condition != other.condition) return false
        if (value != other.value) return false

        return true
    }

    public override fun hashCode(): Int {
        // Fields are folded in with multiplier 31 in declaration order, so swapping input and
        // value changes the hash.
        var result = input.hashCode()
        result = 31 * result + condition.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    public override fun toString(): String =
        "StaticStringPredicate(input=$input, condition=$condition, value=$value)"
}
