/*
 * Pairs a key and an integer value with a condition; every field lacks a default, so decoding
 * requires all three.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class CustomStatePredicate(
    val key: String,
    val condition: OrderableWhenCondition,
    val value: Int
)
