package com.zaldedex.module.data

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import auth.Auth0Client
import com.zaldedex.module.common.base.BaseViewModel
import com.zaldedex.module.data.features.auth.AuthRepository
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.net.HttpURLConnection

/**
 * View model of the screens that call the account's endpoints. An unauthorised answer ends the
 * stored session and runs the screen's retry, which then loads as a signed-out user.
 */
abstract class BaseAuthViewModel(
    private val authRepository: AuthRepository? = null
) : BaseViewModel() {

    /** The sign-in client; set by the graph. */
    lateinit var auth0Client: Auth0Client

    open fun onCreate(savedInstanceState: Bundle?) {}

    /** The activity's first initialize(extras) reaches onCreate. */
    override fun loadData(args: Bundle?) = onCreate(args)

    /**
     * An HTTP 401 clears the session, then [loadingAction] and [retryAction] run. Any other error
     * goes to [onError] unless [showErrorToUser] is false.
     */
    fun handleError(
        throwable: Throwable,
        onError: () -> Unit,
        retryAction: () -> Unit,
        loadingAction: () -> Unit = {},
        showErrorToUser: Boolean = true
    ) {
        if (throwable is HttpException && throwable.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            viewModelScope.launch {
                authRepository?.clearSession()
                loadingAction()
                retryAction()
            }
        } else if (showErrorToUser) {
            onError()
        }
    }
}
