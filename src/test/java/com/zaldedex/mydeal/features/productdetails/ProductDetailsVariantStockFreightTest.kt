package com.zaldedex.mydeal.features.productdetails

import android.app.Application
import android.content.Context
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import app.api.DealApi
import app.api.ReviewsApi
import app.analytics.dispatch.AnalyticsListener
import app.analytics3.AnalyticsTracker
import app.cart.model.CartService
import app.cart.model.DealCartService
import app.result.OtherError
import app.result.Result2
import app.rx.schedulers2.SchedulerProvider
import app.wishlist.domain.DealIdWishlist
import app.wishlist.domain.WishlistRepository
import auth.AuthLocalSourceBridge
import checkout.CheckoutRepository
import com.airbnb.epoxy.EpoxyViewHolder
import com.google.gson.Gson
import com.zaldedex.module.data.features.PreferencesRepository
import com.zaldedex.module.data.features.auth.AuthRepository
import com.zaldedex.module.data.features.deal.DealRepositoryImpl
import com.zaldedex.module.data.features.product.ProductRepositoryImpl
import com.zaldedex.module.domain.features.productdetails.model.PostalSuburbSuggestion
import com.zaldedex.module.domain.usecase.GetDealDetailsUseCase
import com.zaldedex.module.local.PreferencesHelper
import com.zaldedex.module.local.features.product.ProductLocalSource
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.productdetails.item.ShippingOfferItem
import com.zaldedex.mydeal.features.productdetails.item.ShippingOfferItemModel
import com.zaldedex.module.network.features.productdetails.ProductRemoteSourceImpl
import featureflags.FeatureAuthority
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import localconfig.LocalConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import remoteconfig.RemoteConfigRepository
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import reviews.repository.ProductReviewRepository
import salesforce.SalesForceRepository
import server.BackendServer
import session.AccessToken

