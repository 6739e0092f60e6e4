/*
 * Assembles Google Pay API request JSON and creates the PaymentsClient, taking card networks, auth
 * methods, gateway parameters and environment from PaymentConfig. Each request starts as a copy of
 * the apiVersion 2.0 base. buildPaymentDataRequest then adds the tokenized card method,
 * transaction info priced from cents, and merchant info, while buildIsReadyToPayRequest adds only
 * the untokenized card method. The shared JSON pieces are built once, in declaration order, when
 * the object initializes.
 */
package app.payment

import android.content.Context
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import java.math.BigDecimal
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object GooglePayHelper {
    private val baseRequest = JSONObject().apply {
        put("apiVersion", 2)
        put("apiVersionMinor", 0)
    }

    private val allowedCardNetworksJson = JSONArray(PaymentConfig.allowedCardNetworks)

    private val allowedAuthMethodsJson = JSONArray(PaymentConfig.allowedAuthMethods)

    /**
     * This must stay below the two arrays it reads. Object properties initialize in order, so an
     * earlier read would see null, and org.json put drops a key whose value is null.
     */
    private val paymentMethodsJson: JSONArray = JSONArray().put(buildTokenizedCardMethod())

    private val merchantInfo: JSONObject = JSONObject().apply {
        put("merchantName", "Example Shop")
        put("merchantId", "YOUR_MERCHANT_ID")
    }

    val centsDivisor: BigDecimal = BigDecimal(100)

    /**
     * Builds the base `CARD` payment method object (without tokenization).
     * Useful for readiness checks.
     */
    fun buildCardPaymentMethod(): JSONObject = JSONObject().apply {
        put("type", "CARD")
        put("parameters", JSONObject().apply {
            put("allowedAuthMethods", allowedAuthMethodsJson)
            put("allowedCardNetworks", allowedCardNetworksJson)
        })
    }

    private fun buildTokenizedCardMethod(): JSONObject {
        // buildCardPaymentMethod returns a fresh object on each call, so adding tokenization here
        // leaves the card method in the readiness request without it.
        return buildCardPaymentMethod().apply {
            put("tokenizationSpecification", buildGatewayTokenization())
        }
    }

    private fun buildGatewayTokenization(): JSONObject = JSONObject().apply {
        put("type", "PAYMENT_GATEWAY")
        put("parameters", JSONObject(PaymentConfig.gatewayParameters))
    }

    private fun buildTransactionInfo(price: String): JSONObject = JSONObject().apply {
        put("totalPrice", price)
        put("totalPriceStatus", "FINAL")
        put("countryCode", "AU")
        put("currencyCode", "AUD")
    }

    fun createPaymentsClient(context: Context): PaymentsClient {
        val walletOptions = Wallet.WalletOptions.Builder()
            .setEnvironment(PaymentConfig.environmentLevel)
            .build()
        return Wallet.getPaymentsClient(context, walletOptions)
    }

    fun buildPaymentDataRequest(priceCents: Long): JSONObject {
        // The base is rebuilt from its text so that the puts below leave the shared baseRequest
        // unchanged for later calls.
        val request = JSONObject(baseRequest.toString())
        request.put("allowedPaymentMethods", paymentMethodsJson)
        // For example, formatCents turns 1999 cents into "19.99" and 500 cents into "5.00".
        request.put("transactionInfo", buildTransactionInfo(priceCents.formatCents()))
        request.put("merchantInfo", merchantInfo)
        return request
    }

    fun buildIsReadyToPayRequest(): JSONObject? {
        return try {
            JSONObject(baseRequest.toString()).apply {
                put("allowedPaymentMethods", JSONArray().put(buildCardPaymentMethod()))
            }
        } catch (e: JSONException) {
            null
        }
    }
}
