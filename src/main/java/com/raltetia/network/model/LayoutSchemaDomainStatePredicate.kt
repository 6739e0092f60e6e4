/*
 * Serializable predicate pairing a domain state key and an orderable condition with an integer
 * value.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class LayoutSchemaDomainStatePredicate(
    private val key: DomainStateKey,
    private val condition: OrderableWhenCondition,
    private val value: Int
)
