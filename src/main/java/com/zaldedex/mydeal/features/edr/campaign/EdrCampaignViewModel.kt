/*
 * Keeps the EDR campaign screen state in one state flow that callers observe read-only. Each
 * setter replaces the whole state with a copy that changes only its own fields. updateUserDetails
 * marks loading first, then fetches the session in a coroutine and derives the login and card-link
 * flags from it.
 */
package com.zaldedex.mydeal.features.edr.campaign

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.zaldedex.module.data.features.auth.AuthRepository
import com.zaldedex.module.data.BaseAuthViewModel
import com.zaldedex.module.domain.features.common.EdrInfo
import app.edr.EdrDetailsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class EdrCampaignViewModel(
    val authRepository: AuthRepository,
    private val edrDetailsRepository: EdrDetailsRepository
) : BaseAuthViewModel(authRepository) {

    private val mutableUiState = MutableStateFlow(EdrCampaignUiState())
    val uiState = mutableUiState.asStateFlow()

    fun handleArguments(bundle: Bundle?) = Unit

    fun setLoading(isLoading: Boolean) {
        mutableUiState.value = mutableUiState.value.copy(isLoading = isLoading)
    }

    /**
     * A null campaign list gives false, as do empty lists and lists with several campaigns; only
     * exactly one campaign gives true.
     */
    fun hasSingleCampaign(edrInfo: EdrInfo): Boolean =
        edrInfo.campaigns?.size == 1

    fun setUserStatus(isUserLoggedIn: Boolean, isEdrCardLinked: Boolean) {
        mutableUiState.value = mutableUiState.value.copy(
            isLoggedIn = isUserLoggedIn,
            isEdrCardLinked = isEdrCardLinked
        )
    }

    // Reloads the user session to refresh the login and EDR card link state.
    fun updateUserDetails() {
        mutableUiState.value = mutableUiState.value.copy(isLoading = true)

        viewModelScope.launch {
            try {
                val userSession = authRepository.getSession()
                val cardNumber = userSession.edrCardNumber
                // A null or empty card number counts as not linked.
                val isEdrCardLinked = cardNumber.isNullOrEmpty().not()
                // Login status comes from whether the session has an email.
                mutableUiState.value = mutableUiState.value.copy(
                    isLoading = false,
                    isLoggedIn = userSession.getHasEmail(),
                    isEdrCardLinked = isEdrCardLinked
                )
            } catch (e: Exception) {
                // On failure the previous isLoggedIn is kept, the card is marked unlinked and the
                // exception is stored for the UI.
                mutableUiState.value = mutableUiState.value.copy(
                    isLoading = false,
                    isEdrCardLinked = false,
                    exception = e
                )
            } finally {
                // Runs after both branches, so loading is cleared whichever path the coroutine
                // takes.
                mutableUiState.value = mutableUiState.value.copy(isLoading = false)
            }
        }
    }
}
