/*
 * Shows a reference-id row whose layout switches between two states depending on whether a
 * subtitle is present, and wires an optional debounced click action. bind creates a new
 * CompositeDisposable, sets visibility and text style, and adds the click subscription to it.
 * unbind disposes that container, so the click handler lives only while the view is bound. bind
 * must run before unbind, since unbind reads the lateinit disposable.
 */
package app.productdetails.epoxy

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import io.reactivex.rxkotlin.addTo
import com.zaldedex.module.common.onDebouncedClick
import io.reactivex.disposables.CompositeDisposable

@EpoxyModelClass(layout = R.layout.epoxy_ah_auctions_info_item)
abstract class ReferenceInfoModel : EpoxyModelWithHolder<ReferenceInfoModel.ReferenceInfoHolder>() {
    @EpoxyAttribute
    lateinit var referenceId: String

    /**
     * Left out of Epoxy's change detection, so a model that differs only in subTitle is treated as
     * unchanged.
     */
    @EpoxyAttribute(hash = false)
    var subTitle: String? = null

    @EpoxyAttribute
    var clickAction: ((view: View) -> Unit)? = null

    private lateinit var disposable: CompositeDisposable

    override fun bind(holder: ReferenceInfoHolder) {
        super.bind(holder)
        // A fresh container is made on every bind because the previous one was disposed in unbind.
        disposable = CompositeDisposable()

        // Null and "" both count as having no subtitle.
        val hasSubTitle = !subTitle.isNullOrEmpty()

        holder.icon.visibility = if (hasSubTitle) VISIBLE else GONE
        holder.tvHeading.visibility = if (hasSubTitle) VISIBLE else GONE
        // The subtitle view always shows the formatted reference id, not the subTitle text;
        // subTitle only decides which state is shown.
        holder.subTitle.text = holder.context.getString(R.string.reference, referenceId)
        // Selects one of two text appearance styles to match the visibility state set on the icon,
        // heading and chevron.
        if (hasSubTitle) {
            holder.subTitle.setTextAppearance(R.style.TextRegular14BlackLeft)
        } else {
            holder.subTitle.setTextAppearance(
                R.style.TextRegular12GreyLeft
            )
        }
        holder.ivChevron.visibility = if (hasSubTitle) VISIBLE else GONE

        // With no clickAction no subscription is made, and unbind still disposes the empty
        // container.
        clickAction?.let {
            holder.container
                .onDebouncedClick(it)
                .addTo(disposable)
        }
    }

    override fun unbind(holder: ReferenceInfoHolder) {
        super.unbind(holder)
        disposable.dispose()
    }

    class ReferenceInfoHolder : KotlinEpoxyHolder() {
        val container by bind<ConstraintLayout>(R.id.container)
        val icon by bind<ImageView>(R.id.icon)
        val ivChevron by bind<ImageView>(R.id.ivChevron)
        val subTitle by bind<TextView>(R.id.subTitle)
        val tvHeading by bind<TextView>(R.id.tvHeading)
    }
}
