/*
 * Each call adds one model to the collector at once, so the order of calls inside buildModels is
 * the order of the rows. The functions are inline, so the block runs in the caller's body without
 * a lambda object. The model is added only after the block returns, so every attribute it needs
 * must be set inside the block. The model is added even when the block sets nothing.
 */
package checkout

import app.checkout.epoxy.OrderStatusDetailsItemBuilder
import app.checkout.epoxy.OrderStatusDetailsItemModel
import app.checkout.epoxy.OrderStatusEdrItemBuilder
import app.checkout.epoxy.OrderStatusEdrItemModel
import app.checkout.epoxy.OrderStatusHeaderItemBuilder
import app.checkout.epoxy.OrderStatusHeaderItemModel
import app.checkout.epoxy.OrderStatusMyDealForestItemBuilder
import app.checkout.epoxy.OrderStatusMyDealForestItemModel
import app.checkout.epoxy.OrderStatusRecommendedHeaderItemBuilder
import app.checkout.epoxy.OrderStatusRecommendedHeaderItemModel
import app.checkout.epoxy.OrderStatusShippingDetailsItemBuilder
import app.checkout.epoxy.OrderStatusShippingDetailsItemModel
import com.airbnb.epoxy.ModelCollector

/*
 * Builders the order status list uses inside its buildModels: each one makes a model, lets the
 * block set its attributes and adds it to the controller.
 */

inline fun ModelCollector.orderStatusHeaderItem(modelInitializer: OrderStatusHeaderItemBuilder.() -> Unit) {
    // The model class also implements the builder interface, which is how the block reaches it as
    // its receiver.
    add(OrderStatusHeaderItemModel().apply { modelInitializer() })
}

inline fun ModelCollector.orderStatusDetailsItem(modelInitializer: OrderStatusDetailsItemBuilder.() -> Unit) {
    add(OrderStatusDetailsItemModel().apply { modelInitializer() })
}

inline fun ModelCollector.orderStatusShippingDetailsItem(modelInitializer: OrderStatusShippingDetailsItemBuilder.() -> Unit) {
    add(OrderStatusShippingDetailsItemModel().apply { modelInitializer() })
}

inline fun ModelCollector.orderStatusEdrItem(modelInitializer: OrderStatusEdrItemBuilder.() -> Unit) {
    add(OrderStatusEdrItemModel().apply { modelInitializer() })
}

inline fun ModelCollector.orderStatusMyDealForestItem(modelInitializer: OrderStatusMyDealForestItemBuilder.() -> Unit) {
    add(OrderStatusMyDealForestItemModel().apply { modelInitializer() })
}

inline fun ModelCollector.orderStatusRecommendedHeaderItem(modelInitializer: OrderStatusRecommendedHeaderItemBuilder.() -> Unit) {
    add(OrderStatusRecommendedHeaderItemModel().apply { modelInitializer() })
}

/**
 * Unlike the others, this block's receiver is the model class itself, so the block sees its public
 * members such as onClick directly.
 */
inline fun ModelCollector.orderStatusVoucherItem(modelInitializer: OrderStatusVoucherItem.() -> Unit) {
    add(OrderStatusVoucherItem().apply { modelInitializer() })
}
