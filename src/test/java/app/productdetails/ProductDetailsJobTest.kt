/*
 * Exercises the deal API against a local backend, together with the mappers that turn its
 * responses into domain and view objects, and the analytics map of a product business object. Each
 * test gets a fresh server started in setUp and stopped in tearDown, with Retrofit built against
 * that server's URL. Most calls return RxJava types read with blockingGet. The freight call is
 * made inside runBlocking, and its result is read directly.
 */
package app.productdetails

import app.api.DealApi
import app.mapper.toDealPriceStock
import app.productdetails.mapper.toProductDetails
import app.productdetails.vo.toVariantVO
import com.zaldedex.module.domain.features.category.models.SfmcTrackingInfo
import com.zaldedex.module.domain.features.common.AvailabilityStatus
import com.zaldedex.module.domain.features.productdetails.model.CalculateFreight
import com.zaldedex.module.domain.features.productdetails.model.Link
import com.zaldedex.module.domain.features.productdetails.model.LinkType
import com.zaldedex.module.domain.features.productdetails.model.ProductSection
import com.zaldedex.module.domain.features.productdetails.model.SellerInfo
import com.zaldedex.module.network.features.productdetails.model.NotifyMeRequestDTO
import com.zaldedex.mydeal.domain.usecase.features.productdetails.model.BrandInfoBO
import com.zaldedex.mydeal.domain.usecase.features.productdetails.model.ProductDetailsBO
import com.zaldedex.mydeal.domain.usecase.features.productdetails.model.ProductDetailsPriceBO
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import server.BackendServer

/** The product page's details, variants and stock, and a shipping estimate for a postcode. */
class ProductDetailsJobTest {
    private lateinit var server: BackendServer
    private lateinit var api: DealApi

    @Before
    fun setUp() {
        server = BackendServer.start()
        api = Retrofit.Builder()
            .baseUrl(server.url())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(DealApi::class.java)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun detailsVariantsAndStock() {
        val details = api.getDealDetailsById(1001, 1).blockingGet().data.toProductDetails()
        assertEquals("Cast Iron Frying Pan 28cm", details.title)
        // Fetching the same deal by its URL slug must map to an equal ProductDetails, so the two
        // endpoints have to agree field by field.
        assertEquals(details, api.getDealDetailsByUrl("cast-iron-frying-pan-28cm").blockingGet().data.toProductDetails())

        // Variant "12" is requested as a string, and the four trailing nulls leave the remaining
        // parameters unset.
        val stock = api.getDealPriceStockForVariant(1001, "12", null, null, null, null).blockingGet().data.toDealPriceStock()
        assertEquals(AvailabilityStatus.AVAILABLE, stock.availabilityStatus)
        val variants = stock.variants.map { it.toVariantVO() }
        // Two variants come back, the first in stock and the second not, and the requested id 12
        // is the one marked selected.
        assertEquals(listOf(true, false), variants.map { it.inStock })
        assertTrue(variants.single { it.id == 12 }.isSelected)
    }

    @Test
    fun freightForAPostcode() = runBlocking {
        val freight = api.calculateFreight(CalculateFreight(1001, "Melbourne, VIC 3000", 3, 11)).data
        assertTrue(freight.isSuccess)
        // compareTo is used rather than equals, so a BigDecimal of a different scale such as
        // 29.850 still matches.
        assertEquals(0, freight.amount.compareTo(java.math.BigDecimal("29.85")))
        // The Alice Springs postcode gets an unsuccessful quote.
        assertFalse(api.calculateFreight(CalculateFreight(1001, "Alice Springs, NT 0870", 1, 11)).data.isSuccess)
    }

    // Notify me takes the email for a sold-out item.
    @Test
    fun notifyMeSubscribesTheEmail() {
        // Only the subscribed flag of the response is checked.
        val result = api.notifyMeForDeal(NotifyMeRequestDTO("jane@example.com", 1001)).blockingGet().data
        assertTrue(result.notificationSubscribed)
    }

    // The analytics item of a product names its brand, not the brand page's address.
    @Test
    fun analyticsItemNamesTheBrand() {
        // One empty link and one empty section fill every link and section slot below; only the
        // id, title and brand matter to this test.
        val link = Link(LinkType.NONE, 0, null, null)
        val section = ProductSection("", false, null, null, null)
        // The arguments are positional, so any change to the ProductDetailsBO constructor shifts
        // all of them.
        val details = ProductDetailsBO(null, 1001, "", "Cast Iron Frying Pan 28cm", null, "", SellerInfo(), null, null,
            BrandInfoBO("Chasseur", "/brand/chasseur", null), 5, "flat", java.math.BigDecimal.ZERO, null, false, false,
            false, 0.0, 0, link, link, link, emptyList(), ProductDetailsBO.ProductLabelsBO(true, false), emptyList(),
            ProductDetailsPriceBO(null, null, null, null, null, 0), false, false, null, emptyList(), emptyList(), null,
            section, section, emptyList(), null, SfmcTrackingInfo(null, null, null, null), null, null, null, false, null, null)
        // Both the no-argument toMap and the three-argument overload must give the brand name, not
        // its path "/brand/chasseur".
        assertEquals("Chasseur", details.toMap()["item_brand"])
        assertEquals("Chasseur", details.toMap("", 1, 10.0)["item_brand"])
    }
}
