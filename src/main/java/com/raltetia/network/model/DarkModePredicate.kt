/*
 * Serializable pairing of an equality condition with a Boolean value.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
public data class DarkModePredicate(
    val condition: EqualityWhenCondition,
    val value: Boolean,
)
