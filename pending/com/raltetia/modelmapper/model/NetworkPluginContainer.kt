/*
 * Wraps a single NetworkPlugin under the serialized JSON key "plugin".
 */
package com.raltetia.modelmapper.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NetworkPluginContainer(
    @SerialName("plugin")
    val plugin: NetworkPlugin
)
