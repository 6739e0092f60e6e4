/*
 * Pairs a base request and request id with a device add payload.
 */
package app.analytics.request

class RequestWithPayload(
    private val baseRequest: BaseRequest, val requestId: String, val payload: DeviceAddPayload,

    ) : BaseRequest(baseRequest)
