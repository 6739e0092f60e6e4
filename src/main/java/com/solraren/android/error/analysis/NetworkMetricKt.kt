@file:JvmName("NetworkMetricKt")

package com.solraren.android.error.analysis

/**
 * This extension allows to easily use a [NetworkMetric] instance in a try-with-resources alike
 * statement.
 */
public inline fun NetworkMetric.trace(block: (NetworkMetric) -> Unit) {
    // stop() sits in finally, so it runs even if block throws.
    start()
    try {
        block(this)
    } finally {
        stop()
    }
}
