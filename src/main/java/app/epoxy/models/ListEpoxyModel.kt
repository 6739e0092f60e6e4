/*
 * Abstract Epoxy model with an empty holder; each bind runs the superclass bind first and then
 * unmasks the holder's root view.
 */
package app.epoxy.models

import analytics.ViewUnmasker
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder

/**
 * Reusable model.
 * It already unmasks the views.
 */
abstract class ListEpoxyModel : EpoxyModelWithHolder<ListEpoxyModel.ListHolder>() {

    override fun bind(holder: ListHolder) {
        super.bind(holder)

        ViewUnmasker.unmask(holder.view)
    }

    inner class ListHolder : KotlinEpoxyHolder()
}
