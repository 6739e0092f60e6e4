package app.analytics.request

import logs.BatchedLog

/**
 * This class holds remote logs meta while sending logs to moengage.
 */
class RemoteLogsRequest(
    private val request: BaseRequest,
    val remoteLogs: List<BatchedLog>,
    val sessionId: String?,
) : BaseRequest(request)
