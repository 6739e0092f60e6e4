package com.zaldedex.mydeal.features.payment_method

import app.api.CheckoutApi
import app.api.CouponApi
import app.cart.TrampolineSchedulers
import app.cart.mapper.toCheckout
import app.cart.stub
import app.checkout.state.CheckoutEvent
import app.confirmorder.mapper.toRemoveDiscount
import com.google.gson.JsonObject
import com.zaldedex.module.data.features.auth.AuthRepository
import com.zaldedex.module.domain.features.checkout.Checkout
import com.zaldedex.module.domain.features.checkout.CheckoutType
import com.zaldedex.module.domain.features.payment_method.PaymentMethod
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payment.PaymentMethod2
import payment.options.PaymentOption
import server.BackendServer
import server.StandInClient

/**
 * The payment method screen's view model lists the options of a checkout loaded from the
 * backend stand-in, asks a signed-out user to sign in, keeps the choice of a signed-in one, and
 * removes a coupon that blocks a method.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentMethodJobTest {
    private lateinit var server: BackendServer
    private lateinit var checkoutApi: CheckoutApi
    private lateinit var couponApi: CouponApi
    private lateinit var cartId: String
    private var signedIn = false
    /**
     * Collects each PaymentMethod passed to savePaymentMethod. It is empty while the user is
     * signed out.
     */
    private val saved = mutableListOf<PaymentMethod>()
    private lateinit var viewModel: PaymentMethodViewModel

    @Before
    fun setUp() {
        server = BackendServer.start()
        val client = StandInClient(server, 501)
        val cart = server.store.cartFor(client.session, null)
        cart.lines.add(JsonObject().apply { addProperty("dealId", 1001); addProperty("variantId", 11); addProperty("quantity", 2) })
        cartId = cart.id
        checkoutApi = client.retrofit.create(CheckoutApi::class.java)
        couponApi = client.retrofit.create(CouponApi::class.java)
        viewModel = PaymentMethodViewModel(
            stub("savePaymentMethod" to { a -> saved.add(a[0] as PaymentMethod); Completable.complete() }),
            stub<AuthRepository>("isLoggedIn" to { Single.just(signedIn) }),
            stub("getCheckoutDetails" to { a -> checkoutApi.getCheckout(a[0] as String, false, a[1] as Boolean, a[2] as Double, emptyMap()).map { it.toCheckout() } }),
            stub(), stub(),
            stub("removeDiscount" to { a -> couponApi.removeCoupon(a[1] as String, json("""{"CouponCode":"${a[0]}"}""")).map { it.result.toRemoveDiscount() } }),
            stub(), stub(), stub(),
            stub("onEvent" to { null }),
            stub(),
        )
        viewModel.schedulers = TrampolineSchedulers
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Wraps a JSON string as an application/json request body for the coupon endpoints.
     */
    private fun json(text: String) = text.toRequestBody("application/json".toMediaType())

    /**
     * Fetches the seeded cart's checkout straight from the API, blocking, with its Boolean and
     * Double set to false and 0.0.
     */
    private fun checkout(): Checkout = checkoutApi.getCheckout(cartId, false, false, 0.0, emptyMap()).blockingGet().toCheckout()

    @Test
    fun listsOptionsThenKeepsTheChoiceOfASignedInUser() {
        val events = viewModel.state.test()
        val checkout = checkout()
        viewModel.loadPaymentOptions(checkout, false)
        val options = (events.values().last() as CheckoutEvent.EnabledPaymentOptions).options
        // Main options must come in card-then-PayPal order. Other options are only checked to
        // include AfterPay and Zip, in any order, and others may be present.
        assertEquals(listOf(PaymentOption.CreditCardOption(), PaymentOption.PaypalOption), options.mainOptions)
        assertTrue(options.otherOptions.containsAll(listOf(PaymentOption.AfterPayOption, PaymentOption.ZipPayOption)))

        // While signed out, the submit ends in CheckoutStarted and nothing is saved.
        viewModel.submitPaymentOption(checkout, PaymentMethod2.Paypal(), CheckoutType.AddToCart())
        assertEquals(CheckoutEvent.CheckoutStarted, events.values().last())
        assertTrue(saved.isEmpty())

        signedIn = true
        // Once signed in, the same PaymentMethod2.Paypal is saved as the domain
        // PaymentMethod.Paypal.
        viewModel.submitPaymentOption(checkout, PaymentMethod2.Paypal(), CheckoutType.AddToCart())
        assertEquals(CheckoutEvent.PaymentMethodSaved(PaymentMethod.Paypal), events.values().last())
        assertEquals(listOf<PaymentMethod>(PaymentMethod.Paypal), saved)
    }

    @Test
    fun removesTheAppliedCoupon() {
        couponApi.applyCoupon(cartId, json("""{"CouponCode":"SAVE10"}""")).blockingGet()
        val withCoupon = checkout()
        assertEquals("SAVE10", withCoupon.appliedCoupon?.couponCode)
        viewModel.loadPaymentOptions(withCoupon, false)

        // The subscription starts after loadPaymentOptions, so it records only what is emitted
        // from here on. single() then requires exactly one CouponRemoved event.
        val events = viewModel.state.test()
        viewModel.removeCoupon("SAVE10", cartId, false, 0.0)
        val removed = events.values().filterIsInstance<CheckoutEvent.CouponRemoved>().single()
        assertNull(removed.checkout.appliedCoupon)
    }
}
