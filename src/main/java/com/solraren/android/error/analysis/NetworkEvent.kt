package com.solraren.android.error.analysis

/**
 * This class contains information about one HTTP call.
 */
public data class NetworkEvent(
    val timestampMs: Long,
    val httpMethod: String,
    val url: String,
    val statusCode: Int,
    val requestTime: Long,
    val responseTime: Long
)
