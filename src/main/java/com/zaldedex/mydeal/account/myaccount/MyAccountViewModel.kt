/*
 * Backs the account screen by loading the user's personal details into one MyAccountUiState flow,
 * letting the screen edit and validate the name and title fields in that state, and sending them
 * back as an update. Each repository call runs in viewModelScope, sets showHideLoading first and
 * clears it on success or failure, and reports errors through flags that clearMessage resets.
 * Account deletion chains deleteAccount, logOut, forceLogOut and loginAnonymously, each starting
 * its own coroutine, and ends in a fresh state with accountDeleted set.
 */
package com.zaldedex.mydeal.account.myaccount

import addresses.AddressesRepository
import app.analytics.dispatch.AnalyticsListener
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.zaldedex.module.data.features.auth.AuthRepository
import com.zaldedex.module.data.BaseAuthViewModel
import com.zaldedex.mydeal.account.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.profile.UpdatePersonalDetailsParams
import app.analytics3.AnalyticsTracker

class MyAccountViewModel(
    private val authRepository: AuthRepository,
    private val addressRepository: AddressesRepository,
    private val eventTracker: AnalyticsListener,
    private val solraRen: AnalyticsTracker,
) : BaseAuthViewModel(authRepository) {

    /**
     * Every change goes through update or a whole replacement of this value, and the screen only
     * observes the read-only uiState.
     */
    private val mutableState = MutableStateFlow(MyAccountUiState())
    val uiState: StateFlow<MyAccountUiState> = mutableState.asStateFlow()

    init {
        // Details start loading as soon as the view model is created, so the screen does not need
        // to request them.
        loadPersonalDetails()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // no op
    }

    fun loadPersonalDetails() {
        viewModelScope.launch {
            try {
                setLoading()
                val personalDetails = authRepository.getPersonalDetailsViaCoroutines()

                // The whole state is replaced, so every other field returns to its constructor
                // default, and null details from the repository become empty strings.
                mutableState.value = MyAccountUiState(
                    title = personalDetails.title ?: "",
                    firstName = personalDetails.firstName ?: "",
                    lastName = personalDetails.lastName ?: "",
                    emailAddress = personalDetails.email ?: "",
                    showHideLoading = false,
                )
            } catch (e: Exception) {
                // copy keeps the fields already shown and only raises the error and stops the
                // loading indicator.
                mutableState.update { it.copy(showGenericErrorMessage = true, showHideLoading = false) }
            }
        }
    }

    private fun loginAnonymously() {
        viewModelScope.launch {
            try {
                auth0Client.loginAnonymously()
                // The state is replaced, which discards the loaded names along with the loading
                // flag.
                mutableState.value = MyAccountUiState(accountDeleted = true, showHideLoading = false)
            } catch (e: Exception) {
                // the anonymous state is shown even if the anonymous login fails
                mutableState.value = MyAccountUiState(accountDeleted = true, showHideLoading = false)
            }
        }
    }

    private fun forceLogOut() {
        viewModelScope.launch {
            try {
                // Steps run in order: if clearing the session or the cached addresses throws, the
                // anonymous login is skipped and only the generic error is shown.
                authRepository.clearSession()
                addressRepository.clearCachedAddresses()
                loginAnonymously()
            } catch (e: Exception) {
                mutableState.update { it.copy(showGenericErrorMessage = true, showHideLoading = false) }
            }
        }
    }

    private fun fetchUserInformation() {
        viewModelScope.launch {
            try {
                // Uses the current session's cart id, or an empty id when it is null.
                authRepository.getUserInformation(authRepository.getSession().cartId.orEmpty(), false)
            } catch (e: Exception) {
                // failures are ignored
            }
        }
    }

    private fun logOut() {
        viewModelScope.launch {
            try {
                authRepository.signOut()
                // forceLogOut launches its own coroutine, so its failures are handled by its own
                // catch, not by this one.
                forceLogOut()
            } catch (e: Exception) {
                mutableState.update { it.copy(showGenericErrorMessage = true, showHideLoading = false) }
            }
        }
    }

    fun showEditMode() {
        // Raises the delete-account confirmation dialog flag, which clearMessage lowers again.
        mutableState.update { it.copy(showConfirmDeleteAccountDialog = true) }
    }

    /**
     * Gets the message resource ID if first name validation fails
     *
     * @param firstName the input first name text
     * @return the message resource id if there exists an error, -1 if no error found
     */
    fun validateFirstName(firstName: String): Int {
        // For example, " A " trims to length 1 and is not blank, so it gets the invalid message,
        // while "   " gets the empty message.
        return if (!isFirstNameValid(firstName)) {
            if (firstName.isBlank()) R.string.error_first_name_empty else R.string.error_invalid_first_name
        } else {
            -1
        }
    }

    fun isFirstNameValid(firstName: String): Boolean =
        firstName.trim().length in 2..50

    fun updateFirstName(value: String) {
        mutableState.update { it.copy(firstName = value) }
    }

    /**
     * Gets the message resource ID if last name validation fails
     *
     * @param lastName the input last namet ext
     * @return the message resource id if there exists an error, -1 if no error found
     */
    fun validateLastName(lastName: String): Int {
        // Follows the same rules as validateFirstName, with the last-name messages.
        return if (!isLastNameValid(lastName)) {
            if (lastName.isBlank()) R.string.error_last_name_empty else R.string.error_invalid_last_name
        } else {
            -1
        }
    }

    fun isLastNameValid(lastName: String): Boolean =
        lastName.trim().length in 2..50

    fun updateLastName(value: String) {
        mutableState.update { it.copy(lastName = value) }
    }

    // The screen passes the chosen title here (the email field is read-only), so this sets the title.
    fun updateEmail(value: String) {
        mutableState.update { it.copy(title = value) }
    }

    fun clearMessage() {
        // Lowers all message and dialog flags at once, leaving the field values and the loading
        // flag untouched.
        mutableState.update {
            it.copy(
                showSuccessUpdateMessage = false,
                errorUpdateMessage = "",
                showGenericErrorMessage = false,
                showConfirmDeleteAccountDialog = false
            )
        }
    }

    fun trimFirstName() {
        mutableState.update {
            val trimmedName =
                it.firstName.trim().replace("\\s+".toRegex(), " ")
            it.copy(firstName = trimmedName)
        }
    }

    fun trimLastName() {
        mutableState.update {
            val trimmedName =
                it.lastName.trim().replace("\\s+".toRegex(), " ")
            it.copy(lastName = trimmedName)
        }
    }

    fun updatePersonalDetails() {
        viewModelScope.launch {
            try {
                setLoading()
                // The values are read once here, so edits made after this point are not sent.
                val state = mutableState.value
                val params = UpdatePersonalDetailsParams(
                    firstName = state.firstName,
                    lastName = state.lastName,
                    title = state.title
                )
                val updateDetailsResponse = authRepository.updatePersonalDetails(
                    params
                )
                if (updateDetailsResponse.isSuccess) {
                    mutableState.update { it.copy(showSuccessUpdateMessage = true, showHideLoading = false) }
                    // The success message is shown before the refresh, which runs separately and
                    // ignores its own failures.
                    fetchUserInformation()
                } else {
                    // A message from the response is shown when present; a null message falls
                    // through the elvis to the generic error flag.
                    updateDetailsResponse.message?.also { message ->
                        mutableState.update { it.copy(errorUpdateMessage = message, showHideLoading = false) }
                    } ?: mutableState.update { it.copy(showGenericErrorMessage = true, showHideLoading = false) }
                }
            } catch (e: Exception) {
                mutableState.update { it.copy(showGenericErrorMessage = true, showHideLoading = false) }
            }
        }
    }

    fun deleteAccount() {
        viewModelScope.launch {
            try {
                setLoading()
                val deleteResponse = authRepository.deleteUser()
                // Anything other than true goes to the not-deleted error.
                if (deleteResponse.isSuccess == true) {
                    // Loading stays on through the logout chain until loginAnonymously replaces
                    // the state.
                    logOut()
                } else {
                    mutableState.update { it.copy(showAccountNotDeleteError = true, showHideLoading = false) }
                }
            } catch (e: Exception) {
                mutableState.update { it.copy(showGenericErrorMessage = true, showHideLoading = false) }
            }
        }
    }

    private fun setLoading() {
        mutableState.update { it.copy(showHideLoading = true) }
    }
}
