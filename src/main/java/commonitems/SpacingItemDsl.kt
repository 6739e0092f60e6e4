package commonitems

import com.airbnb.epoxy.EpoxyController

/** Adds a blank spacing row to the controller. */
inline fun EpoxyController.spacingItem(modelInitializer: SpacingItem.() -> Unit) {
    SpacingItem().apply(modelInitializer).addTo(this)
}
