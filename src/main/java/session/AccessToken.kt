package session

/**
 * Class that holds the session related data for the user
 */
data class AccessToken(
    val token: String? = "",
    val refresh: String? = "",
    val tokenType: String? = "",
    val expiresIn: String? = "",
    val loginType: String? = "anonymous"
) {

    /**
     * A null token gives "Bearer null"; an empty one gives "Bearer ".
     */
    fun getBearerHeader(): String {
        return "Bearer $token"
    }
    /**
     * True for the default loginType.
     */
    fun getIsAnonymous(): Boolean {
        return "anonymous" == loginType
    }
}
