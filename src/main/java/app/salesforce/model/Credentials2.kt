package app.salesforce.model

/**
 * The SalesForce ids stored after sign-in and sent as the SalesForceUserId and SalesForceSessionId
 * headers; empty until the backend returns them.
 */
data class Credentials2(
    val userId: String = "",
    val sessionId: String = "",
)
