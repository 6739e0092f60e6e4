/*
 * Links a remote account API to local stores (session, product data, credentials, preferences) so
 * that sign-in, sign-out and profile calls keep the device state in step with the server. Session
 * reads go straight to the session store, with the suspend variants switched onto a dispatcher.
 * Native, social and registration sign-ins all go through signIn, which saves the returned token
 * and then runs fetchUserInfo. fetchUserInfo writes credentials, postal suburb, search token, user
 * session and cart count in that order. signOut must read the token and session before it clears
 * the cart, because the remote sign-out call needs the cart id and refresh token.
 */
package com.zaldedex.module.data.features.auth

import app.analytics3.AnalyticsTracker
import androidx.lifecycle.LiveData
import app.cart.model.CartEntity
import com.zaldedex.module.data.features.PreferencesRepository
import com.zaldedex.module.local.features.product.ProductLocalSource
import com.zaldedex.module.network.base.response.MyDealResponse
import com.zaldedex.module.network.features.auth.models.response.AccountSignOutResultResponse
import com.zaldedex.module.network.features.auth.models.response.ConfigSettingsResult
import com.zaldedex.module.network.features.auth.models.response.DeleteUserResult
import com.zaldedex.module.network.features.auth.models.response.PersonalDetailsResult
import com.zaldedex.module.network.features.auth.models.response.UpdatePersonalDetailsResult
import com.zaldedex.module.network.features.edr.EDRLinkURLResponse
import com.zaldedex.module.network.features.edr.EDRUnlinkResponse
import com.zaldedex.module.network.features.security.SecurityResponse
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import com.zaldedex.module.domain.features.auth.models.AccountType
import com.zaldedex.module.domain.features.auth.models.RegistrationResult
import com.zaldedex.module.network.features.auth.models.response.AuthDataResponse
import sociallogin.SocialLoginRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.api.AccountApi
import app.profile.UpdatePersonalDetailsParams
import app.profile.toUserProfile
import app.purchases.model.MyPurchases
import app.salesforce.mapper.toSalesForceDetails
import session.AccessToken
import session.UserSession
import app.session.SessionStore
import user.CredentialStore
import app.analytics.userevents.UserEventBroadcaster

/**
 * ioDispatcher runs the suspend store reads and most remote calls, while getUserInformation,
 * disableMFA and updatePhoneNumber switch to Dispatchers.IO directly.
 */
class AuthRepositoryImpl(
    private val remote: AccountApi,
    private val local: SessionStore,
    private val productLocalSource: ProductLocalSource,
    private val salesForceLocalSource: CredentialStore,
    private val userAssociator: UserEventBroadcaster,
    private val solraRen: AnalyticsTracker,
    private val preferencesRepository: PreferencesRepository,
    private val ioDispatcher: CoroutineDispatcher,
) : AuthRepository

