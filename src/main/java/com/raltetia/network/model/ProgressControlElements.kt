/*
 * Wraps a serializable list of state styling blocks for a progress control; equality and hash
 * delegate to the list, so element order and element equality decide whether two instances match.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Suppress("Unused")
@Serializable
class ProgressControlElements(val own: List<BasicStateStylingBlock<ProgressControlStyle>>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProgressControlElements) return false

        if (own != other.own) return false

        return true
    }

    override fun hashCode(): Int {
        return own.hashCode()
    }

    override fun toString(): String {
        return "ProgressControlElements(own=$own)"
    }
}
