package cartui

import java.math.BigDecimal

/**
 * The free-delivery banner shows the cart's shipping discount; nothing to show when it is zero.
 */
class ShippingMetaUiModel(val shippingDiscount: BigDecimal) {
    val isVisible: Boolean get() = shippingDiscount > BigDecimal.ZERO
}
