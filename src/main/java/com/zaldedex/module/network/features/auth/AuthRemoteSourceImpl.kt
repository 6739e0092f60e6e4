/*
 * Implements AccountApi by forwarding each account, login, profile, purchase and security call to
 * UserApi and mostly unwrapping the response envelope. Coroutine methods return suspend results,
 * and only some of them switch to ioDispatcher through withContext. The RxJava methods return
 * Singles that map each reply to its data, its result, or a purchases model. Request bodies are
 * typed request objects, except personal details, which are built as a JsonObject and wrapped by
 * createJsonBody.
 */
package com.zaldedex.module.network.features.auth

import app.api.UserApi
import app.json.JsonBodyFactory
import app.profile.UpdatePersonalDetailsParams
import app.purchases.mapping.toMyPurchases
import app.purchases.model.MyPurchases
import com.zaldedex.module.network.base.response.MyDealResponse
import com.zaldedex.module.network.features.auth.models.request.AccountSignOutRequest
import com.zaldedex.module.network.features.auth.models.request.RefreshTokenRequest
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
import com.google.gson.JsonObject
import io.reactivex.Single
import com.zaldedex.module.network.features.auth.models.request.CheckEmailRequest
import com.zaldedex.module.network.features.auth.models.request.ForgotPasswordRequest
import com.zaldedex.module.network.features.auth.models.request.LoginRequest
import com.zaldedex.module.network.features.auth.models.request.RegisterRequest
import com.zaldedex.module.network.features.auth.models.request.ResendEmailRequest
import com.zaldedex.module.network.features.auth.models.request.VerifyEmailRequest
import com.zaldedex.module.network.features.auth.models.response.CheckEmailResult
import com.zaldedex.module.network.features.auth.models.response.ForgotPasswordResult
import com.zaldedex.module.network.features.auth.models.response.LoginResult
import com.zaldedex.module.network.features.auth.models.response.RegisterResult
import com.zaldedex.module.network.features.auth.models.response.ResendEmailResult
import com.zaldedex.module.network.features.auth.models.response.VerifyEmailResult
import sociallogin.SocialLoginRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import network.api.AccountApi

/**
 * Holds no mutable state; ioDispatcher is used only by the methods that wrap their call in
 * withContext.
 */
