package app.salesforce.mapper

import app.salesforce.model.Credentials2
import com.zaldedex.module.network.features.salesforce.models.response.SalesForceResponse

/**
 * Null ids become empty strings, so Credentials2 never receives null; the user id goes first and
 * the session id second.
 */
fun SalesForceResponse.toSalesForceDetails(): Credentials2 =
    Credentials2(
        salesForceUserId.orEmpty(),
        salesForceSessionId.orEmpty()
    )
