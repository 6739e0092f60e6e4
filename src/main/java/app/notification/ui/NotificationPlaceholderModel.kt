/*
 * Epoxy model with an empty holder class that declares no view fields.
 */
package app.notification.ui

import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder

abstract class NotificationPlaceholderModel : EpoxyModelWithHolder<NotificationPlaceholderModel.PlaceholderViewHolder>() {

    inner class PlaceholderViewHolder : KotlinEpoxyHolder()
}
