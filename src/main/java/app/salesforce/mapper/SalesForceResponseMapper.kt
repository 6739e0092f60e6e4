package app.salesforce.mapper

import app.salesforce.model.SalesForceCredentials
import com.zaldedex.module.network.features.salesforce.models.response.SalesForceResponse

/**
 * Null ids become empty strings, so SalesForceCredentials never receives null; the user id goes first and
 * the session id second.
 */
fun SalesForceResponse.toSalesForceDetails(): SalesForceCredentials =
    SalesForceCredentials(
        salesForceUserId.orEmpty(),
        salesForceSessionId.orEmpty()
    )
