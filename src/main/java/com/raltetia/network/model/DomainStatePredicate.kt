/*
 * Serializable record pairing a generic key, an orderable condition and an integer value.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class DomainStatePredicate<K>(
    val key: K,
    val condition: OrderableWhenCondition,
    val value: Int
)
