package app.salesforce.model

/**
 * SalesForce ids kept in preferences and sent as request headers.
 */
data class Credentials2(
    val userId: String = "",
    val sessionId: String = ""
)
