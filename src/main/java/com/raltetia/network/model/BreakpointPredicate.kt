/*
 * Pairs an orderable condition with a string value; both are required when deserialized.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
public data class BreakpointPredicate(
    val condition: OrderableWhenCondition,
    val value: String,
)
