/*
 * Models a size given either as a percentage or as a fixed amount. The sealed hierarchy lets
 * kotlinx.serialization encode it polymorphically, tagging each variant with its serial name. Both
 * variants compare and hash by their single float.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
sealed class PeekThroughSize {

    @Serializable
    @SerialName("Percentage")
    class Percentage(val value: Float) : PeekThroughSize() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Percentage) return false

            // Using compareTo instead of == makes NaN equal to NaN and 0.0f unequal to -0.0f,
            // which agrees with the bit-based Float hashCode below.
            if (value.compareTo(other.value) != 0) return false

            return true
        }

        override fun hashCode(): Int {
            return value.hashCode()
        }

        override fun toString(): String {
            return "Percentage(value=$value)"
        }
    }

    @Serializable
    @SerialName("Fixed")
    class Fixed(val value: Float) : PeekThroughSize() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Fixed) return false

            if (value.compareTo(other.value) != 0) return false

            return true
        }

        override fun hashCode(): Int {
            return value.hashCode()
        }

        override fun toString(): String {
            return "Fixed(value=$value)"
        }
    }
}
