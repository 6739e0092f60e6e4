/*
 * Abstract Epoxy model for an error state whose holder binds no views.
 */
package app.productdetails.epoxy

import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder

abstract class ErrorStateModel : EpoxyModelWithHolder<ErrorStateModel.ErrorStateHolder>() {

    class ErrorStateHolder : KotlinEpoxyHolder()
}
