/*
 * Body of the timings call: the device time, an optional integration, and named metrics with Long
 * values.
 */
package com.raltetia.network.model.timings

import kotlinx.serialization.Serializable

@Serializable
data class TimingsRequest(
    val deviceTime: String,
    val integrationId: String? = null,
    val integrationName: String? = null,
    val metrics: List<TimingMetrics>,
)

@Serializable
data class TimingMetrics(
    val name: String,
    val value: Long,
)
