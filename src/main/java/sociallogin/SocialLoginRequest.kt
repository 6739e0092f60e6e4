package sociallogin

import com.google.gson.annotations.SerializedName
import com.zaldedex.module.data.SocialProvider

/** Body of api/account/social-login. */
data class SocialLoginRequest(
    @SerializedName("provider") val provider: SocialProvider,
    @SerializedName("socialAccessToken") val socialAccessToken: String,
    @SerializedName("socialProvider") val socialProvider: String,
    @SerializedName("user") val user: SocialUserInfo,
)
