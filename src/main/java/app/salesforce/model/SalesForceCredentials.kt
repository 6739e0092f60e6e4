package app.salesforce.model

/**
 * SalesForce ids kept in preferences and sent as request headers.
 */
data class SalesForceCredentials(
    val userId: String = "",
    val sessionId: String = ""
)
