/*
 * Abstract Epoxy model whose holder binds no views, shaped like ErrorStateModel.
 */
package app.productdetails.epoxy

import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder

abstract class SkeletonModel : EpoxyModelWithHolder<SkeletonModel.SkeletonHolder>() {

    class SkeletonHolder : KotlinEpoxyHolder()
}
