/*
 * Serializable two-value enum for boolean conditions, where kotlinx decodes the hyphenated wire
 * strings through SerialName.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
enum class BooleanWhenCondition(private val value: String) {
    @SerialName("is-true")
    IsTrue("is-true"),

    @SerialName("is-false")
    IsFalse("is-false"),
}
