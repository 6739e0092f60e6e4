/*
 * Declares the account, session and sign-in calls that screens use. It mixes RxJava Single calls,
 * which do nothing until subscribed and then emit one value or an error, with suspend functions
 * run from a coroutine. A failure surfaces either as the Single's error or as an exception from
 * the suspend call. BaseAuthViewModel.handleError calls clearSession when a request fails with
 * HTTP 401, before running its loading and retry actions.
 */
package com.zaldedex.module.data.features.auth

import androidx.lifecycle.LiveData
import app.cart.model.CartEntity
import app.profile.UpdatePersonalDetailsParams
import app.purchases.model.MyPurchases
import com.zaldedex.module.network.base.response.MyDealResponse
import com.zaldedex.module.network.features.auth.models.response.AccountSignOutResultResponse
import com.zaldedex.module.network.features.auth.models.response.ConfigSettingsResult
import com.zaldedex.module.network.features.auth.models.response.DeleteUserResult
import com.zaldedex.module.network.features.auth.models.response.PersonalDetailsResult
import com.zaldedex.module.network.features.auth.models.response.UpdatePersonalDetailsResult
import com.zaldedex.module.network.features.edr.EDRLinkURLResponse
import com.zaldedex.module.network.features.edr.EDRUnlinkResponse
import com.zaldedex.module.network.features.security.SecurityResponse
import com.zaldedex.module.domain.features.auth.models.AccountType
import com.zaldedex.module.domain.features.auth.models.RegistrationResult
import io.reactivex.Single
import sociallogin.SocialLoginRequest
import session.AccessToken
import session.UserSession

/**
 * The session, token and account calls the screens make.
 */
interface AuthRepository {

    /**
     * Each subscription emits one Boolean, so callers subscribe again to check again.
     */
    fun isLoggedIn(): Single<Boolean>

    /**
     * A lifecycle-aware stream that keeps delivering session updates to observers, unlike
     * observeUserSession's single emission.
     */
    fun liveUserSession(): LiveData<UserSession>

    fun observeUserSession(): Single<UserSession>

    suspend fun saveToken(token: AccessToken)

    fun observeToken(): Single<AccessToken>

    suspend fun getSession(): UserSession

    /**
     * The result is nullable, so callers must handle a missing token before using it.
     */
    suspend fun getToken(): AccessToken?

    suspend fun clearSession()

    fun observeProfile(): Single<CartEntity>

    fun getPagedItems(pageNumber: Int): Single<MyPurchases>

    /**
     * audience may be null.
     */
    suspend fun refreshAccessToken(refreshToken: String, audience: String?, clientType: String): AccessToken

    suspend fun deleteUser(): DeleteUserResult

    suspend fun signOut(): MyDealResponse<AccountSignOutResultResponse>

    /**
     * Same inputs as fetchUserInfo, but as a suspend call, and here cartId cannot be null.
     */
    suspend fun getUserInformation(cartId: String, clearAll: Boolean): UserSession

    /**
     * Single-based twin of getUserInformation that also accepts a null cartId.
     */
    fun fetchUserInfo(cartId: String?, clearAll: Boolean): Single<UserSession>

    suspend fun getConfigSettings(): ConfigSettingsResult

    suspend fun getPersonalDetailsViaCoroutines(): PersonalDetailsResult

    suspend fun updatePersonalDetails(params: UpdatePersonalDetailsParams): UpdatePersonalDetailsResult

    suspend fun getEDRLinkURL(): EDRLinkURLResponse

    suspend fun unlinkEDR(): EDRUnlinkResponse

    suspend fun disableMFA(): SecurityResponse

    suspend fun updatePhoneNumber(): SecurityResponse

    /* native sign-in */

    /** Signs in with email and password (and the two-step code when asked), keeps the token, loads the user. */
    fun login(email: String, password: String, code2FA: String?): Single<UserSession>

    /**
     * Unlike login, it takes the whole SocialLoginRequest and still answers a UserSession.
     */
    fun socialLogin(request: SocialLoginRequest): Single<UserSession>

    /** The account type of the email, and the Google account name and ID token when the account has them. */
    fun checkEmail(email: String): Single<Triple<AccountType, String?, String?>>

    fun register(email: String, confirmEmail: String, password: String): Single<RegistrationResult>

    /** Whether the reset mail went out, and the server's message. */
    fun forgotPassword(email: String): Single<Pair<Boolean, String?>>

    /**
     * Answers the same Boolean-and-message pair shape as forgotPassword.
     */
    fun verifyEmail(email: String, customerID: String): Single<Pair<Boolean, String?>>

    /**
     * Needs only the customerID, while verifyEmail also takes the email.
     */
    fun resendVerificationEmail(customerID: String): Single<Boolean>
}
