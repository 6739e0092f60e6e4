package com.solraren.android.sdk

import kotlinx.coroutines.flow.Flow

/**
 * A named device metric sampled as a flow (CpuUsageProvider gives "cpu").
 */
internal interface MetricProvider<T> {
    fun getName(): String

    val usageFlow: Flow<T>
}
