/*
 * Result of a binding: literal text, a BindState, or nothing.
 */
package com.raltetia.modelmapper.data

sealed interface BoundValue {
    data class Value(val text: String) : BoundValue

    data class State(val state: BindState) : BoundValue

    object Empty : BoundValue
}
