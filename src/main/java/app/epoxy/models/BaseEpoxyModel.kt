/*
 * Abstract Epoxy model whose holder binds no child views; each bind runs the superclass bind
 * first, then unmasks the holder's root view.
 */
package app.epoxy.models

import analytics.ViewUnmasker
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder

/**
 * Reusable model.
 * It already unmasks the views.
 */
abstract class BaseEpoxyModel : EpoxyModelWithHolder<BaseEpoxyModel.Holder>() {

    override fun bind(holder: Holder) {
        super.bind(holder)

        ViewUnmasker.unmask(holder.view)
    }

    inner class Holder : KotlinEpoxyHolder()
}
