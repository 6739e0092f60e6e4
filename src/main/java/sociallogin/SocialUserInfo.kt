package sociallogin

import com.google.gson.annotations.SerializedName

/** What the social provider told about the user. */
data class SocialUserInfo(
    @SerializedName("email") val email: String,
    @SerializedName("firstName") val firstName: String,
    @SerializedName("lastName") val lastName: String,
)
