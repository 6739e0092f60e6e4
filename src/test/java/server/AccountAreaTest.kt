package server

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zaldedex.module.domain.features.productdetails.model.PostalSuburb
import com.zaldedex.module.network.base.response.MyDealResponse
import com.zaldedex.module.network.features.addressbook.models.response.AddressDetailsDTO
import com.zaldedex.module.network.features.addressbook.models.response.SaveAddressBookDTO
import com.zaldedex.module.network.features.mypurchases.models.MyPurchasesDTO
import com.zaldedex.module.network.features.tracking.model.AftershipTrackResponseDTO
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** The account endpoints answer in the shapes of the app's own response classes. */
class AccountAreaTest {
    private lateinit var server: BackendServer
    private lateinit var bearer: String
    private val http = OkHttpClient()
    private val gson = Gson()

    @Before
    fun setUp() {
        server = BackendServer.start()
        val token = call("POST", "oauth/token", """{"grant_type":"password","username":"jane@example.com","password":"secret123"}""")
        bearer = gson.fromJson(token, Map::class.java)["access_token"] as String
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun purchasesPageAndTrackOrder() {
        val purchases = gson.fromJson(call("GET", "api/customer/getpurchases?pageNumber=1"), MyPurchasesDTO::class.java).result
        val order = purchases.receipts!!.first().sellerGroups!!.first().orders!!.first()
        assertFalse(purchases.canViewMore)
        assertEquals("Cast Iron Frying Pan 28cm", order.productInfo?.dealTitle)

        val type = object : TypeToken<MyDealResponse<AftershipTrackResponseDTO>>() {}.type
        val tracking: MyDealResponse<AftershipTrackResponseDTO> = gson.fromJson(call("GET", "api/track/order/${order.orderID}"), type)
        assertEquals(listOf("Delivered", "Dispatched"), tracking.data.checkpoints!!.map { it.message })
    }

    @Test
    fun addressBookSaveThenReadAndSuburbLookup() {
        val body = """{"firstName":"Jane","lastName":"Citizen","mobileNumber":"0400000001","companyName":"",
            "address":"9 Queen St","address2":"","suburb":"Brisbane","state":"QLD","postcode":"4000","isBillingAndShippingSameAddress":false}"""
        assertTrue(gson.fromJson(call("POST", "api/customer/shipping-address", body), SaveAddressBookDTO::class.java).result.isSuccess)
        val bad = body.replace("\"4000\"", "\"40\"")
        assertFalse(gson.fromJson(call("POST", "api/customer/shipping-address", bad), SaveAddressBookDTO::class.java).result.isSuccess)

        val details = gson.fromJson(call("GET", "api/customer/address-details"), AddressDetailsDTO::class.java).result
        assertEquals("9 Queen St", details.shippingAddress)
        assertEquals("1 Collins St", details.billingAddress)
        assertEquals(false, details.hasSameBillingAddress)

        val type = object : TypeToken<MyDealResponse<PostalSuburb>>() {}.type
        val suburbs: MyDealResponse<PostalSuburb> = gson.fromJson(call("GET", "api/search/postalsuburb-suggestions?q=bris"), type)
        assertEquals("4000", suburbs.data.suggestions!!.single().postCode)
    }

    private fun call(method: String, path: String, json: String? = null): String {
        val request = Request.Builder()
            .url(server.url() + path)
            .header("Authorization", "Bearer " + (if (::bearer.isInitialized) bearer else ""))
            .method(method, json?.toRequestBody("application/json".toMediaType()))
            .build()
        return http.newCall(request).execute().use { it.body!!.string() }
    }
}
