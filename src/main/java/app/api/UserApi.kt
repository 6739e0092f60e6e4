/*
 * Declares the Retrofit calls for the customer account: token refresh, sign-in, registration and
 * email steps, profile details, purchases, EDR linking, phone and SMS MFA settings, sign-out and
 * account deletion. Profile, configuration, EDR, security and deletion calls suspend and return
 * their response type directly. Login, registration and email steps return an RxJava Single that
 * wraps a MyDealResponse envelope. signOut also uses the envelope but suspends. Only fetchUserInfo
 * and signOut send a cart id header.
 */
package app.api

import com.zaldedex.module.network.base.response.MyDealResponse
import com.zaldedex.module.network.features.auth.models.request.AccountSignOutRequest
import com.zaldedex.module.network.features.auth.models.request.RefreshTokenRequest
import com.zaldedex.module.network.features.auth.models.response.AccountSignOutResultResponse
import com.zaldedex.module.network.features.auth.models.response.ConfigSettingsDataResponse
import com.zaldedex.module.network.features.auth.models.response.DeleteUserResponse
import com.zaldedex.module.network.features.auth.models.response.PersonalDetailsResponse
import com.zaldedex.module.network.features.auth.models.response.RefreshTokenResponse
import com.zaldedex.module.network.features.auth.models.response.UpdatePersonalDetailsResponse
import com.zaldedex.module.network.features.auth.models.response.UserInfoResponse
import com.zaldedex.module.network.features.edr.EDRLinkURLResponse
import com.zaldedex.module.network.features.edr.EDRUnlinkResponse
import com.zaldedex.module.network.features.mypurchases.models.MyPurchasesDTO
import com.zaldedex.module.network.features.security.SecurityResponse

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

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

interface UserApi {

  /**
   * Suspends and returns the response with no envelope; the refresh data travels in the request
   * body.
   */
  @POST("api/auth/refresh")
  suspend fun refreshToken(
    @Body request: RefreshTokenRequest
  ): RefreshTokenResponse

  @GET("api/customer/personal-details")
  suspend fun getPersonalDetails(): PersonalDetailsResponse

  /**
   * Posts to the same path as the read, with a body built by the caller.
   */
  @POST("api/customer/personal-details")
  suspend fun updatePersonalDetails(
    @Body registerBody: RequestBody
  ): UpdatePersonalDetailsResponse

  /**
   * justLoggedIn is sent as the text true or false, and a null algoliaUserToken is left out of the
   * query.
   */
  @POST("api/customer/info")
  suspend fun loadUserInfo(
    @Query("justLoggedIn") justLoggedIn: Boolean,
    @Query("algoliaUserToken") algoliaUserToken: String?
  ): UserInfoResponse

  /**
   * Non-suspending variant of [loadUserInfo] that also sends the cart id header.
   */
  @POST("api/customer/info")
  fun fetchUserInfo(
    @Header("cartId") cartId: String?,
    @Query("justLoggedIn") justLoggedIn: Boolean,
    @Query("algoliaUserToken") algoliaUserToken: String?
  ): Single<UserInfoResponse>

  /**
   * A null cartID leaves the CartID header off the request.
   */
  @POST("api/account/signout")
  suspend fun signOut(
    @Header("CartID") cartID: String?,
    @Body accountSignOutRequest: AccountSignOutRequest
  ): MyDealResponse<AccountSignOutResultResponse>

  @GET("api/sysconfig/settings")
  suspend fun getConfigSettings(): ConfigSettingsDataResponse

  /**
   * Linking is a GET that returns EDRLinkURLResponse, while unlinking is a POST with no body.
   */
  @GET("api/customer/edr-linking")
  suspend fun linkEdr(): EDRLinkURLResponse

  @POST("api/customer/edr-unlinking")
  suspend fun unlinkEdr(): EDRUnlinkResponse

  /**
   * Both security calls POST with no body or parameters, and both return SecurityResponse.
   */
  @POST("api/security/updatephonenumber")
  suspend fun updatePhoneNumber(): SecurityResponse

  @POST("api/security/disable_sms_mfa")
  suspend fun disableSmsMfa(): SecurityResponse

  /**
   * Blocking-style variant. It returns Single instead of suspending, and pageNumber is sent as a
   * query parameter.
   */
  @GET("api/customer/getpurchases")
  fun getPurchases(
    @Query("pageNumber") pageNumber: Int
  ): Single<MyPurchasesDTO>

  /**
   * POSTs with no body; no parameter names the customer to delete.
   */
  @POST("api/customer/delete")
  suspend fun deleteUser(): DeleteUserResponse

  /**
   * login and socialLogin return the same LoginResult envelope, so both sign-in routes can share
   * one response path.
   */
  @POST("api/account/login")
  fun login(@Body request: LoginRequest): Single<MyDealResponse<LoginResult>>

  @POST("api/account/social-login")
  fun socialLogin(@Body request: SocialLoginRequest): Single<MyDealResponse<LoginResult>>

  /**
   * Each email step posts its own typed request and returns a Single of MyDealResponse around a
   * result type of its own.
   */
  @POST("api/account/check-email")
  fun checkEmail(@Body request: CheckEmailRequest): Single<MyDealResponse<CheckEmailResult>>

  @POST("api/account/register")
  fun register(@Body request: RegisterRequest): Single<MyDealResponse<RegisterResult>>

  @POST("api/account/forgot-password")
  fun forgotPassword(@Body request: ForgotPasswordRequest): Single<MyDealResponse<ForgotPasswordResult>>

  @POST("api/account/verify-email")
  fun verifyEmail(@Body request: VerifyEmailRequest): Single<MyDealResponse<VerifyEmailResult>>

  @POST("api/account/resend-email")
  fun resendEmail(@Body request: ResendEmailRequest): Single<MyDealResponse<ResendEmailResult>>
}
