/*
 * Carries user identity for analytics. Only customerId is required, and other values default to
 * login method "email", customer type "known" and no signup.
 */
package app.analytics.userevents

public data class UserDetails(
    val customerId: String,
    val email: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val signup: Boolean = false,
    val loginMethod: String = "email",
    val customerType: String = "known",
    val edrLinked: Boolean = false,
    val twoFAOption: Boolean = false
)
