/*
 * Declares an Epoxy model with no attributes and no bind logic, whose holder binds no views at
 * all.
 */
package app.productdetails.epoxy

import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder

@EpoxyModelClass
abstract class PlaceholderEpoxyModel : EpoxyModelWithHolder<PlaceholderEpoxyModel.PlaceholderHolder>() {
    class PlaceholderHolder : KotlinEpoxyHolder()
}
