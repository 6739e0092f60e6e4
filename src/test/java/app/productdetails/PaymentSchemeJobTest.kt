/*
 * Runs the product page's pay-later list under Robolectric against a local backend. The schemes
 * come from the deal details API and are mapped to the domain. They are then bound into the Epoxy
 * list model together with a unit price and quantity, and the visible rows are counted and tapped.
 * Each test starts a fresh server in setUp and stops it in tearDown, and the API client is built
 * only after the server has given its URL.
 */
package app.productdetails

import android.widget.FrameLayout
import com.airbnb.epoxy.EpoxyViewHolder
import com.google.android.flexbox.FlexboxLayout
import android.view.ViewParent
import app.api.DealApi
import app.productdetails.epoxy.BuyNowPayLaterListModel
import app.productdetails.mapper.toProductDetails
import com.zaldedex.module.domain.features.productdetails.model.BuyNowPayLater
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.productdetails.PaymentSchemeDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import server.BackendServer
import java.math.BigDecimal

/** The product page's pay-later list shows the schemes whose limits admit the total; a tap opens the scheme's info page. */
@RunWith(RobolectricTestRunner::class)
class PaymentSchemeJobTest {
    private lateinit var server: BackendServer
    private lateinit var api: DealApi

    @Before
    fun setUp() {
        server = BackendServer.start()
        // The Gson converter reads the JSON bodies, and the RxJava2 adapter is needed because the
        // API methods return RxJava types that are read with blockingGet.
        api = Retrofit.Builder()
            .baseUrl(server.url())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(DealApi::class.java)
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Binds the list model outside any RecyclerView. An anonymous subclass supplies the layout and
     * holder, and the view is inflated into a throwaway FrameLayout. It is then bound through an
     * EpoxyViewHolder, and the method returns the flex container whose children are the shown
     * schemes.
     */
    private fun bind(schemes: List<BuyNowPayLater>, unitPrice: String, quantity: Int, onClick: (BuyNowPayLater) -> Unit): FlexboxLayout {
        val model = object : BuyNowPayLaterListModel() {
            override fun getDefaultLayout() = R.layout.item_buy_now_pay_later_list
            override fun createNewHolder(parent: ViewParent) = BuyNowPayLaterHolder()
        }
        model.paymentSchemes = schemes
        model.unitPrice = BigDecimal(unitPrice)
        model.quantity = quantity
        model.onClickItem = onClick
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val view = model.buildView(parent)
        // No previous model and position 0 make this a first bind.
        EpoxyViewHolder(parent, view, false).bind(model, null, emptyList(), 0)
        return view.findViewById(R.id.container)
    }

    @Test
    fun schemesWithinLimitsOpenTheirInfoPage() {
        // Deal 1001 on the test server offers ZipPay and AfterPay in that order.
        val schemes = api.getDealDetailsById(1001, 1).blockingGet().data.toProductDetails().paymentSchemes!!
        assertEquals(listOf("ZipPay", "AfterPay"), schemes.map { it.provider })

        var tapped: BuyNowPayLater? = null
        // $30 is under AfterPay's $50 minimum: only ZipPay shows.
        val small = bind(schemes, "30", 1) { tapped = it }
        assertEquals(1, small.childCount)
        small.getChildAt(0).performClick()
        assertEquals("ZipPay", tapped!!.provider)
        // The tapped scheme's link URL reaches the dialog unchanged as its extra_url argument.
        val dialog = PaymentSchemeDialog.newInstance(tapped!!.navLink.url!!)
        assertEquals("payment-info/zippay", dialog.requireArguments().getString("extra_url"))

        // 2 x $600 = $1200 passes ZipPay's $1000 cap: only AfterPay shows.
        val large = bind(schemes, "600", 2) { tapped = it }
        assertEquals(1, large.childCount)
        large.getChildAt(0).performClick()
        assertEquals("AfterPay", tapped!!.provider)
    }
}
