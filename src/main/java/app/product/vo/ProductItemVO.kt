/*
 * Derives a product card's display choices from its fields: roundel text and style, shipping
 * string, and price-label strings picked by the secondary price's type. It also builds analytics
 * parameters and currency text whose decimals depend on whether the price is whole.
 */
package app.product.vo

import androidx.annotation.StringRes
import com.zaldedex.mydeal.R
import app.ui.models.AddToCartData
import com.zaldedex.module.domain.features.common.EdrRoundelInfo
import com.zaldedex.module.domain.features.common.PriceType
import com.zaldedex.module.domain.features.common.PricingItem
import com.zaldedex.module.domain.features.common.ShippingLabelType
import com.zaldedex.mydeal.features.common.vo.DisplayLabelVO
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

/**
 * Used to display product items.
 */
data class ProductItemVO(
    val id: Int,
    val imageUrl: String,
    val title: String,
    val saveLabel: String?,
    val primaryPricingItem: PricingItem?,
    val secondaryPricingItem: PricingItem?,
    val avgRating: Float = 0f,
    val reviewCount: String? = "",
    val isSoldOut: Boolean = false,
    val shippingLabelType: ShippingLabelType? = ShippingLabelType.UNKNOWN,
    val saleLabelList: List<DisplayLabelVO>? = null,
    val canAddToWishList: Boolean = true,
    val shouldHideSaveTextLabel: Boolean = false,
    val isSavedToWishList: Boolean = false,
    val showLoadingOnWishListIcon: Boolean = false,
    val addToCartData: AddToCartData? = null,
    val edrRoundelInfo: EdrRoundelInfo?,
    val position: String?,
    val isVariant: Boolean? = false,
    val isPriceDrop: Boolean = false
) {

    /**
     * Prefers multiplier over bonus text; null when the info or both texts are null.
     */
    val edrRoundelLabel: String?
        get() = edrRoundelInfo?.multiplierPoint ?: edrRoundelInfo?.bonusPoint

    val edrRoundelStyleRes: Int
        get() {
            // Elvis binds before the comparison, so null counts as length 0: "2x" or null gets the
            // large style, and a five-character label gets the small one.
            return if (edrRoundelLabel?.length ?: 0 > 4) {
                R.style.SmallRoundelText
            } else {
                R.style.LargeRoundelText
            }
        }

    /**
     * Other types, including null, give 0, which is not a valid resource id and means no text.
     */
    val shippingLabelTextRes: Int
        @StringRes get() {
            return when (shippingLabelType) {
                ShippingLabelType.FREE_SHIPPING -> R.string.label_free_shipping
                ShippingLabelType.LIMITED_FREE_SHIPPING -> R.string.label_limited_free_shipping
                else -> 0
            }
        }

    /**
     * Set once in the constructor from the secondary item's type; copy() recomputes it, and
     * equals() ignores it.
     */
    val primaryPriceLabelRes: Int =
        when (secondaryPricingItem?.priceType) {
            PriceType.WAS_PRICE -> {
                R.string.label_was_price_with_price
            }
            PriceType.RRP -> {
                R.string.label_rrp_with_price
            }
            else -> {
                0
            }
        }

    /**
     * Bare label for the same secondary type; 0 when it is neither.
     */
    val secondaryPriceLabelRes: Int =
        when (secondaryPricingItem?.priceType) {
            PriceType.WAS_PRICE -> {
                R.string.label_was_price
            }
            PriceType.RRP -> {
                R.string.label_rrp
            }
            else -> {
                0
            }
        }

    /**
     * Id goes out as text; index stays an Int.
     */
    fun toAnalyticsParams(index: Int): Map<String, Any> {
        return mapOf(
            "item_id" to id.toString(),
            "item_name" to title,
            "index" to index
        )
    }

    /**
     * Any exception is caught and returned as null.
     */
    fun formatPrice(locale: Locale, price: BigDecimal): String? = runCatching {
        val formatter = NumberFormat.getCurrencyInstance(locale).apply {
            // Whole values (20.00 strips to scale -1) show no decimals, and others show exactly
            // two: with Locale.US, 19.5 gives $19.50 and 19.999 rounds to $20.00.
            maximumFractionDigits =
                if (price.stripTrailingZeros().scale() <= 0) {
                    0
                } else {
                    2
                }
            minimumFractionDigits =
                if (price.stripTrailingZeros().scale() <= 0) {
                    0
                } else {
                    2
                }
        }
        formatter.format(price)
    }.getOrNull()
}
