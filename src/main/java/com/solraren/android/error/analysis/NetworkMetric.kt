package com.solraren.android.error.analysis

/**
 * The timings and status code of one HTTP call: [start] before the request, [stop] after the
 * response; [stop] hands the call over as a [NetworkEvent].
 */
public class NetworkMetric(
    private val url: String,
    private val httpMethod: String,
    private val clock: () -> Long,
    private val sink: (NetworkEvent) -> Unit,
) {
    public var statusCode: Int = 0
    private var requestTime = 0L

    public fun start() {
        requestTime = clock()
    }

    public fun stop() {
        val responseTime = clock()
        sink(NetworkEvent(requestTime, httpMethod, url, statusCode, requestTime, responseTime))
    }
}
