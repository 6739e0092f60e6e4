package spacing

import com.airbnb.epoxy.EpoxyController
import com.zaldedex.mydeal.account.myaccount.dialog.AccountSpacingItemModel

/** Adds a blank spacing row to the controller. */
inline fun EpoxyController.spacingItemModel(modelInitializer: AccountSpacingItemModel.() -> Unit) {
    AccountSpacingItemModel().apply(modelInitializer).addTo(this)
}