class AuthRemoteSourceImpl constructor(
    private val baseplateApiServices: UserApi,
    private val ioDispatcher: CoroutineDispatcher
) : JsonBodyFactory(), AccountApi {

    /**
     * The API call runs on ioDispatcher while the calling coroutine is suspended until it returns.
     */
    override suspend fun fetchEdrLinkUrl(
    ): EDRLinkURLResponse = withContext(ioDispatcher) { baseplateApiServices.linkEdr() }

    override suspend fun signOut(
        cartID: String?,
        refreshToken: String?
    ): MyDealResponse<AccountSignOutResultResponse> {
        // A null refresh token is sent as an empty string in the request body, while a null cartID
        // is passed to the API unchanged.
        return baseplateApiServices.signOut(cartID, AccountSignOutRequest(refreshToken ?: ""))
    }

    /**
     * There is no withContext here, so the call starts on whatever dispatcher the caller is using.
     */
    override suspend fun getSecurity(): SecurityResponse = baseplateApiServices.disableSmsMfa()

    override suspend fun unlinkEdr(): EDRUnlinkResponse =
        withContext(ioDispatcher) { baseplateApiServices.unlinkEdr() }

    override suspend fun getSecurityConfig(): SecurityResponse =
        baseplateApiServices.updatePhoneNumber()

    override suspend fun getPersonalDetails(): PersonalDetailsResponse =
        baseplateApiServices.getPersonalDetails()

    /**
     * pageNumber goes to the API as given; each successful page is converted with toMyPurchases,
     * and errors pass through the Single unchanged.
     */
    override fun getPagedItems(pageNumber: Int): Single<MyPurchases> =
        baseplateApiServices.getPurchases(pageNumber).map { it.toMyPurchases() }

    /**
     * After switching to ioDispatcher, this unwraps the response envelope and returns only its
     * result.
     */
    override suspend fun getConfigSettings(): ConfigSettingsResult =
        withContext(ioDispatcher) { baseplateApiServices.getConfigSettings().result }

    override suspend fun updatePersonalDetails(
        params: UpdatePersonalDetailsParams
    ): UpdatePersonalDetailsResponse {
        // Builds the request body by hand with exactly these four properties; any other fields of
        // params are not sent.
        val detailsObj = JsonObject()
        detailsObj.apply {
            addProperty("title", params.title)
            addProperty("firstName", params.firstName)
            addProperty("lastName", params.lastName)
            addProperty("dateOfBirth", params.dateOfBirth)
        }

        val detailsJson = detailsObj.toString()

        // createJsonBody comes from the JsonBodyFactory superclass and wraps the serialized JSON
        // string for the API call.
        return baseplateApiServices.updatePersonalDetails(createJsonBody(detailsJson))
    }

    override suspend fun refreshToken(
        refreshToken: String,
        audience: String?,
        clientType: String
    ): RefreshTokenResponse = withContext(ioDispatcher) {
        // audience may be null and is passed through as is, while refreshToken and clientType are
        // required.
        baseplateApiServices.refreshToken(
            RefreshTokenRequest(
                audience = audience,
                refreshToken = refreshToken,
                clientType = clientType
            )
        )
    }

    override fun getUserInfoFlow(
        cartId: String?,
        justLoggedIn: Boolean,
        algoliaUserToken: String?
    ): Single<UserInfoResult> {
        // Unlike getUserInfo, this Rx variant also sends cartId and emits only the result part of
        // the response.
        return baseplateApiServices.fetchUserInfo(cartId, justLoggedIn, algoliaUserToken)
            .map { it.result }
    }

    /**
     * Only the result part of the response is returned, and the envelope is dropped.
     */
    override suspend fun deleteUser(): DeleteUserResult =
        baseplateApiServices.deleteUser().result

    /**
     * Returns the whole response envelope, unlike getUserInfoFlow, and sends no cart id.
     */
    override suspend fun getUserInfo(
        justLoggedIn: Boolean,
        algoliaUserToken: String?
    ): UserInfoResponse = baseplateApiServices.loadUserInfo(justLoggedIn, algoliaUserToken)

    /**
     * code2FA may be null, and the Single emits only the data part of the response.
     */
    override fun login(email: String, password: String, code2FA: String?): Single<LoginResult> =
        baseplateApiServices.login(LoginRequest(email, password, code2FA)).map { it.data }

    override fun socialLogin(request: SocialLoginRequest): Single<LoginResult> =
        baseplateApiServices.socialLogin(request).map { it.data }

    override fun checkEmail(email: String): Single<CheckEmailResult> =
        baseplateApiServices.checkEmail(CheckEmailRequest(email)).map { it.data }

    /**
     * confirmEmail is sent alongside email, and no comparison between them is made here.
     */
    override fun register(email: String, confirmEmail: String, password: String): Single<RegisterResult> =
        baseplateApiServices.register(RegisterRequest(email, confirmEmail, password)).map { it.data }

    override fun forgotPassword(email: String): Single<ForgotPasswordResult> =
        baseplateApiServices.forgotPassword(ForgotPasswordRequest(email)).map { it.data }

    /**
     * The request pairs the email with customerId, and only the data part of the reply is emitted.
     */
    override fun verifyEmail(email: String, customerId: String): Single<VerifyEmailResult> =
        baseplateApiServices.verifyEmail(VerifyEmailRequest(email, customerId)).map { it.data }

    override fun resendEmail(customerId: String): Single<ResendEmailResult> =
        baseplateApiServices.resendEmail(ResendEmailRequest(customerId)).map { it.data }
}
