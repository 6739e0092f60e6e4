/*
 * Defines the pixel conversion events for adding a product to the cart and for buying it now. Each
 * subtype fixes the SDK event name and packs its product fields into additionalParams under the
 * keys the pixel receives. The tracker forwards these values unchanged.
 */
package analytics.bazaarvoice

/**
 * value and label are open so the data-class subtypes can override them as constructor properties.
 * That makes them part of equals, hashCode and copy.
 */
sealed class BvConversionEvent(
    override val eventName: String,
    open val value: String,
    open val label: String,
    override val additionalParams: Map<String, Any?>?
): BvPixelEvent {
    data class AddToCartConversionEvent(
        override val value: String,
        override val label: String,
        val productId: String,
        val itemVariant: String?,
        val brandName: String?,
        val sellerName: String?,
        val edrOfferId: String?,
        val shippingAmount: Double?,
        val origin: String,
    ): BvConversionEvent(
        eventName = "AddToCart",
        value = value,
        label = label,
        additionalParams = mapOf(
            "productID" to productId,
            "item_variant" to itemVariant,
            "brand_name" to brandName,
            "seller_name" to sellerName,
            "edrOfferID" to edrOfferId,
            "shippingAmount" to shippingAmount,
            "origin" to origin,
        )
    )

    data class BuyNowConversionEvent(
        override val value: String,
        override val label: String,
        val productId: String,
        val itemVariant: String?,
        val brandName: String?,
        val sellerName: String?,
        val edrOfferId: String?,
        val shippingAmount: Double?,
        val origin: String,
    ): BvConversionEvent(
        eventName = "BuyNow",
        value = value,
        label = label,
        additionalParams = mapOf(
            "productID" to productId,
            "item_variant" to itemVariant,
            "brand_name" to brandName,
            "seller_name" to sellerName,
            "edrOfferID" to edrOfferId,
            "shippingAmount" to shippingAmount,
            "origin" to origin
        )
    )
}
