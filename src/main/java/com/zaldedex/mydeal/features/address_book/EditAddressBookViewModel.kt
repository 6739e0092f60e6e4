/*
 * Backs a screen for editing a saved shipping or billing address: it checks form fields, looks up
 * address and postal-suburb suggestions, and saves the result. Form values and flags live in the
 * _state StateFlow, while one-off outcomes such as Loading, Error, Idle or PlaceFetched go out
 * through stateSubject, read via getState. Typed queries enter through searchAddress and
 * searchPostalSuburb and pass through 500 ms debounced streams that write suggestion lists into
 * _state. Those streams start only when initSearchAddressListener and
 * initPostalSuburbSubjectListener are called, so they must run before the first query. saveAddress
 * routes by address type, writing to addressBookRepository first and then to addressesRepository.
 */
package com.zaldedex.mydeal.features.address_book

import app.checkout.AddressRepository
import addresses.AddressesRepository
import app.analytics.dispatch.AnalyticsListener
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.checkout4.CheckoutState
import com.zaldedex.module.common.base.BaseViewModel
import app.result.AppError
import app.result.ErrorList
import app.result.NetworkError
import app.result.OtherError
import app.result.Result2
import com.zaldedex.module.domain.features.address.Address
import com.zaldedex.module.domain.features.address.AddressType
import com.zaldedex.module.domain.features.productdetails.model.PostalSuburbSuggestion
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.shipping_address.AddressScreenUiState
import com.zaldedex.mydeal.features.shipping_address.ShippingAddressState
import app.analytics3.AnalyticsTracker
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import app.address3.AddressDetails
import app.address3.AddressSuggestion
import product.ProductRepository
import app.analytics2.ScreenEvent
import app.util.hasInvalidCharacters
import app.util.hasOnlyNameCharacters
import app.util.isAdult
import app.util.isFilled
import app.util.isNameLengthValid
import app.util.isTextLengthValid
import app.util.isValidAddress
import app.util.isValidAuPhone
import app.util.isWithinMaxLength100

/**
 * findAddressUseCase is a second AddressRepository type from another package, and it is used only
 * for address search and place details. eventTracker and solraRen both receive the events sent in
 * trackAddressType.
 */
