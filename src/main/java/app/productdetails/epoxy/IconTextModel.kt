/*
 * Shows an optional string resource as a label beside an icon whose visibility follows isVisible.
 */
package app.productdetails.epoxy

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.mydeal.R

@EpoxyModelClass(layout = R.layout.item_icon_text)
abstract class IconTextModel : EpoxyModelWithHolder<IconTextModel.IconTextHolder>() {

    @EpoxyAttribute
    var textResId: Int? = null

    @EpoxyAttribute
    var isVisible: Boolean = false

    override fun bind(holder: IconTextHolder) {
        super.bind(holder)
        // A null textResId leaves the label's current text as it is, whether that came from the
        // layout or from an earlier bind.
        textResId?.let { holder.textLabel.text = holder.textLabel.context.getString(it) }

        // INVISIBLE rather than GONE keeps the icon's space, so the label does not shift.
        holder.icon.visibility = if (!isVisible) View.INVISIBLE else View.VISIBLE
    }

    class IconTextHolder : KotlinEpoxyHolder() {
        val container: ConstraintLayout by bind(R.id.container)
        val textLabel: TextView by bind(R.id.text_label)
        val icon: ImageView by bind(R.id.icon)
    }
}
