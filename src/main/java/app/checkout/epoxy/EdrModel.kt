/*
 * Renders an earning-points row in a checkout list. bind fills one text view with the points count
 * and another with a description followed by an underlined, coloured link that can be tapped.
 * Epoxy sets both attributes before bind runs. A tap on the link calls onHyperlinkClicked, and a
 * null edrInfo shows zero points.
 */
package app.checkout.epoxy

import analytics.ViewUnmasker
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import art.shelli.customer.R
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.module.domain.features.common.EdrInfo

@EpoxyModelClass
abstract class EdrModel : EpoxyModelWithHolder<EdrModel.EdrHolder>() {

    /**
     * Nullable. When it is null, or its edrEarningPoint is null, bind formats 0 into the points
     * string.
     */
    @EpoxyAttribute
    @set:JvmName("setEdrInfo2")
    var edrInfo: EdrInfo? = null

    /**
     * The link's onClick reads this when the user taps the link. It is lateinit, so it must be
     * assigned before any tap, or reading it throws.
     */
    @EpoxyAttribute
    lateinit var onHyperlinkClicked: () -> Unit

    override fun bind(holder: EdrHolder) {
        super.bind(holder)
        ViewUnmasker.unmask(holder.view)
        holder.tvPoints.text =
            holder.context.getString(
                R.string.edr_points,
                edrInfo?.edrEarningPoint ?: 0
            )

        // Without LinkMovementMethod the ClickableSpan still draws, but taps on it never reach
        // onClick.
        holder.tvDescription.movementMethod =
            LinkMovementMethod.getInstance()
        // The builder is copied into an immutable SpannedString before it is assigned to the view.
        holder.tvDescription.text =
            SpannableStringBuilder().apply {
                append(holder.context.getString(R.string.edr_description))
                append(" ")

                val color =
                    ContextCompat.getColor(holder.context,
                        androidx.appcompat.R.color.secondary_text_default_material_light
                    )

                val colorSpan =
                    ForegroundColorSpan(color)

                // This and endEdrLinkPosition both take the length after the description and the
                // space. So the colour span and the clickable span cover exactly the link text.
                // For example, a 20-character description gives offset 21 for both.
                val startEdrLinkPosition = length

                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        onHyperlinkClicked()
                    }

                    // Underlining is forced on here, on top of the default link styling from
                    // super.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = true
                    }
                }

                val endEdrLinkPosition = length
                append(holder.context.getString(R.string.edr_hyperlink))
                setSpan(clickableSpan,
                    endEdrLinkPosition,
                    length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                setSpan(colorSpan,
                    startEdrLinkPosition,
                    length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }.let { SpannedString(it) }
    }

    class EdrHolder : KotlinEpoxyHolder() {
        val tvPoints: TextView by bind(R.id.tvPoints)
        val tvDescription: TextView by bind(R.id.tvDescription)
    }
}
