/*
 * Shows an error message in a text view that is also the click target; bind copies the model's
 * message and listener onto that single view.
 */
package app.productdetails.epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.google.android.material.textview.MaterialTextView

@EpoxyModelClass(layout = R.layout.epoxy_error_message_item)
abstract class ErrorMessageModel : EpoxyModelWithHolder<ErrorMessageModel.ErrorMessageHolder>() {
    @EpoxyAttribute
    @set:JvmName("updateMessage")
    lateinit var message: String

    /**
     * hash = false keeps the listener out of Epoxy's change detection, so a new listener instance
     * alone does not count as a model change.
     */
    @EpoxyAttribute(hash = false)
    var clickListener: View.OnClickListener? = null

    override fun bind(holder: ErrorMessageHolder) {
        super.bind(holder)
        holder.textError.text = message
        // A null listener replaces any listener left from an earlier bind of the recycled view.
        holder.textError.setOnClickListener(clickListener)
    }

    class ErrorMessageHolder : KotlinEpoxyHolder() {
        val textError by bind<MaterialTextView>(R.id.textError)
    }
}
