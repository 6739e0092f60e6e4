/*
 * Drives the checkout address form: it loads the stored shipping and billing addresses into one
 * AddressScreenUiState flow, turns each field into an integer error code (-1 when valid), and
 * saves the built Address back through the addresses repository. Two outputs run side by side: the
 * Rx PublishSubject behind `state` carries one-off ShippingAddressState events such as errors,
 * fetched suggestions and cart updates, while `uiState` holds the form values and the loading and
 * saving flags. Street search and suburb/postcode search are each debounced by 500 ms, and neither
 * reacts to queries until its init listener has been called. The lateinit `checkout` must be
 * assigned before shipping address loading, removeItems or updateCart read it. PO box and
 * age-restriction checks decide whether a PO box error is shown or the screen is asked to scroll
 * to the bottom.
 */
package com.zaldedex.mydeal.features.shipping_address

import app.repository2.AddressRepository
import app.wishlist.domain.WishlistRepository
import app.address3.AddressDetails
import app.address3.AddressSuggestion
import addresses.AddressesRepository
import app.analytics.dispatch.AnalyticsListener
import app.analytics.dispatch.AnalyticsEvent
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.cart.model.CartService
import app.cart.model.DealCartService
import repository.CartRepository
import checkout.CheckoutRepository
import com.zaldedex.module.common.base.BaseViewModel
import app.result.AppError
import app.result.ErrorList
import app.result.NetworkError
import app.result.OtherError
import app.result.Result2
import com.zaldedex.module.domain.features.address.Address
import com.zaldedex.module.domain.features.address.AddressType
import com.zaldedex.module.domain.features.checkout.CartItem
import com.zaldedex.module.domain.features.checkout.Checkout
import com.zaldedex.module.domain.features.checkout.CheckoutType
import com.zaldedex.module.domain.features.productdetails.model.PostalSuburbSuggestion
import com.zaldedex.module.domain.utils.hasValue
import com.zaldedex.mydeal.features.confirm_order.mapper.toMapForAnalytics
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.rxSingle
import app.analytics.TrackingEvent
import timber.log.Timber
import app.analytics2.ScreenEvent
import app.analytics3.AnalyticsTracker
import app.checkout4.CheckoutState
import app.checkout.address.CheckoutAddressUiAction
import app.util.hasInvalidCharacters
import app.util.hasOnlyNameCharacters
import app.util.isAdult
import app.util.isFilled
import app.util.isNameLengthValid
import app.util.isTextLengthValid
import app.util.isValidAddress
import app.util.isValidAuPhone
import app.util.isWithinMaxLength100
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Rx work runs on schedulers.io() and reports on schedulers.ui(), and each Rx subscription is
 * added to disposables. Coroutine work runs in viewModelScope.
 */