{
    /* local */

    override fun isLoggedIn(): Single<Boolean> {
        return local.observeLoggedInUser()
            .map {
                // Signed-in state rests only on the stored email, so a session whose email is
                // empty or only spaces counts as signed out.
                it.email.isNotBlank()
            }
    }

    override fun liveUserSession(): LiveData<UserSession> {
        return local.getUserLiveData()
    }

    override fun observeUserSession(): Single<UserSession> {
        return local.observeLoggedInUser()
    }

    override suspend fun saveToken(token: AccessToken) {
        local.saveToken(token)
    }

    override fun observeToken(): Single<AccessToken> {
        return local.observeToken()
    }

    override suspend fun getSession(): UserSession {
        // withContext moves the blocking store read off the caller's thread, and it returns
        // whatever session the store holds.
        return withContext(ioDispatcher) {
            local.getUser()
        }
    }

    override suspend fun getToken(): AccessToken? {
        return withContext(ioDispatcher) {
            local.getToken()
        }
    }

    override suspend fun clearSession() {
        // Only the cart is cleared in the session store here; signOut calls this after it has
        // already read the token and session it needs.
        local.clearCart()
    }

    // The Single from observeUser carries the session on to the next flatMap in fetchUserInfo,
    // which reads its cartId and cartLineCount.
    fun saveUserSession(user: UserSession): Single<UserSession> {
        return local.observeUser(user)
    }

    fun addToCart(cartID: String, itemCount: Int): Completable {
        return local.updateCartItem(cartID, itemCount)
    }

    override fun observeProfile(): Single<CartEntity> {
        return local.observeCartEvents()
    }

    /* remote */

    override fun getPagedItems(pageNumber: Int): Single<MyPurchases> {
        return remote.getPagedItems(pageNumber)
    }

    override suspend fun refreshAccessToken(refreshToken: String, audience: String?, clientType: String): AccessToken {

        // Both result and authTokenResult are nullable, and a null at either step leads to the
        // exception below rather than a partial token.
        val response = remote.refreshToken(
            refreshToken,
            audience,
            clientType
        ).result?.authTokenResult

        if (response != null) {
            return response.toUserProfile()
        }

        throw IllegalStateException("Token should not be null")
    }

    override suspend fun deleteUser(): DeleteUserResult {
        return remote.deleteUser()
    }

    override suspend fun signOut(): MyDealResponse<AccountSignOutResultResponse> {
        // Local product data, the event broadcaster and the analytics identity are reset before
        // any network call, so they stay reset even if remote.signOut throws.
        productLocalSource.clearAll()
        productLocalSource.clearPreferences()
        userAssociator.reset()
        solraRen.identify("")
        solraRen.setEdrLinked(false)

        // Both values are read before clearSession, so the sign-out request carries the signed-in
        // cart id; a missing token sends a null refresh token.
        val token = getToken()
        val session = getSession()

        val response = remote.signOut(
            session.cartId,
            token?.refresh
        )
        /** store the returned algolia token from signout api */
        preferencesRepository.setAlgoliaToken(response.data.algoliaUserToken)
        // The signed-in session is cleared before the anonymous one the answer carries is kept.
        clearSession()
        // When the answer holds no auth token, nothing is saved here.
        response.data.authToken?.let { saveToken(AccessToken(it.accessToken, it.refreshToken, it.tokenType)) }
        return response
    }

    override suspend fun getUserInformation(cartId: String, clearAll: Boolean): UserSession {
        // The cartId argument is not sent; the server answer decides the cart id that gets stored.
        return withContext(Dispatchers.IO) {

            // clearAll goes to the server and also decides the local wipe below. fullName joins
            // only the names that are present: first "Ana" with last null gives "Ana", and both
            // null gives "".
            val response = remote.getUserInfo(clearAll, preferencesRepository.getAlgoliaToken())
            /* prepare UserSession object to return */
            val user = UserSession(
                id = response.result.customerId.toString(),
                email = response.result.email.orEmpty(),
                lastName = response.result.lastName,
                firstName = response.result.firstName,
                fullName = listOfNotNull(response.result.firstName, response.result.lastName).joinToString(" "),
                edrCardNumber = response.result.edrCardNumber,
                phoneNumber = response.result.phoneNumber.orEmpty(),
                cartId = response.result.cartId,
                cartLineCount = response.result.cartLineCount,
                hasPasswordAccount = response.result.hasPasswordAccount
            )

            /* store SalesForce Credential */
            response.result.salesForceResponse?.toSalesForceDetails()
                ?.let {
                    // Credentials are saved only when the answer has a SalesForce block and it
                    // maps to a non-null value.
                    salesForceLocalSource.saveCredential(it)
                }
            /* store Postal Suburbs details */
            response.result.postalSuburb?.let {
                // The wipe depends on a postal suburb arriving, so clearAll true with no suburb in
                // the answer leaves product data in place.
                if (clearAll) productLocalSource.clearAll()
                productLocalSource.savePostalSuburb(it)
            }

            // The search token is overwritten on every call, so the next getUserInfo request sends
            // the value the server gave here.
            preferencesRepository.setAlgoliaToken(response.result.algoliaUserToken)

            /* store user session */
            local.saveUser(user)
            // A missing cart id is stored as an empty string and a missing line count as 0, so the
            // cart entry is always written.
            local.saveCartItem(
                cartID = user.cartId.orEmpty(),
                itemCount = user.cartLineCount ?: 0
            )

            // The session built above is returned as it is, not read back from the store.
            user
        }
    }


    override fun fetchUserInfo(cartId: String?, clearAll: Boolean): Single<UserSession> {
        // The search token is read once when the chain is built, not when it is subscribed. Each
        // side effect runs in map steps in the same order as in getUserInformation.
        return remote.getUserInfoFlow(cartId, clearAll, preferencesRepository.getAlgoliaToken())
            .map {
                /* store SalesForce Credential */
                it.salesForceResponse?.toSalesForceDetails()?.let { credentials ->
                    salesForceLocalSource.saveCredential(credentials)
                }
                // The response is passed on unchanged, so the later steps see every field.
                it
            }
            .map {
                /* store Postal Suburbs details */
                it.postalSuburb?.let { postalSuburbs ->
                    if (clearAll) productLocalSource.clearAll()
                    // As in getUserInformation, product data is wiped only when clearAll is set
                    // and a suburb arrived.
                    productLocalSource.savePostalSuburb(postalSuburbs)
                }
                it
            }
            .map {
                /* prepare UserSession object to return */
                preferencesRepository.setAlgoliaToken(it.algoliaUserToken)
                // Unlike getUserInformation, no fullName is passed here, so the session gets the
                // constructor's own value for it.
                UserSession(
                    id = it.customerId.toString(),
                    email = it.email.orEmpty(),
                    lastName = it.lastName,
                    firstName = it.firstName,
                    edrCardNumber = it.edrCardNumber,
                    phoneNumber = it.phoneNumber.orEmpty(),
                    cartId = it.cartId,
                    cartLineCount = it.cartLineCount,
                    hasPasswordAccount = it.hasPasswordAccount
                )
            }
            .flatMap {
                /* store user session */
                saveUserSession(it)
            }
            .flatMap {
                // andThen emits the session only after the cart write completes, and an error from
                // that write fails the whole Single.
                addToCart(
                    cartID = it.cartId.orEmpty(),
                    itemCount = it.cartLineCount ?: 0
                ).andThen(Single.just(it))
            }
    }

    /* remote */
    override suspend fun getConfigSettings(): ConfigSettingsResult {
        return withContext(ioDispatcher) {
            remote.getConfigSettings()
        }
    }

    // Only the result field of the response is returned, so any envelope data is dropped.
    override suspend fun getPersonalDetailsViaCoroutines(): PersonalDetailsResult {
        return withContext(ioDispatcher) {
            remote.getPersonalDetails().result
        }
    }

    override suspend fun updatePersonalDetails(params: UpdatePersonalDetailsParams): UpdatePersonalDetailsResult {
        return withContext(ioDispatcher) {
            remote.updatePersonalDetails(params).result
        }
    }

    override suspend fun getEDRLinkURL(): EDRLinkURLResponse {
        return withContext(ioDispatcher) {
            remote.fetchEdrLinkUrl()
        }
    }

    override suspend fun unlinkEDR(): EDRUnlinkResponse {
        return withContext(ioDispatcher) {
            remote.unlinkEdr()
        }
    }

    // The call made is remote.getSecurity, and its response is returned unchanged.
    override suspend fun disableMFA(): SecurityResponse {
        return withContext(Dispatchers.IO) {
            remote.getSecurity()
        }
    }

    // The call made is remote.getSecurityConfig, and its response is returned unchanged.
    override suspend fun updatePhoneNumber(): SecurityResponse {
        return withContext(Dispatchers.IO) {
            remote.getSecurityConfig()
        }
    }

    /* native sign-in */

    /**
     * The token the sign-in answers with is kept before the user info is fetched, so that call
     * already goes out as the signed-in customer.
     */
    private fun signIn(authToken: AuthDataResponse?): Single<UserSession> {
        val token = authToken?.toUserProfile()
            ?: return Single.error(IllegalStateException("Token should not be null"))
        // rxSingle runs the suspend save on ioDispatcher. fetchUserInfo then gets a null cart id
        // and clearAll true, so product data is wiped whenever a postal suburb comes back.
        return rxSingle(ioDispatcher) { saveToken(token) }
            .flatMap { fetchUserInfo(null, true) }
    }

    override fun login(email: String, password: String, code2FA: String?): Single<UserSession> {
        // code2FA may be null and is passed through as it is.
        return remote.login(email, password, code2FA)
            .flatMap { signIn(it.authToken) }
    }

    override fun socialLogin(request: SocialLoginRequest): Single<UserSession> {
        return remote.socialLogin(request)
            .flatMap { signIn(it.authToken) }
    }

    override fun checkEmail(email: String): Single<Triple<AccountType, String?, String?>> {
        // The raw account type string is mapped through AccountType.from; the Google name and ID
        // token are passed on as received and may be null.
        return remote.checkEmail(email)
            .map { Triple(AccountType.from(it.accountType), it.googleAccountName, it.googleIdToken) }
    }

    override fun register(email: String, confirmEmail: String, password: String): Single<RegistrationResult> {
        return remote.register(email, confirmEmail, password)
            .flatMap { result ->
                signIn(result.authToken).map {
                    // The session emitted by signIn is dropped, and the result rebuilds the token
                    // from result.authToken. A null token has already failed inside signIn, so
                    // this map never sees one.
                    RegistrationResult(result.authToken?.toUserProfile(), result.isNewAccount)
                }
            }
    }

    override fun forgotPassword(email: String): Single<Pair<Boolean, String?>> {
        // The sent flag and the optional server message are paired for the caller.
        return remote.forgotPassword(email).map { it.isSent to it.message }
    }

    override fun verifyEmail(email: String, customerID: String): Single<Pair<Boolean, String?>> {
        // The verified flag is paired with the optional message.
        return remote.verifyEmail(email, customerID).map { it.isVerified to it.message }
    }

    override fun resendVerificationEmail(customerID: String): Single<Boolean> {
        return remote.resendEmail(customerID).map { it.isSent }
    }
}