class EditAddressBookViewModel constructor(
    private val addressBookRepository: AddressRepository,
    private val addressesRepository: AddressesRepository,
    private val productRepository: ProductRepository,
    private val findAddressUseCase: app.repository2.AddressRepository,
    private val eventTracker: AnalyticsListener,
    private val solraRen: AnalyticsTracker
) : BaseViewModel() {
    /**
     * Set by getPlace on success and cleared on failure; the rest of this class only returns it
     * through getSelectedAddress.
     */
    private var selectedAddress: AddressDetails? = null
    private var selectedSuburb: PostalSuburbSuggestion? = null

    /**
     * Every change goes through update, which copies the current value, so concurrent writers from
     * Rx callbacks and coroutines do not lose each other's fields.
     */
    private val _state = MutableStateFlow(AddressScreenUiState())
    private val state: StateFlow<AddressScreenUiState> = _state.asStateFlow()

    /**
     * PublishSubject keeps no replay, so events emitted before the screen subscribes through
     * getState are not delivered.
     */
    private val stateSubject by lazy { PublishSubject.create<ShippingAddressState>() }
    /**
     * One slot of extra buffer with DROP_OLDEST means tryEmit in searchAddress never fails; if the
     * collector is still busy, a waiting query is replaced by the newer one. With no collector, an
     * emitted query is simply dropped.
     */
    private val queryChannel = MutableSharedFlow<String>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val postalSuburbSubject = PublishSubject.create<String>()

    /**
     * Saves through addressBookRepository and, only if that succeeds, through addressesRepository,
     * so a first failure skips the second write. isSavingAddress stays true until either path
     * ends, and the outcome is reported as Error or Idle.
     */
    private fun saveBillingAddress(address: Address) {
        _state.update { it.copy(isSavingAddress = true) }
        addressBookRepository
            .saveBillingAddress(address)
            .flatMapCompletable {
                addressesRepository.saveBillingAddress(address)
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(
                onError = {
                    Timber.d(it)

                    stateSubject.onNext(
                        ShippingAddressState.Error(it)
                    )
                    _state.update { it.copy(isSavingAddress = false) }
                },
                onComplete = {
                    stateSubject.onNext(ShippingAddressState.Idle)
                    _state.update { it.copy(isSavingAddress = false) }
                },
            ).addTo(disposables)
    }

    /**
     * Runs only after a shipping save completes. It ends every path with Idle and isSavingAddress
     * false, which is why saveShippingAddress leaves those steps to this method.
     */
    private fun savePostalSuburb(address: Address) {
        viewModelScope.launch {
            try {
                // Get the suburb suggestion for the postcode and suburb
                val suggestion =
                    addressesRepository.validatePostalSuburb(address.postCode, address.suburb)

                // Save the selected suburb
                if (suggestion.id.isNotBlank()) {
                    // A blank id from validatePostalSuburb means no match was found, so nothing is
                    // stored.
                    productRepository.savePostalSuburb(suggestion)
                }

                stateSubject.onNext(ShippingAddressState.Idle)
                _state.update { it.copy(isSavingAddress = false) }
            } catch (e: Exception) {
                // A failure here is only logged; the address itself was already saved, so the
                // save still finishes as Idle.
                Timber.d(e)
                stateSubject.onNext(ShippingAddressState.Idle)
                _state.update { it.copy(isSavingAddress = false) }
            }
        }
    }

    /**
     * After the first save, the cached shipping address is read once to carry its dob into the
     * stored copy, overwriting the dob on the argument. If that read fails, the default Address()
     * supplies the dob instead.
     */
    private fun saveShippingAddress(address: Address, saveShippingAsBilling: Boolean) {
        _state.update { it.copy(isSavingAddress = true) }

        addressBookRepository
            .saveAddress(address, saveShippingAsBilling)
            .flatMap {
                // Cached address supplies the date of birth
                addressesRepository.getShippingAddress().firstOrError()
                    .onErrorReturnItem(Address())
            }
            .flatMapCompletable {
                // With the flag set, the billing save starts only after the shipping save
                // completes, and it uses the argument unchanged, keeping its own dob.
                if (saveShippingAsBilling) {
                    // If user wants to use shipping address as billing address
                    addressesRepository.saveShippingAddress(address.copy(dob = it.dob))
                        .andThen(addressesRepository.saveBillingAddress(address))
                } else {
                    addressesRepository.saveShippingAddress(address.copy(dob = it.dob))
                }
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(
                onError = {
                    Timber.d(it)

                    stateSubject.onNext(
                        ShippingAddressState.Error(it)
                    )
                    _state.update { it.copy(isSavingAddress = false) }
                },
                onComplete = {
                    savePostalSuburb(address)
                },
            ).addTo(disposables)
    }

    fun searchPostalSuburb(query: String) {
        postalSuburbSubject.onNext(query)
    }

    fun getSelectedAddress(): AddressDetails? = selectedAddress

    fun getSelectedSuburb(): PostalSuburbSuggestion? = selectedSuburb

    fun getState(): Observable<ShippingAddressState> = stateSubject

    /**
     * Each validate method here returns a string resource id for the first failing rule, or -1
     * when the value passes. Here only an unfilled suburb is rejected.
     */
    fun validateSuburb(suburb: String): Int {
        return if (!suburb.isFilled()) {
            R.string.validation_error_suburb_no_input
        } else {
            -1
        }
    }

    fun getStateFlow(): StateFlow<AddressScreenUiState> = state

    /**
     * The 500 ms debounce sends on only the last query after a pause in typing, and the query is
     * lowercased with the default locale before the search.
     */
    fun initPostalSuburbSubjectListener() {
        // A failed search is reported and the listener keeps running. Queries sent before it
        // starts are lost, because PublishSubject does not replay.
        postalSuburbSubject
            .debounce(500L, TimeUnit.MILLISECONDS)
            .observeOn(schedulers.io())
            .flatMapSingle {
                // A blank query skips the repository and yields an empty list, which clears the
                // suburb suggestions.
                return@flatMapSingle if (it.isNotBlank()) {
                    addressBookRepository.searchPostalSuburbs(query = it.lowercase(Locale.getDefault()))
                        .observeOn(schedulers.ui())
                        .doOnError { error ->
                            Timber.d(error)
                            // On failure the inner Single never emits, so the previous suggestion
                            // list stays shown while the outer stream keeps running.
                            stateSubject.onNext(ShippingAddressState.Error(error))
                        }
                        .onErrorResumeNext(Single.never<List<PostalSuburbSuggestion>>())
                } else {
                    return@flatMapSingle Single.just(listOf<PostalSuburbSuggestion>())
                }
            }
            .observeOn(schedulers.ui())
            .subscribeBy(
                onError = {
                    Timber.d(it)
                    stateSubject.onNext(
                        ShippingAddressState.Error(it)
                    )
                },
                onNext = {
                    _state.update { cur -> cur.copy(suggestionSuburbList = it) }
                }
            ).addTo(disposables)
    }

    /**
     * Collects in viewModelScope, so the collection stops when the ViewModel is cleared. Each
     * debounced query result replaces suggestionList as a whole.
     */
    @OptIn(FlowPreview::class, FlowPreview::class)
    fun initSearchAddressListener() {
        queryChannel
            .debounce(500L)
            .onEach { query ->
                when (val result = findAddressUseCase.searchAddresses(query)) {
                    is Result2.Success -> {
                        // The result is copied into a mutable list so that an AddressSuggestion
                        // built from two empty strings can be added as the last entry without
                        // changing result.data.
                        val placeList = result.data.toMutableList()
                        placeList.add(AddressSuggestion("", ""))
                        _state.update { it.copy(suggestionList = placeList) }
                    }
                    is Result2.Error -> {
                        Timber.d(result.error.toString())
                        // Each error kind becomes a Throwable for ShippingAddressState.Error.
                        // Kinds that carry messages are wrapped in Exception, while NetworkError
                        // and OtherError pass their own throwable.
                        when (val error = result.error) {
                            is ErrorList.ApiError -> {
                                stateSubject.onNext(
                                    ShippingAddressState.Error(Exception(error.errors.first()))
                                )
                            }
                            is AppError.ServerError -> {
                                stateSubject.onNext(
                                    ShippingAddressState.Error(Exception(error.errorMessage))
                                )
                            }
                            is NetworkError -> {
                                stateSubject.onNext(
                                    ShippingAddressState.Error(error.throwable)
                                )
                            }

                            is OtherError -> {
                                stateSubject.onNext(
                                    ShippingAddressState.Error(error.throwable)
                                )
                            }
                            is AppError.UnauthorizedError -> {
                                stateSubject.onNext(
                                    ShippingAddressState.Error(Exception(error.errorMessage))
                                )
                            }
                        }
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    override fun loadData(bundle: Bundle?) {
    }

    /**
     * Loading is emitted before routing. For a type that is neither Shipping nor Billing, Error
     * follows at once and isSavingAddress is not touched.
     */
    fun saveAddress(
        address: Address,
        addressType: AddressType,
        saveShippingAsBilling: Boolean
    ) {
        stateSubject.onNext(ShippingAddressState.Loading)
        if (addressType is AddressType.Shipping) {
            saveShippingAddress(address, saveShippingAsBilling)
        } else if (addressType is AddressType.Billing) {
            saveBillingAddress(address)
        } else {
            val exception = Throwable("Unsupported address type: $addressType")
            Timber.d(exception)
            stateSubject.onNext(
                ShippingAddressState.Error(exception)
            )
        }
    }

    /**
     * Shipping and Billing each send one tracker state and one screen event; any other type sends
     * nothing.
     */
    fun trackAddressType(addressType: AddressType) {
        if (addressType is AddressType.Shipping) {
            solraRen.track(CheckoutState.Splash)
            eventTracker.onEvent(
                ScreenEvent.ProfileShippingAddressEvent
            )
        } else if (addressType is AddressType.Billing) {
            solraRen.track(CheckoutState.Landing)
            eventTracker.onEvent(
                ScreenEvent.ProfileBillingAddressEvent
            )
        }
    }

    fun populateFields(address: Address, hasSameBillingAddress: Boolean) {
        _state.update {
            // Blank parts are dropped before joining, so suburb "Kew", state "VIC" and a blank
            // postcode give "Kew, VIC".
            val suburbAddressParts = listOf(address.suburb, address.state, address.postCode)
            val suburbPostCodeText = suburbAddressParts
                .filter { it.isNotBlank() }
                .joinToString(separator = ", ")

            // The checkbox is shown only for a shipping address that has a first address line, and
            // it is checked only when that line exists and hasSameBillingAddress is true. Saving,
            // loading and poBoxError are reset.
            it.copy(
                firstName = address.firstName,
                lastName = address.lastName,
                mobileNumber = address.mobileNumber,
                companyName = address.companyName,
                addressLine1 = address.addressLine1,
                addressLine2 = address.addressLine2,
                suburb = address.suburb,
                state = address.state,
                postcode = address.postCode,
                dob = address.dob,
                type = address.type,
                suburbPostcode = suburbPostCodeText,
                showSameWithShippingAddressCheckbox = address.type is AddressType.Shipping &&
                    address.hasAddressLine1(),
                isSameWithShippingAddressChecked = address.hasAddressLine1() && hasSameBillingAddress,
                isSavingAddress = false,
                isLoading = false,
                poBoxError = null,
            )
        }
    }

    /**
     * The reason is checked only when isValidAddress fails: blank gives the empty error, more than
     * 200 characters gives the length error, and any other failure returns -1.
     */
    fun validateStreet(address: String): Int {
        return if (!address.isValidAddress()) {
            when {
                address.isBlank() -> {
                    R.string.address_error_address_empty
                }
                address.length > 200 -> {
                    R.string.address_error_address_max_length
                }
                else -> {
                    -1
                }
            }
        } else {
            -1
        }
    }

    /**
     * Only the length is checked here; isWithinMaxLength100 decides the limit.
     */
    fun validateCity(city: String): Int {
        return if (!city.isWithinMaxLength100()) {
            R.string.address_error_city_max_length
        } else {
            -1
        }
    }

    /**
     * Empty text is never emitted, so clearing the field leaves the last suggestionList in place,
     * while whitespace-only text is still searched.
     */
    fun searchAddress(query: String) {
        if (query.isNotEmpty()) {
            queryChannel.tryEmit(query)
        }
    }

    fun setSelectedAddress(address: AddressDetails?) {
        this.selectedAddress = address
    }

    fun setSelectedSuburb(suburb: PostalSuburbSuggestion?) {
        this.selectedSuburb = suburb
    }

    /**
     * Despite its name, this only writes isSameWithShippingAddressChecked.
     */
    fun setSaveEnabled(enabled: Boolean) {
        _state.update { state ->
            state.copy(isSameWithShippingAddressChecked = enabled)
        }
    }

    /**
     * Only the first character must be a digit: "12A" passes, while "A12" and " 12" fail because
     * 'A' and the space are not digits.
     */
    fun validateStreetNumber(streetNumber: String): Int {
        return when {
            streetNumber.isBlank() -> {
                R.string.address_error_unit_number_empty
            }
            !streetNumber[0].isDigit() -> {
                R.string.address_error_unit_number_only_number
            }
            else -> {
                -1
            }
        }
    }

    /**
     * Length is checked before characters, so a long name with bad characters reports the length
     * error; an empty name passes.
     */
    fun validateBuildingName(buildingName: String): Int {
        return when {
            buildingName.length > 200 -> {
                R.string.address_error_house_name_max_length
            }
            buildingName.hasInvalidCharacters() -> {
                R.string.address_error_house_name_characters
            }
            else -> {
                -1
            }
        }
    }

    /**
     * A date that isAdult rejects is parsed as ddMMyyyy only to pick the message. For example,
     * "1505" cannot be parsed and gets the invalid error, while a well-formed date gets the
     * pattern error.
     */
    fun validateDateOfBirth(dob: String): Int {
        return when {
            !dob.isAdult() -> {
                try {
                    LocalDate.parse(dob, DateTimeFormatter.ofPattern("ddMMyyyy"))
                    R.string.field_error_dob_pattern
                } catch (e: Exception) {
                    R.string.field_error_dob_invalid
                }
            }
            else -> {
                -1
            }
        }
    }

    /**
     * First names are checked with isNameLengthValid and last names with isTextLengthValid, and in
     * both cases length is checked before characters.
     */
    fun validateFirstName(firstName: String): Int {
        return when {
            !firstName.isNameLengthValid() -> {
                R.string.address_error_first_name_max_length
            }
            !firstName.hasOnlyNameCharacters() -> {
                R.string.address_error_invalid_first_name_characters
            }
            else -> {
                -1
            }
        }
    }

    fun validateLastName(lastName: String): Int {
        return when {
            !lastName.isTextLengthValid() -> {
                R.string.address_error_last_name_max_length
            }
            !lastName.hasOnlyNameCharacters() -> {
                R.string.address_error_invalid_last_name_characters
            }
            else -> {
                -1
            }
        }
    }

    fun validatePhoneNumber(phoneNumber: String): Int {
        return if (!phoneNumber.isValidAuPhone()) {
            R.string.address_error_invalid_phone_number
        } else {
            -1
        }
    }

    /**
     * Cancelled is emitted before the lookup starts. Each call launches its own coroutine and
     * earlier ones are not cancelled, so overlapping calls may finish in any order.
     */
    fun getPlace(addressId: String) {
        _state.update { it.copy(isLoading = true) }
        stateSubject.onNext(ShippingAddressState.Cancelled)
        viewModelScope.launch {
            when (val result = findAddressUseCase.getAddressDetails(addressId)) {
                is Result2.Success -> {
                    // PlaceFetched is emitted before selectedAddress is stored, so a subscriber
                    // reading getSelectedAddress during that emission still sees the old value.
                    stateSubject.onNext(
                        ShippingAddressState.PlaceFetched(result.data)
                    )
                    setSelectedAddress(result.data)
                    _state.update { it.copy(isLoading = false) }
                }
                is Result2.Error -> {
                    Timber.d(result.error.toString())
                    // On failure the selection and the autocomplete text are cleared, and
                    // Submitting is emitted.
                    setSelectedAddress(null)
                    _state.update { it.copy(autoCompleteAddressInput = "", isLoading = false) }
                    stateSubject.onNext(ShippingAddressState.Submitting)
                }
            }
        }
    }
}
