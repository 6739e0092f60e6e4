/*
 * Pairs an OrderableWhenCondition with a string value; neither has a default, so deserializing
 * requires both.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
public data class ProgressionPredicate(
    val condition: OrderableWhenCondition,
    val value: String,
)