/** Through the view model against the stand-in: pick a variant, see its stock, see the freight for a postcode. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductDetailsVariantStockFreightTest {
    private lateinit var server: BackendServer
    private lateinit var vm: ProductDetailsViewModel
    /**
     * Every proxy returns this from getToken. It starts as a signed-in token, and the no-session
     * test sets it to null.
     */
    private var token: AccessToken? = AccessToken(token = "t", loginType = "auth0")

    @Before
    fun setUp() {
        server = BackendServer.start()
        val api = Retrofit.Builder()
            .baseUrl(server.url())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(DealApi::class.java)
        val prefs = PreferencesHelper(
            RuntimeEnvironment.getApplication().getSharedPreferences("pdp", Context.MODE_PRIVATE), Gson())
        val remote = ProductRemoteSourceImpl(api, fake<ReviewsApi>(), Dispatchers.IO)
        // The repositories run on Dispatchers.IO threads, so their results reach the view model
        // asynchronously.
        val products = ProductRepositoryImpl(remote, ProductLocalSource(prefs, Dispatchers.IO), Dispatchers.IO)
        val deals = DealRepositoryImpl(remote, PreferencesRepository(Dispatchers.IO, prefs), Dispatchers.IO)
        vm = ProductDetailsViewModel(
            products, deals, GetDealDetailsUseCase(deals), fake<DealCartService>(), fake<CheckoutRepository>(),
            fake<SalesForceRepository>(), fake<AuthRepository>(), fake<AuthLocalSourceBridge>(), fake<WishlistRepository>(),
            fake<CartService>(), fake<ProductReviewRepository>(), PreferencesRepository(Dispatchers.IO, prefs),
            fake<AnalyticsListener>(), fake<AnalyticsTracker>(),
            FeatureAuthority(fake<LocalConfig>(), fake<RemoteConfigRepository>()), "pdp", Dispatchers.Unconfined,
        )
        vm.schedulers = object : SchedulerProvider {
            override fun ui() = Schedulers.trampoline()
            override fun computation() = Schedulers.trampoline()
            override fun io() = Schedulers.trampoline()
        }
        // If the details do not appear within await's five seconds, setUp fails and so does every
        // test.
        vm.loadProductDetails(1001, null, 1, null, null, null)
        await { vm.detailsStateFlow.value.productDetails != null }
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun variantChoiceSetsStockAndPrice() {
        val colours = vm.variantOptions.value!!.single()
        assertEquals(listOf("Black", "Red"), colours.first.options.map { it.name })

        vm.onVariantOptionSelected(colours.first, colours.first.options.first { it.name == "Black" })
        assertEquals(11, vm.selectedVariant!!.id)
        // An in-stock variant gives the pair 25 and true, while the sold-out one below gives 0 and
        // false.
        assertEquals(25 to true, vm.quantityLiveData.value)
        ShadowLooper.idleMainLooper() // the price is posted
        // compareTo is used so the check ignores BigDecimal scale, for example 49 against 49.00.
        assertEquals(0, BigDecimal("49").compareTo(vm.dealPrice.value!!.salePrice!!.price))

        vm.onVariantOptionSelected(colours.first, colours.first.options.first { it.name == "Red" })
        assertEquals(12, vm.selectedVariant!!.id)
        assertFalse(vm.selectedVariant!!.inStock)
        assertEquals(0 to false, vm.quantityLiveData.value) // no quantity selector for the sold-out variant
    }

    @Test
    fun freightFollowsPostcodeAndQuantity() {
        val colours = vm.variantOptions.value!!.single()
        vm.onVariantOptionSelected(colours.first, colours.first.options.first { it.name == "Black" })
        // Worked number: the expected 29.85 below equals 3 × 9.95 for this quantity of three.
        vm.setQuantity(3)
        vm.calculateFreight(suburb("Melbourne, VIC 3000"), false)
        await { vm.shippingState.value.freight != null }
        assertTrue(vm.shippingState.value.freight!!.isSuccess)
        assertEquals(0, BigDecimal("29.85").compareTo(vm.shippingState.value.freight!!.amount))

        // The dry zone (NT, 08..) is not delivered to: the estimate fails and the page asks for another postcode.
        vm.calculateFreight(suburb("Alice Springs, NT 0870"), false)
        await { vm.shippingState.value.freight?.isSuccess == false }
        // This passes only when errorType is DryZone. takeIf turns that value into null and leaves
        // any other value, including null, as it is.
        assertNull(vm.shippingState.value.freight!!.errorType.takeIf { it != "DryZone" })
    }

    // A free-shipping offer from a seller without a name shows its description (it crashed the page's bind).
    @Test
    fun freeShippingOfferWithoutSellerNameBinds() {
        val app = RuntimeEnvironment.getApplication()
        // The item has a sale price of zero against an original price of 50 and no shipping text.
        val model = ShippingOfferItemModel().price(BigDecimal.ZERO).originalPrice(BigDecimal("50")).shippingText(null)
        val parent = FrameLayout(app)
        // EpoxyViewHolder binds the model to a view built from it, without any RecyclerView.
        val view = EpoxyViewHolder(parent, model.buildView(parent), false).apply { bind(model, null, emptyList(), 0) }
        val holder = view.holder as ShippingOfferItem.ShippingOfferHolder
        assertEquals(app.getString(R.string.product_delivery_option_offered_free_shipping_description), holder.textDescription.text.toString())
    }

    @Test
    fun freightWithoutASessionStopsTheSpinner() {
        token = null
        vm.calculateFreight(suburb("Melbourne, VIC 3000"), false)
        // The test passes once isCalculatingFreight is false within five seconds. No freight value
        // is checked.
        await { !vm.shippingState.value.isCalculatingFreight }
    }

    private fun suburb(label: String) = PostalSuburbSuggestion(id = label, label = label)

    /**
     * Checks the condition every 10 ms for up to 5000 ms, idling the main Looper each time so
     * posted updates are delivered. It then asserts the condition once more, so a timeout fails
     * with the final state.
     */
    private fun await(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    /** Interfaces the page touches but these rules don't rest on: empty answers, a signed-in token, no wishlist. */
    private inline fun <reified T> fake(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
            when {
                // equals and hashCode use the proxy's identity, so a proxy is equal only to
                // itself.
                method.name == "equals" -> proxy === args?.get(0)
                method.name == "hashCode" -> System.identityHashCode(proxy)
                method.name == "liveUserSession" -> MutableLiveData<Any>()
                method.name == "observeWishlistIds" -> Single.just(DealIdWishlist())
                // getToken reads the field when called, so setting token later changes what the
                // view model sees.
                method.name == "getToken" -> token
                // Any method whose name starts with getProductReview returns an error result
                // rather than null.
                method.name.startsWith("getProductReview") -> Result2.Error(OtherError(IllegalStateException("no reviews here")))
                // Methods returning primitive boolean get false, because a proxy that returns null
                // for a primitive return type throws.
                method.returnType == java.lang.Boolean.TYPE -> false
                else -> null
            }
        } as T
}
