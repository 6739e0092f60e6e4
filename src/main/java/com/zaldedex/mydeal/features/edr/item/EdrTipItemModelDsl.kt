package com.zaldedex.mydeal.features.edr.item

import com.airbnb.epoxy.EpoxyController

/** Adds the rewards tip row to the controller. */
inline fun EpoxyController.edrTipItemModel(modelInitializer: EdrTipItemModel_.() -> Unit) {
    EdrTipItemModel_().apply(modelInitializer).addTo(this)
}
