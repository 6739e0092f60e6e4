/*
 * Serializable pairing of an ExistenceWhenCondition with a string value; neither field has a
 * default, so both are required.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class CreativeCopyPredicate(
    val condition: ExistenceWhenCondition,
    val value: String,
)
