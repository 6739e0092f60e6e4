/*
 * Declares a loading-placeholder row that only inflates its layout; it has no attributes and binds
 * nothing.
 */
package app.productdetails.epoxy

import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder

@EpoxyModelClass(layout = R.layout.epoxy_placeholder_loading)
abstract class PlaceholderModel : EpoxyModelWithHolder<PlaceholderModel.PlaceholderHolder>() {
    class PlaceholderHolder : KotlinEpoxyHolder()
}
