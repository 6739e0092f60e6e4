/*
 * Sends analytics events to the Bazaarvoice pixel SDK through its process-wide BVPixel singleton.
 * initialize is expected to run first, because track only fetches the existing instance and never
 * creates it. track turns each supported event subtype into the SDK's conversion or transaction
 * event. track logs any exception through Timber instead of throwing, and initialize does the same
 * when building the SDK fails.
 */
package analytics.bazaarvoice

import android.content.Context
import com.bazaarvoice.bvandroidsdk.BVConversionEvent
import com.bazaarvoice.bvandroidsdk.BVPixel
import com.bazaarvoice.bvandroidsdk.BVTransaction
import com.bazaarvoice.bvandroidsdk.BVTransactionEvent
import com.bazaarvoice.bvandroidsdk.BazaarEnvironment
import java.util.Locale
import timber.log.Timber

class BazaarvoicePixelTracker(
    private val context: Context,
    private val clientId: String,
    private val bazaarEnvironment: BazaarEnvironment,
) : PixelTracker {
    override fun initialize() {
        try {
            // This call only checks whether the singleton exists. If it does, nothing is rebuilt,
            // so calling initialize more than once is harmless.
            BVPixel.getInstance()
        } catch (e: IllegalStateException) {
            try {
                // The staging flag is true only for BazaarEnvironment.STAGING, and every other
                // environment gets false. The remaining false argument and the device's default
                // locale are always passed as fixed values.
                BVPixel.builder(
                    context,
                    clientId,
                    bazaarEnvironment == BazaarEnvironment.STAGING,
                    false,
                    Locale.getDefault()
                ).build()
            } catch (e: Exception) {
                Timber.e(e, "BVPixel initialize error")
            }
        }
    }

    override fun track(bvPixelEvent: BvPixelEvent) {
        try {
            // Only the two subtypes matched below are turned into SDK events.
            when (bvPixelEvent) {
                is BvConversionEvent -> {
                    val event = BVConversionEvent(
                        bvPixelEvent.eventName,
                        bvPixelEvent.value,
                        bvPixelEvent.label
                    ).apply {
                        // The map is handed over as it is, including any entries whose value is
                        // null.
                        additionalParams = bvPixelEvent.additionalParams
                    }
                    BVPixel.getInstance().track(event)
                }

                is TransactionEvent.OrderSuccessTransactionEvent -> {
                    val transaction = BVTransaction.Builder()
                        .setItems(bvPixelEvent.items)
                        .setOrderId(bvPixelEvent.orderId)
                        .setTotal(bvPixelEvent.total)
                        .setShipping(bvPixelEvent.shippingAmount)
                        .setCurrency(bvPixelEvent.currency)
                        .setState(bvPixelEvent.state)
                        .setCountry(bvPixelEvent.country)
                        .setOtherParams(
                            bvPixelEvent.additionalParams?.mapNotNull { entry ->
                                entry.value?.let { entry.key to it.toString() }
                            }?.toMap()
                        )
                        .build()
                    val event = BVTransactionEvent(transaction)
                    BVPixel.getInstance().track(event)
                }
            }
        } catch (e: Exception) {
            // A failure during mapping or tracking is logged and swallowed, so an analytics error
            // never reaches the caller.
            Timber.e(e, "BVPixel track error")
        }
    }

}
