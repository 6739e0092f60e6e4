/*
 * Extends a base request with the list of integration metadata entries to send.
 */
package app.analytics.request

import com.moengage.core.internal.model.IntegrationMeta

class IntegrationsRequest(
    val baseRequest: BaseRequest,
    private val isEncryptionEnabled: Boolean,
    val integrations: List<IntegrationMeta>,
) : BaseRequest(baseRequest)