class ConfirmOrderAddressViewModel(
    private val addressesRepository: AddressesRepository,
    private val cartRepository: DealCartService,
    private val cartDetailsRepository: CartService,
    private val cartItemsRepository: CartRepository,
    private val eventTracker: AnalyticsListener,
    private val checkoutRepository: CheckoutRepository,
    private val wishlistRepository: WishlistRepository,
    private val findAddressUseCase: AddressRepository,
    private val solraRen: AnalyticsTracker,
) : BaseViewModel() {
    /**
     * Filled by a successful getPlace and cleared when it fails. buildAddress reads it only when
     * the form is in address-search mode.
     */
    var addressDetails: AddressDetails? = null

    /**
     * Public and written from outside. buildAddress uses it only for manual entry with a non-blank
     * suburb or postcode field.
     */
    var selectedSuburb: PostalSuburbSuggestion? = null

    /**
     * A PublishSubject keeps no last value, so a subscriber only sees events emitted after it
     * subscribes.
     */
    private val _state: PublishSubject<ShippingAddressState> by lazy {
        PublishSubject.create()
    }

    val state: Observable<ShippingAddressState> = _state

    /**
     * Replaced with a copy by removeItems and updateCart. Reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var checkout: Checkout

    /**
     * Every change goes through update with copy, so each field not named in a copy keeps its
     * current value.
     */
    private val _uiState = MutableStateFlow(AddressScreenUiState())
    val uiState: StateFlow<AddressScreenUiState> = _uiState.asStateFlow()

    /**
     * There is no replay or buffer, so a goToBottom action emitted while nothing is collecting is
     * dropped.
     */
    private val _checkoutAddressActions = MutableSharedFlow<CheckoutAddressUiAction>()
    val checkoutAddressActions = _checkoutAddressActions.asSharedFlow()

    /**
     * With one buffer slot and DROP_OLDEST, tryEmit never fails. A newer query replaces a waiting
     * one that has not been taken yet.
     */
    private val searchQueries = MutableSharedFlow<String>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    override fun loadData(bundle: Bundle?) {
    }

    /**
     * Sets isSavingAddress before the save and clears it on both completion and error, so the flag
     * cannot stay set after the call ends. Success emits Idle.
     */
    private fun saveShippingAddress(address: Address) {
        _uiState.update { it.copy(isSavingAddress = true) }

        addressesRepository
            .saveShippingAddress(address)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(
                onError = { throwable ->
                    Timber.e(throwable)
                    _state.onNext(ShippingAddressState.Error(throwable))
                    _uiState.update { it.copy(isSavingAddress = false) }
                },
                onComplete = {
                    _state.onNext(ShippingAddressState.Idle)
                    _uiState.update { it.copy(isSavingAddress = false) }
                },
            )
            .addTo(disposables)
    }

    /**
     * Same flow as saveShippingAddress, but it writes only the billing address.
     */
    private fun saveBillingAddress(address: Address) {
        _uiState.update { it.copy(isSavingAddress = true) }

        addressesRepository
            .saveBillingAddress(address)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(
                onError = { throwable ->
                    Timber.e(throwable)
                    _state.onNext(ShippingAddressState.Error(throwable))
                    _uiState.update { it.copy(isSavingAddress = false) }
                },
                onComplete = {
                    _state.onNext(ShippingAddressState.Idle)
                    _uiState.update { it.copy(isSavingAddress = false) }
                },
            )
            .addTo(disposables)
    }

    /**
     * andThen starts the billing save only after the shipping save completes. If shipping fails,
     * billing is never tried. If billing fails, the shipping save has already happened and only
     * one Error is emitted.
     */
    private fun saveShippingAndBillingAddress(address: Address) {
        _uiState.update { it.copy(isSavingAddress = true) }

        addressesRepository
            .saveShippingAddress(address)
            .andThen(
                addressesRepository.saveBillingAddress(address),
            )
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(
                onError = { throwable ->
                    Timber.e(throwable)
                    _state.onNext(ShippingAddressState.Error(throwable))
                    _uiState.update { it.copy(isSavingAddress = false) }
                },
                onComplete = {
                    _state.onNext(ShippingAddressState.Idle)
                    _uiState.update { it.copy(isSavingAddress = false) }
                },
            )
            .addTo(disposables)
    }

    /**
     * The address being a PO box is checked first, so a PO box address never reaches the
     * ineligible-items branch. When neither case applies, any existing poBoxError is left as it
     * is.
     */
    private fun applyCheckoutErrors(
        checkout: Checkout,
    ) {
        when {
            checkout.isPoBox() -> {
                _uiState.update {
                    it.copy(
                        poBoxError = AddressScreenUiState.PoBoxError(
                            checkout.poBoxInfo.errorMessage,
                            null,
                            2131820556,
                            2131952084,
                        ),
                    )
                }
            }

            // Only the cart items whose isPoBoxEligible is false go into the error, so the screen
            // can list just the items that block delivery.
            checkout.hasPoBoxIneligibleItems() -> {
                _uiState.update {
                    it.copy(
                        poBoxError = AddressScreenUiState.PoBoxError(
                            checkout.poBoxInfo.errorMessage,
                            checkout.cartItems.filter { !it.isPoBoxEligible },
                            2131820556,
                            2131952085,
                        ),
                    )
                }
            }

            else -> { }
        }
    }

    /**
     * Sets or clears the PO box error for the given checkout. It is public so the screen can
     * re-run the check with the address text it is currently editing.
     */
    fun updateCheckoutAddress(
        checkout: Checkout,
        addressType: AddressType,
        newAddress: String? = null,
    ) {
        // An explicit newAddress wins. When it is null, the current form content decides through
        // hasAddressInput.
        val hasInput = newAddress?.let { hasValue(it) } ?: hasAddressInput()
        // All three conditions must hold for an error to be computed. Billing addresses, checkouts
        // where isPoBoxAllowed is false, or empty input clear poBoxError instead.
        if (addressType is AddressType.Shipping && checkout.isPoBoxAllowed() && hasInput) {
            applyCheckoutErrors(checkout)
        } else {
            _uiState.update { it.copy(poBoxError = null) }
        }
    }

    /**
     * showDOB is updated first, so the date field appears whenever the checkout has an
     * age-restricted item. For such a checkout, the PO box check runs only once the stored dob
     * passes isAdult; otherwise the screen is sent to the bottom.
     */
    private fun checkCheckoutError(addressType: AddressType, checkout: Checkout) {
        _uiState.update { it.copy(showDOB = checkout.hasAgeRestrictedItem) }
        if (checkout.hasAgeRestrictedItem) {
            if (_uiState.value.dob.isAdult()) {
                updateCheckoutAddress(checkout, addressType)
            } else {
                viewModelScope.launch {
                    _checkoutAddressActions.emit(
                        CheckoutAddressUiAction(
                            goToBottom = true,
                        ),
                    )
                }
            }
        } else {
            updateCheckoutAddress(checkout, addressType)
        }
    }

    /**
     * combineLatest emits only after both repositories have emitted once, then again whenever
     * either one emits. Each emission rewrites the form fields from the stored address, replacing
     * values already shown in uiState.
     */
    fun getCheckoutAddress(addressType: AddressType, errorMessage: String?) {
        val shippingAddress = addressesRepository.getShippingAddress()
        val billingAddress = addressesRepository.getBillingAddress()

        Flowable.combineLatest(
            shippingAddress,
            billingAddress,
            BiFunction<Address, Address, Pair<Address, Address>> { sh, bi -> sh to bi },
        )
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(
                onError = { Timber.e(it) },
                onNext = { (sh, bi) ->
                    val address = when (addressType) {
                        is AddressType.Shipping -> sh
                        is AddressType.Billing, AddressType.None -> bi
                    }

                    val mAddress = address.suburb to address.state to address.postCode

                    val suburbPostcode = mAddress.let {
                        // Blank parts are dropped before joining. For example, suburb "Richmond",
                        // state "VIC" and postcode "3121" give "Richmond, VIC, 3121", and with a
                        // blank state the result is "Richmond, 3121".
                        listOf(it.first.first, it.first.second, it.second).filter { it.isNotBlank() }
                            .joinToString(", ")
                    }

                    val showCheckBox =
                        address.type is AddressType.Shipping && address.hasAddressLine1()

                    _uiState.update {
                        // isSameWithShippingAddressChecked always compares the stored shipping and
                        // billing addresses, whichever type is being edited. A passed errorMessage
                        // becomes a title-only PO box error.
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
                            suburbPostcode = suburbPostcode,
                            showSameWithShippingAddressCheckbox = showCheckBox,
                            isSameWithShippingAddressChecked = sh.isSameAddress(bi),
                            isSavingAddress = false,
                            isLoading = false,
                            poBoxError = errorMessage?.let { AddressScreenUiState.PoBoxError(poBoxErrorTitle = it) },
                        )
                    }

                    when (addressType) {
                        is AddressType.Shipping -> {
                            // A non-null errorMessage is already shown as the PO box error.
                            // Skipping the checkout checks keeps applyCheckoutErrors or the
                            // clearing in updateCheckoutAddress from replacing it.
                            if (errorMessage == null) {
                                checkCheckoutError(addressType, checkout)
                            }
                        }

                        else -> Unit
                    }

                    trackAddressSelected(addressType, address.hasAddressLine1())
                },
            )
            .addTo(disposables)
    }

    /**
     * The items are first added to the wishlist by deal id, converted with toInt, and then their
     * cart lines are removed. The local checkout is marked PO box eligible and Dismissed is
     * emitted only when both steps succeed.
     */
    fun removeItems(items: List<CartItem>) {
        _uiState.update { it.copy(isLoading = true) }

        val itemIds = items.map { it.dealId.toInt() }
        val cartItemIds = items.map { it.cartLineItemId }
        rxSingle { wishlistRepository.addDealsToWishlist(itemIds) }
            .flatMap { cartDetailsRepository.removeCartLines(cartItemIds) }
            .ignoreElement()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(
                onError = { throwable ->
                    Timber.e(throwable)
                    _state.onNext(ShippingAddressState.Confirmed)
                    _uiState.update { it.copy(isLoading = false) }
                },
                onComplete = {
                    checkout =
                        checkout.copy(
                            poBoxInfo =
                            checkout.poBoxInfo.copy(isEligible = true, isAllInEligible = false),
                        )
                    _state.onNext(ShippingAddressState.Dismissed)

                    _uiState.update { it.copy(isLoading = false, poBoxError = null) }
                },
            )
            .addTo(disposables)
    }

    /**
     * Returns -1 when valid, otherwise an error code. Length is checked first, so a 201-character
     * value with invalid characters reports 2131952053.
     */
    fun validateText(value: String): Int {
        return when {
            value.length > 200 -> 2131952053
            value.hasInvalidCharacters() -> 2131952052
            else -> -1
        }
    }

    /**
     * An adult date returns -1. Otherwise the code depends on the format: a string that parses as
     * ddMMyyyy (for example "01012015") returns 2131952051, and anything LocalDate.parse rejects
     * returns 2131952068.
     */
    fun validateDob(value: String): Int {
        return if (value.isAdult()) {
            -1
        } else {
            try {
                val formatter = DateTimeFormatter.ofPattern("ddMMyyyy")
                LocalDate.parse(value, formatter)
                2131952051
            } catch (e: Exception) {
                2131952068
            }
        }
    }

    /**
     * The length rule lives in isWithinMaxLength100. Any value it accepts returns -1.
     */
    fun validateMaxLength(value: String): Int =
        if (value.isWithinMaxLength100()) -1 else 2131952090

    /**
     * Length is checked before allowed characters, so a name failing both returns 2131952065.
     */
    fun validateFirstName(firstName: String): Int {
        return when {
            !firstName.isNameLengthValid() -> 2131952065
            !firstName.hasOnlyNameCharacters() -> 2131952064
            else -> -1
        }
    }

    /**
     * Same order as validateFirstName, but the length check uses isTextLengthValid instead of
     * isNameLengthValid.
     */
    fun validateLastName(lastName: String): Int {
        return when {
            !lastName.isTextLengthValid() -> 2131952071
            !lastName.hasOnlyNameCharacters() -> 2131952070
            else -> -1
        }
    }

    fun validateRequired(value: String) = if (value.isFilled()) -1 else 2131952048

    fun validateMobile(value: String) =
        if (value.isValidAuPhone()) -1 else 2131952072

    /**
     * A value accepted by isValidAddress returns -1 before the blank and length checks run. A
     * value that fails isValidAddress but is neither blank nor over 200 characters also returns
     * -1.
     */
    fun validateAddressLine(value: String): Int {
        return when {
            value.isValidAddress() -> -1
            value.isBlank() -> 2131952046
            value.length > 200 -> 2131952047
            else -> -1
        }
    }

    /**
     * Cancelled is emitted before the lookup starts. The fetched AddressDetails are both emitted
     * as PlaceFetched and stored for buildAddress.
     */
    fun getPlace(addressId: String) {
        _uiState.update {
            it.copy(isLoading = true)
        }

        _state.onNext(ShippingAddressState.Cancelled)
        viewModelScope.launch {
            when (val result = findAddressUseCase.getAddressDetails(addressId)) {
                is Result2.Success -> {
                    _state.onNext(
                        ShippingAddressState.PlaceFetched(result.data),
                    )
                    addressDetails = result.data

                    _uiState.update {
                        it.copy(
                            isLoading = false,
                        )
                    }
                }

                is Result2.Error -> {
                    // On failure the stored details and the typed search text are both cleared, so
                    // buildAddress cannot reuse the previous place.
                    Timber.e(result.error.toString())
                    addressDetails = null
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            autoCompleteAddressInput = "",
                        )
                    }
                    _state.onNext(
                        ShippingAddressState.Submitting,
                    )
                }
            }
        }
    }

    /**
     * Empty queries are not forwarded, so clearing the field does not start a search and the last
     * suggestions stay in uiState.
     */
    fun onQueryChanged(query: String) {
        if (query.isNotEmpty()) {
            searchQueries.tryEmit(query)
        }
    }

    /**
     * Each call launches another collector on the shared query flow, so calling it twice runs
     * every search twice. Collection stops when viewModelScope is cancelled.
     */
    @OptIn(FlowPreview::class)
    fun initSearchAddressListener() {
        searchQueries
            .debounce(500)
            .onEach { query ->
                when (val result = findAddressUseCase.searchAddresses(query)) {
                    is Result2.Success -> {
                        // Add an empty suggestion as last item of the list
                        val listWithSaveManualAddress = result.data.toMutableList().apply { add(AddressSuggestion("", "")) }
                        _state.onNext(
                            ShippingAddressState.AddressesFetched(listWithSaveManualAddress),
                        )
                        // The suggestion list in uiState includes the appended empty entry, the
                        // same list sent in AddressesFetched.
                        _uiState.update { state ->
                            state.copy(suggestionList = listWithSaveManualAddress)
                        }
                    }

                    is Result2.Error -> {
                        val error = result.error
                        Timber.e(error.toString())
                        // Only these error types reach the screen as Error events. Any other error
                        // is only logged.
                        when (error) {
                            is ErrorList.ApiError -> {
                                _state.onNext(
                                    ShippingAddressState.Error(Exception(error.errors.first())),
                                )
                            }

                            is AppError.ServerError, is AppError.UnauthorizedError -> {
                                _state.onNext(ShippingAddressState.Error((error as AppError).throwable))
                            }

                            is NetworkError -> {
                                _state.onNext(ShippingAddressState.Error(error.throwable))
                            }

                            is OtherError -> {
                                _state.onNext(ShippingAddressState.Error(error.throwable))
                            }

                            else -> Unit
                        }
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    fun onAddressQueryChanged(query: String) {
        searchSubject.onNext(query)
    }

    /**
     * The subject feeds initPostalSuburbSubjectListener. Queries sent before that listener
     * subscribes are lost.
     */
    private val searchSubject: PublishSubject<String> = PublishSubject.create()

    /**
     * switchMapSingle drops the result of an in-flight lookup as soon as a newer debounced query
     * arrives, so only the latest query's suggestions are shown.
     */
    fun initPostalSuburbSubjectListener() {
        searchSubject
            .debounce(500, TimeUnit.MILLISECONDS)
            .observeOn(schedulers.io())
            .switchMapSingle { query ->
                if (query.isBlank()) {
                    // A blank query clears the suburb suggestions without calling the repository.
                    Single.just(emptyList<PostalSuburbSuggestion>())
                } else {
                    // The query is lowercased with Locale.ROOT so the result does not depend on
                    // the device language.
                    val scoringText =
                        query.lowercase(Locale.ROOT)
                    // A lookup failure is reported as Error and then replaced by Single.never.
                    // This keeps the outer stream alive, and the next query switches away from the
                    // never-ending Single.
                    addressesRepository.searchPostalSuburbs(scoringText)
                        .observeOn(schedulers.ui())
                        .doOnError { error ->
                            Timber.e(error)
                            _state.onNext(ShippingAddressState.Error(error))
                        }
                        .onErrorResumeNext(Single.never<List<PostalSuburbSuggestion>>())
                }
            }
            .observeOn(schedulers.ui())
            .subscribeBy(
                onError = { error ->
                    Timber.e(error)
                    _state.onNext(ShippingAddressState.Error(error))
                },
                onNext = { response ->
                    _state.onNext(
                        ShippingAddressState.PostalSuburbSuggestionsFetched(response),
                    )

                    _uiState.update {
                        it.copy(suggestionSuburbList = response)
                    }
                },
            )
            .addTo(disposables)
    }

    /**
     * Decides which fields count as address input. In autocomplete mode only the search text
     * counts; otherwise either typed address line is enough.
     */
    private fun hasAddressInput(): Boolean {
        return if (_uiState.value.addressAutoCompleteEnabled) {
            hasValue(_uiState.value.autoCompleteAddressInput)
        } else {
            hasValue(_uiState.value.addressLine1) || hasValue(_uiState.value.addressLine2)
        }
    }

    /**
     * Each cart update leads to a checkout details request for that cart. A missing cartID throws
     * inside flatMap and arrives as an Error event. On success the fetched details are not read;
     * the emitted CartUpdated carries the local checkout with poBoxInfo marked eligible.
     */
    fun updateCart() {
        cartRepository
            .observeCartUpdates()
            .flatMap { (_, cart) ->
                checkoutRepository.getCheckoutDetails(
                    cart.cartID
                        ?: throw NullPointerException("Cart Id not found"),
                )
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(
                onError = { throwable ->
                    Timber.e(throwable)
                    _state.onNext(ShippingAddressState.Error(throwable))
                },
                onSuccess = {
                    checkout = checkout.copy(
                        poBoxInfo = checkout.poBoxInfo.copy(
                            isEligible = true,
                            isAllInEligible = false,
                        ),
                    )
                    _state.onNext(ShippingAddressState.CartUpdated(checkout))
                },
            )
            .addTo(disposables)
    }

    /**
     * Shipping saves can also write the same address as billing. An AddressType.None request saves
     * nothing and is reported as an Error event.
     */
    fun saveAddress(
        address: Address,
        type: AddressType,
        saveShippingAsBilling: Boolean,
    ) {
        when (type) {
            is AddressType.Shipping -> {
                when (saveShippingAsBilling) {
                    true -> saveShippingAndBillingAddress(address)
                    else -> saveShippingAddress(address)
                }
            }

            is AddressType.Billing -> saveBillingAddress(address)

            else -> {
                val error = Throwable("Unsupported address type: $type")
                Timber.e(error)
                _state.onNext(ShippingAddressState.Error(error))
            }
        }
    }

    /**
     * The address the form describes: a picked search result gives the street, suburb, state and
     * postcode; otherwise the typed lines and the chosen suburb suggestion do.
     */
    fun buildAddress(
        firstName: String,
        lastName: String,
        mobileNumber: String,
        companyName: String,
        addressLine1: String,
        addressLine2: String,
        suburbOrPostcode: String,
        autoCompleteAddress: String,
        dob: String,
        isAddressSearch: Boolean,
    ): Address {
        val state = _uiState.value
        // takeIf keeps the picked place only in search mode, so a stale place is ignored once the
        // user switches to manual entry.
        val details = addressDetails.takeIf { isAddressSearch }
        // The suggestion is used only for manual entry with text in the suburb or postcode field.
        // A blank field falls back to the values already in uiState.
        val suburb = selectedSuburb.takeIf { !isAddressSearch && suburbOrPostcode.isNotBlank() }
        // Each location field prefers the picked place, then the suburb suggestion, then uiState.
        // For example, manual entry with no selected suggestion keeps state.suburb. The date
        // argument is used only when showDOB is set.
        return Address(
            firstName = firstName,
            lastName = lastName,
            mobileNumber = mobileNumber,
            companyName = companyName,
            addressLine1 = details?.addressLine1 ?: if (isAddressSearch) autoCompleteAddress else addressLine1,
            addressLine2 = details?.addressLine2 ?: if (isAddressSearch) "" else addressLine2,
            suburb = details?.suburb ?: suburb?.suburb ?: state.suburb,
            state = details?.state ?: suburb?.state ?: state.state,
            postCode = details?.postcode ?: suburb?.postCode ?: state.postcode,
            dob = if (state.showDOB) dob else state.dob,
            type = state.type,
        )
    }

    /**
     * Sends the same event to both trackers. hasStoredAddress is inverted into emptyAddress for
     * eventTracker, and None sends nothing.
     */
    fun trackAddressSelected(addressType: AddressType, hasStoredAddress: Boolean) {
        when (addressType) {
            is AddressType.Shipping -> {
                solraRen.track(CheckoutState.CheckoutShippingAddress(hasStoredAddress))
                eventTracker.onEvent(ScreenEvent.CheckOutShippingAddressEvent(emptyAddress = hasStoredAddress.not()))
            }

            is AddressType.Billing -> {
                solraRen.track(CheckoutState.CheckoutBillingAddress(hasStoredAddress))
                eventTracker.onEvent(ScreenEvent.CheckOutBillingAddressEvent(emptyAddress = hasStoredAddress.not()))
            }

            AddressType.None -> Unit
        }
    }

    fun setSameWithShippingAddressChecked(checked: Boolean) {
        _uiState.update { it.copy(isSameWithShippingAddressChecked = checked) }
    }

    /**
     * Emits a goToBottom = false action, which replaces a goToBottom = true action sent by
     * checkCheckoutError.
     */
    fun resetGoToBottom(){
        viewModelScope.launch {
            _checkoutAddressActions.emit(
                CheckoutAddressUiAction(
                    goToBottom = false,
                ),
            )
        }
    }

    /**
     * The local checkoutType shadows the parameter and holds its value. The cart items are mapped
     * with toMapForAnalytics.
     */
    fun trackAddShippingInfo(
        checkout: Checkout,
        checkoutType: CheckoutType,
    ) {
        val value = checkout.totalAmount
        val shippingTier = checkout.freightAmount
        val checkoutType = checkoutType.value
        val items = checkout.cartItems.map { it.toMapForAnalytics() }
        eventTracker.onEvent(
            TrackingEvent.AddShippingInfo(
                value = value,
                shippingTier = shippingTier,
                checkoutType = checkoutType,
                items = items,
            ),
        )
    }

    /**
     * Only blankness and the first character are checked. For example, "3A" passes and returns -1,
     * while "A3" returns 2131952067.
     */
    fun validatePostcode(value: String): Int {
        return if (value.isBlank()) {
            2131952066
        } else if (!value[0].isDigit()) {
            2131952067
        } else {
            -1
        }
    }
}
