/*
 * Eight ModelCollector extensions, one for each payment row. Each creates its model, runs the
 * caller's block on it, and only then adds it, so every attribute is set before the collector
 * holds the model. The block's receiver is the builder interface, so each model must implement its
 * matching builder.
 */
package com.zaldedex.mydeal.features.payment_method.item

import com.airbnb.epoxy.ModelCollector

/*
 * Builders the payment method list uses inside its buildModels: each one makes a model, lets the
 * block set its attributes and adds it to the controller.
 */

inline fun ModelCollector.afterPayItem(modelInitializer: AfterPayItemBuilder.() -> Unit) {
    // inline, so the block's code is placed at the call site and no lambda object is created.
    add(AfterPayItemModel().apply { modelInitializer() })
}

inline fun ModelCollector.googlePayItem(modelInitializer: GooglePayItemBuilder.() -> Unit) {
    add(GooglePayItemModel().apply { modelInitializer() })
}

inline fun ModelCollector.paypalItem(modelInitializer: PaypalItemBuilder.() -> Unit) {
    add(PaypalItemModel().apply { modelInitializer() })
}

inline fun ModelCollector.paypalSavedCardItem(modelInitializer: SavedPaypalItemBuilder.() -> Unit) {
    // Builds the saved PayPal row, whose setters are those of SavedPaypalItemBuilder.
    add(SavedPaypalItemModel().apply { modelInitializer() })
}

inline fun ModelCollector.sectionBNPL(modelInitializer: SectionBNPLItemBuilder.() -> Unit) {
    // Adds a section model rather than a selectable option, built the same way as the rows.
    add(SectionBNPLItemModel().apply { modelInitializer() })
}

inline fun ModelCollector.savedCreditCardItem(modelInitializer: SavedCreditCardItemBuilder.() -> Unit) {
    add(SavedCreditCardItemModel().apply { modelInitializer() })
}

inline fun ModelCollector.creditCardItem(modelInitializer: CreditCardItemBuilder.() -> Unit) {
    add(CreditCardItemModel().apply { modelInitializer() })
}

inline fun ModelCollector.zipPayItem(modelInitializer: ZipPayItemBuilder.() -> Unit) {
    add(ZipPayItemModel().apply { modelInitializer() })
}
