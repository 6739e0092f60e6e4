package com.zaldedex.mydeal.features.confirm_order

import addresses.AddressesRepository
import android.content.Context
import app.api.CheckoutApi
import app.api.OrderApi
import app.api.PaymentApi
import app.rx.schedulers2.SchedulerProvider
import checkout.CheckoutRepository
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zaldedex.module.data.features.PreferencesRepository
import com.zaldedex.module.data.features.order.OrdersRepositoryImpl
import com.zaldedex.module.data.features.payment_method.PaymentRepositoryImpl
import com.zaldedex.module.network.features.payment_method.PaymentRemoteSourceImpl
import paymentmethod.PaymentMethodRepository
import com.zaldedex.module.domain.features.address.Address
import com.zaldedex.module.domain.features.address.AddressType
import com.zaldedex.module.domain.features.checkout.Checkout
import com.zaldedex.module.domain.features.order.FreightChangeDirection
import com.zaldedex.module.domain.features.payment_method.PaymentMethod
import com.zaldedex.module.domain.features.productdetails.model.PostalSuburbSuggestion
import com.zaldedex.module.local.PreferencesHelper
import com.zaldedex.module.network.features.checkout.CheckoutRemoteSourceImpl
import com.zaldedex.module.network.features.order.OrdersRemoteSourceImpl
import com.zaldedex.mydeal.R
import com.zaldedex.module.domain.core.Screen
import com.zaldedex.mydeal.features.shipping_address.ConfirmOrderAddressViewModel
import featureflags.FeatureAuthority
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.Dispatchers
import order.checkout.Order
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.BackendServer
import server.CheckoutArea
import server.StandInClient
import java.io.IOException
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

/**
 * A customer without an address is sent to the address step; once the address
 * screen's view model has saved one, confirming creates the order on the stand-in, and Zip leaves it
 * unpaid until the provider approves.
 */
@RunWith(RobolectricTestRunner::class)
class ConfirmOrderJobTest {
    private lateinit var server: BackendServer
    private lateinit var client: StandInClient
    /**
     * The ID of the cart seeded in setUp, shared by every test that fetches checkout details.
     */
    private lateinit var cartId: String

    private val trampoline = object : SchedulerProvider {
        override fun ui() = Schedulers.trampoline()
        override fun computation() = Schedulers.trampoline()
        override fun io() = Schedulers.trampoline()
    }

    /** The addresses as the device keeps them (Room is not in the build). */
    private class LocalAddresses : AddressesRepository {
        /**
         * Both subjects start with an empty Address, so subscribers get it immediately. That empty
         * address is what sends the first resolveNextScreen call to the address step.
         */
        val shipping: BehaviorSubject<Address> = BehaviorSubject.createDefault(Address())
        val billing: BehaviorSubject<Address> = BehaviorSubject.createDefault(Address())
        override fun getBillingAddress(): Flowable<Address> = billing.toFlowable(BackpressureStrategy.LATEST)
        override fun getShippingAddress(): Flowable<Address> = shipping.toFlowable(BackpressureStrategy.LATEST)
        /**
         * Each save pushes its value only when the returned Completable is subscribed.
         */
        override fun saveBillingAddress(address: Address) = Completable.fromAction { billing.onNext(address) }
        override fun saveShippingAddress(shippingAddress: Address) = Completable.fromAction { shipping.onNext(shippingAddress) }
        /**
         * The shipping address is saved first, then the billing address.
         */
        override fun saveAddresses(shipping: Address, billing: Address) = saveShippingAddress(shipping).andThen(saveBillingAddress(billing))
        override fun clearDOB(): Completable = Completable.complete()
        override suspend fun clearCachedAddresses() = Unit
        override fun searchPostalSuburbs(query: String): Single<List<PostalSuburbSuggestion>> = Single.just(emptyList())
        override suspend fun validatePostalSuburb(postcode: String, suburb: String): PostalSuburbSuggestion = throw UnsupportedOperationException()
    }

    /** The chosen payment method as the device keeps it. */
    private class LocalPaymentMethod : PaymentMethodRepository {
        /**
         * The method starts as None until select is subscribed with another one.
         */
        val method: BehaviorSubject<PaymentMethod> = BehaviorSubject.createDefault(PaymentMethod.None)
        override fun select(method: PaymentMethod) = Completable.fromAction { this.method.onNext(method) }
        override fun getPaymentMethod(): Flowable<PaymentMethod> = method.toFlowable(BackpressureStrategy.LATEST)
        override fun clear(): Completable = Completable.complete()
    }

    /** The order as the device keeps it. */
    private class LocalOrder : app.order.OrderRepository {
        /**
         * The subject has no initial value, so getOrder emits nothing until submitOrder or
         * saveOrder runs.
         */
        val order = BehaviorSubject.create<Order>()
        override fun getOrder(): Flowable<Order> = order.toFlowable(BackpressureStrategy.LATEST)
        override fun submitOrder(order: Order) = Completable.fromAction { this.order.onNext(order) }
        override fun clearOrder(): Completable = Completable.complete()
        override suspend fun saveOrder(order: Order) = this.order.onNext(order)
    }

