package productitems

import app.productdetails.epoxy.ProductOptionItemBuilder
import app.productdetails.epoxy.ProductOptionItemModel
import com.airbnb.epoxy.EpoxyController

/** Adds one option row (radio button, option text and price) to the controller. */
inline fun EpoxyController.productOptionItem(modelInitializer: ProductOptionItemBuilder.() -> Unit) {
    ProductOptionItemModel().apply(modelInitializer).addTo(this)
}
