/*
 * Decodes the existence checks exists and not-exists from JSON; under default Json settings any
 * other string fails decoding.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ExistenceWhenCondition(private val value: String) {
    @SerialName("exists")
    Exists("exists"),

    @SerialName("not-exists")
    NotExists("not-exists"),
}
