/*
 * Serializable holder of one optional StaticLinkStyles, compared, hashed and printed by that field
 * alone.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
public class StaticLinkTransitions(
    public val own: StaticLinkStyles? = null,
) {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StaticLinkTransitions) return false

        if (own != other.own) return false

        return true
    }

    /**
     * A null own hashes to zero through Kotlin's nullable hashCode, which keeps two empty
     * instances equal in hash too.
     */
    public override fun hashCode(): Int = own.hashCode()

    public override fun toString(): String =
        "StaticLinkTransitions(own=$own)"
}
