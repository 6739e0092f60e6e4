package app.analytics.request

import meta.ReportAddMeta

/**
 * This class holds information related to a report add request.
 */
data class ReportAddRequest(
    private val baseRequest: BaseRequest,
    val requestId: String,
    val reportAddPayload: ReportAddPayload,
    private val shouldSendRequestToTestServer: Boolean,
    val reportAddMeta: ReportAddMeta,
) : BaseRequest(baseRequest, reportAddMeta.baseRequestFlag) {
    /**
     * The flag is a private constructor property, so callers can read it only through this method.
     */
    fun shouldSendToTestServer(): Boolean {
        return shouldSendRequestToTestServer
    }
}