    /** A dependency this job does not reach. */
    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        throw UnsupportedOperationException(method.name)
    } as T

    @Before
    fun setUp() {
        server = BackendServer.start()
        client = StandInClient(server, 502)
        val cart = server.store.cartFor(client.session, null)
        cart.lines.add(JsonObject().apply { addProperty("dealId", 1001); addProperty("variantId", 11); addProperty("quantity", 2) })
        cartId = cart.id
    }

    @After
    fun tearDown() {
        // paid is a static flag on CheckoutArea, and the Zip test turns it on, so it is cleared
        // here.
        CheckoutArea.paid = false
        // Undoes the computation scheduler handler installed by the suburb-search test.
        RxJavaPlugins.reset()
        server.stop()
    }

    @Test
    fun addressStepThenOrderIsPaidOnlyWhenTheProviderApproves() {
        val remote = CheckoutRemoteSourceImpl(client.create<CheckoutApi>())
        // Forwards both interface calls to the real remote source. The freight variant passes the
        // postcode mismatch and change direction along unchanged.
        val checkouts = object : CheckoutRepository {
            override fun getCheckoutDetails(cartId: String, isCreditApplied: Boolean, edrAppliedAmount: Double) =
                remote.getCheckoutDetails(cartId, isCreditApplied = isCreditApplied, edrAppliedAmount = edrAppliedAmount)
            override fun getFreightChangedCheckout(cartId: String, hasPostcodeMismatch: Boolean, freightChangeDirection: FreightChangeDirection?, isCreditApplied: Boolean, edrAppliedAmount: Double) =
                remote.getCheckoutDetails(cartId, hasPostcodeMismatch, freightChangeDirection, isCreditApplied, edrAppliedAmount)
        }
        // The local method store is combined with the real payment API; "device" is passed as the
        // second argument.
        val payments = PaymentRepositoryImpl(LocalPaymentMethod(), PaymentRemoteSourceImpl(client.create<PaymentApi>(), "device"))
        val context: Context = RuntimeEnvironment.getApplication()
        // Mode 0 is Context.MODE_PRIVATE.
        val preferences = PreferencesRepository(Dispatchers.IO, PreferencesHelper(context.getSharedPreferences("test", 0), Gson()))
        val addresses = LocalAddresses()
        val orders = OrdersRepositoryImpl(OrdersRemoteSourceImpl(client.create<OrderApi>()), LocalOrder(), preferences)
        // The arguments are positional. Only the context, checkouts, addresses, payments and
        // orders are real, plus FeatureAuthority over throwing proxies and the Unconfined
        // dispatcher.
        val viewModel = ConfirmOrderViewModel(
            context, checkouts, addresses, payments, unused(), unused(),
            orders,
            unused(), unused(), unused(), unused(), unused(), unused(), unused(),
            FeatureAuthority(unused(), unused()), Dispatchers.Unconfined,
        ).apply { schedulers = trampoline }
        val events = mutableListOf<ConfirmOrderEvent>()
        // Every emitted event is appended in arrival order, with a lock on the list around each
        // append.
        viewModel.state.subscribe { synchronized(events) { events += it } }

        val checkout: Checkout = checkouts.getCheckoutDetails(cartId, false, 0.0).blockingGet()
        viewModel.setCheckout(checkout, PaymentMethod.ZipPay)
        // 2 x 49.00 plus 9.95 freight
        assertEquals("$107.95", viewModel.uiStateFlow.value.total)

        // Both addresses are still empty here, so the next screen is the shipping address step
        // with default arguments.
        viewModel.resolveNextScreen(checkout)
        assertEquals(ConfirmOrderEvent.ProceedToShippingAddress(), events.last())

        // The address step shares the same LocalAddresses, so a save there reaches the confirm
        // view model through the subjects. saveShippingAsBilling copies the address into billing
        // as well, which the assertion on the billing line checks.
        val addressStep = ConfirmOrderAddressViewModel(addresses, unused(), unused(), unused(), unused(), unused(), unused(), unused(), unused())
            .apply { schedulers = trampoline }
        val address = Address(firstName = "Sam", lastName = "Lee", mobileNumber = "0400000002", addressLine1 = "5 Smith St",
            suburb = "Fitzroy", state = "VIC", postCode = "3065", type = AddressType.Shipping())
        addressStep.saveAddress(address, AddressType.Shipping(), saveShippingAsBilling = true)
        assertEquals("5 Smith St", viewModel.uiStateFlow.value.billingAddress.addressLine1)

        // With addresses present, resolving again creates exactly one order. The last event is a
        // Zip payment failure, because CheckoutArea.paid is still false, and the server cart keeps
        // its lines.
        viewModel.resolveNextScreen(checkout)
        val receipt = events.filterIsInstance<ConfirmOrderEvent.OrderCreated>().single().receipt
        assertTrue(receipt.isSuccessWithReceipt)
        val failed = events.last() as ConfirmOrderEvent.PaymentFailed
        assertEquals(PaymentMethod.ZipPay, failed.method)
        assertFalse(server.store.carts[cartId]!!.lines.isEmpty())

        // Once the provider counts as approved, paying with the receipt ID clears the cart both in
        // the event and on the server.
        CheckoutArea.paid = true
        viewModel.triggerPayZipPay(cartId, receipt.receiptID)
        assertEquals(ConfirmOrderEvent.CartCleared(receipt.receiptID, false), events.last())
        assertTrue(server.store.carts[cartId]!!.lines.isEmpty())
    }

    @Test
    fun anOrderNeedsAPaymentMethodUnlessNothingIsLeftToPay() {
        val remote = CheckoutRemoteSourceImpl(client.create<CheckoutApi>())
        // Uses the default arguments for credit and the EDR amount.
        val checkout = remote.getCheckoutDetails(cartId).blockingGet()
        val addresses = LocalAddresses()
        val address = Address(firstName = "Sam", lastName = "Lee", addressLine1 = "5 Smith St", suburb = "Fitzroy", state = "VIC", postCode = "3065")
        // blockingAwait makes both subjects hold the address before the view model subscribes.
        addresses.saveAddresses(address, address).blockingAwait()
        // Payments, orders and checkouts are unused proxies here, so this path has to decide
        // without touching them.
        val viewModel = ConfirmOrderViewModel(
            RuntimeEnvironment.getApplication(), unused(), addresses, unused(), unused(), unused(), unused(), unused(), unused(),
            unused(), unused(), unused(), unused(), unused(), FeatureAuthority(unused(), unused()), Dispatchers.Unconfined,
        ).apply { schedulers = trampoline }
        val events = mutableListOf<ConfirmOrderEvent>()
        viewModel.state.subscribe { events += it }

        viewModel.setCheckout(checkout, PaymentMethod.None)
        viewModel.resolveNextScreen(checkout)
        // Exactly one event is expected. With addresses set but no payment method, the flow skips
        // the confirmation and jumps to payment details.
        assertEquals(listOf(ConfirmOrderEvent.ProceedToShippingAddress(showConfirmation = false, jumpTo = Screen.PaymentDetails)), events)
    }

    @Test
    fun addressStepChecksPoBoxesAndAnAdultDateOfBirth() {
        // The checkout is changed so that PO boxes are ineligible for every item, with "No PO
        // boxes" as the message.
        val checkout = CheckoutRemoteSourceImpl(client.create<CheckoutApi>()).getCheckoutDetails(cartId).blockingGet()
            .let { it.copy(poBoxInfo = it.poBoxInfo.copy(isEligible = false, isAllInEligible = true, errorMessage = "No PO boxes")) }
        val addressStep = ConfirmOrderAddressViewModel(LocalAddresses(), unused(), unused(), unused(), unused(), unused(), unused(), unused(), unused())
        // The PO box error appears for the shipping address only; the same text as a billing
        // address clears it.
        addressStep.updateCheckoutAddress(checkout, AddressType.Shipping(), "PO Box 12")
        assertEquals("No PO boxes", addressStep.uiState.value.poBoxError?.poBoxErrorTitle)
        addressStep.updateCheckoutAddress(checkout, AddressType.Billing(), "PO Box 12")
        assertEquals(null, addressStep.uiState.value.poBoxError)

        // validateDob returns -1 for an accepted date, and an error string resource ID for a date
        // that is too recent or malformed.
        assertEquals(-1, addressStep.validateDob("01041990"))
        assertEquals(R.string.address_error_dob_too_young, addressStep.validateDob("01012020"))
        assertEquals(R.string.address_error_dob_invalid, addressStep.validateDob("31/02"))
    }

    @Test
    fun aFailedSuburbSearchLeavesLaterSearchesWorking() {
        // Installing a TestScheduler as the computation scheduler means timed work there fires
        // only when the test advances this clock.
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        // Delegates everything to LocalAddresses except the suburb search, which fails with an
        // IOException for "fitz".
        val addresses = object : AddressesRepository by LocalAddresses() {
            override fun searchPostalSuburbs(query: String): Single<List<PostalSuburbSuggestion>> =
                if (query == "fitz") Single.error(IOException("offline")) else Single.just(listOf(PostalSuburbSuggestion(suburb = "Fitzroy")))
        }
        val addressStep = ConfirmOrderAddressViewModel(addresses, unused(), unused(), unused(), unused(), unused(), unused(), unused(), unused())
            .apply { schedulers = trampoline }
        // The query listener is started before any query is typed, so both queries flow through
        // it.
        addressStep.initPostalSuburbSubjectListener()
        addressStep.onAddressQueryChanged("fitz")
        // Advancing a second lets the pending "fitz" search run and fail.
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        addressStep.onAddressQueryChanged("fitzroy")
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        // The Fitzroy suggestion from the second query shows that the query stream kept working
        // after the failed search.
        assertEquals(listOf("Fitzroy"), addressStep.uiState.value.suggestionSuburbList.map { it.suburb })
    }
}
