/*
 * Declares the account network operations, covering session and token handling, profile details,
 * purchases, security config, EDR linking, and native and social sign-in with registration and
 * email flows. Calls come in two styles. Suspend functions return the response directly, while the
 * rest return an RxJava Single that yields one result or an error. Callers use coroutines for the
 * first group and Rx subscriptions for the second. The interface holds no state and fixes no order
 * of calls.
 */
package network.api

import app.profile.UpdatePersonalDetailsParams
import com.zaldedex.module.network.base.response.MyDealResponse
import com.zaldedex.module.network.features.auth.models.response.AccountSignOutResultResponse
import com.zaldedex.module.network.features.auth.models.response.ConfigSettingsResult
import com.zaldedex.module.network.features.auth.models.response.DeleteUserResult
import com.zaldedex.module.network.features.auth.models.response.PersonalDetailsResponse
import com.zaldedex.module.network.features.auth.models.response.RefreshTokenResponse
import com.zaldedex.module.network.features.auth.models.response.UpdatePersonalDetailsResponse
import com.zaldedex.module.network.features.auth.models.response.UserInfoResponse
import com.zaldedex.module.network.features.auth.models.response.UserInfoResult
import com.zaldedex.module.network.features.edr.EDRLinkURLResponse
import com.zaldedex.module.network.features.edr.EDRUnlinkResponse
import com.zaldedex.module.network.features.security.SecurityResponse
import app.purchases.model.MyPurchases
import io.reactivex.Single
import com.zaldedex.module.network.features.auth.models.response.CheckEmailResult
import com.zaldedex.module.network.features.auth.models.response.ForgotPasswordResult
import com.zaldedex.module.network.features.auth.models.response.LoginResult
import com.zaldedex.module.network.features.auth.models.response.RegisterResult
import com.zaldedex.module.network.features.auth.models.response.ResendEmailResult
import com.zaldedex.module.network.features.auth.models.response.VerifyEmailResult
import sociallogin.SocialLoginRequest

/**
 * Every member suspends except getUserInfoFlow and getPagedItems, which return Single instead.
 */
interface AccountApi {

    /**
     * Suspending user-info fetch. The Algolia token may be null, and justLoggedIn is passed
     * through as given.
     */
    suspend fun getUserInfo(justLoggedIn: Boolean, algoliaUserToken: String?): UserInfoResponse

    /**
     * Single-returning form of getUserInfo. It also takes a nullable cart id and emits
     * UserInfoResult rather than UserInfoResponse.
     */
    fun getUserInfoFlow(cartId: String?, justLoggedIn: Boolean, algoliaUserToken: String?): Single<UserInfoResult>

    suspend fun getConfigSettings(): ConfigSettingsResult

    /**
     * @param pageNumber The current page that needs to be loaded.
     */
    fun getPagedItems(pageNumber: Int): Single<MyPurchases>

    /**
     * audience is the only optional argument; the refresh token and client type are required.
     */
    suspend fun refreshToken(refreshToken: String, audience: String?, clientType: String): RefreshTokenResponse

    suspend fun getPersonalDetails(): PersonalDetailsResponse

    /**
     * Retreive Security Configurations
     *
     */
    suspend fun getSecurityConfig(): SecurityResponse

    /**
     * Sign-out Account API
     *
     */
    suspend fun signOut(cartID: String?, refreshToken: String?): MyDealResponse<AccountSignOutResultResponse>

    suspend fun deleteUser(): DeleteUserResult

    suspend fun fetchEdrLinkUrl(): EDRLinkURLResponse

    suspend fun unlinkEdr(): EDRUnlinkResponse

    /**
     * All edits travel together in one UpdatePersonalDetailsParams object.
     */
    suspend fun updatePersonalDetails(params: UpdatePersonalDetailsParams): UpdatePersonalDetailsResponse

    /**
     * Retreive Security Configurations
     *
     */
    suspend fun getSecurity(): SecurityResponse

    /* native sign-in; each answers on the Rx side like getUserInfoFlow */

    fun login(email: String, password: String, code2FA: String?): Single<LoginResult>

    /**
     * Yields the same LoginResult type as login, so results from email and social sign-in can be
     * handled alike.
     */
    fun socialLogin(request: SocialLoginRequest): Single<LoginResult>

    fun checkEmail(email: String): Single<CheckEmailResult>

    fun register(email: String, confirmEmail: String, password: String): Single<RegisterResult>

    fun forgotPassword(email: String): Single<ForgotPasswordResult>

    /**
     * Needs both the email and the customer id, while resendEmail below takes only the customer
     * id.
     */
    fun verifyEmail(email: String, customerId: String): Single<VerifyEmailResult>

    fun resendEmail(customerId: String): Single<ResendEmailResult>
}
