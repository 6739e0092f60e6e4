/*
 * Supplies the Google Pay settings that GooglePayHelper reads. AppConfig.isSandbox, read once when
 * the object initializes, selects the test wallet environment and the sandbox gateway merchant id.
 */
package app.payment

import app.di.AppConfig
import com.google.android.gms.wallet.WalletConstants

object PaymentConfig {
    val environmentLevel: Int = if (AppConfig.isSandbox) {
        WalletConstants.ENVIRONMENT_TEST
    } else {
        WalletConstants.ENVIRONMENT_PRODUCTION
    }

    val allowedCardNetworks: List<String> = listOf("AMEX", "MASTERCARD", "VISA")

    val allowedAuthMethods: List<String> = listOf("PAN_ONLY", "CRYPTOGRAM_3DS")

    /**
     * GooglePayHelper turns this map into a JSONObject and uses it as the parameters of the
     * PAYMENT_GATEWAY tokenization.
     */
    val gatewayParameters: Map<String, String> = mapOf(
        "gateway" to "gr4vy",
        "gatewayMerchantId" to if (AppConfig.isSandbox) {
            "YOUR_SANDBOX_GATEWAY_MERCHANT_ID"
        } else {
            "YOUR_GATEWAY_MERCHANT_ID"
        }
    )
}
