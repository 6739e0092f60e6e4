/*
 * Holds the current user's profile and cart fields; the three verification flags are private
 * constructor values read through getters, and most nullable fields default to empty strings,
 * while edrCardNumber and cartLineCount default to null.
 */
package session

/**
 * Class that holds the UserSession which can store data about the current user
 */
data class UserSession(
    val id: String? = "",
    val email: String = "",
    val lastName: String? = "",
    val firstName: String? = "",
    val fullName: String? = "",
    val edrCardNumber: String? = null,
    val avatarPermanentUrl: String? = "",
    val avatarPermanentThumbUrl: String? = "",
    val phoneNumber: String = "",
    private val emailVerified: Boolean = false,
    private val phoneNumberVerified: Boolean = false,
    private val verified: Boolean = false,
    val cartId: String? = "",
    val cartLineCount: Int? = null,
    val hasPasswordAccount: Boolean = false
) {
    fun getIsEmailVerified(): Boolean {
        return this.emailVerified
    }

    fun getIsPhoneNumberVerified(): Boolean {
        return this.phoneNumberVerified
    }

    fun getIsVerified(): Boolean {
        return this.verified
    }

    /**
     * A whitespace-only email counts as no email, so this returns false.
     */
    fun getHasEmail(): Boolean {
        return this.email.isNotBlank()
    }
}
