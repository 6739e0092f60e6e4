/*
 * Serializable integration type and version, read from and written to the JSON keys type and
 * version; toString quotes both values.
 */
package com.moengage.core.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class IntegrationMeta(
    @SerialName("type") val integrationType: String,
    @SerialName("version") val integrationVersion: String
) {
    override fun toString(): String =
        "IntegrationMeta(integrationType='$integrationType', integrationVersion='$integrationVersion')"
}
