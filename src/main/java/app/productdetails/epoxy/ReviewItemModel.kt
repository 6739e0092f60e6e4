/*
 * Epoxy model showing one review: name, date, text, star rating, an optional reviewer-status badge
 * and a read-more link. Every lateinit attribute must be set before bind runs, or reading it
 * throws. The read-more link's visibility is decided only after the text has been laid out.
 */
package app.productdetails.epoxy

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRatingBar
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.google.android.material.textview.MaterialTextView

abstract class ReviewItemModel : EpoxyModelWithHolder<ReviewItemModel.ReviewHolder>() {

    /**
     * The setter is exposed to Java as updateName, and the other renamed setters follow the same
     * pattern.
     */
    @EpoxyAttribute @set:JvmName("updateName") lateinit var name: String
    @EpoxyAttribute @set:JvmName("updateDate") lateinit var date: String
    @EpoxyAttribute open var isShowReviewerStatus = false
    @EpoxyAttribute @set:JvmName("updateContent") lateinit var content: String
    @EpoxyAttribute @set:JvmName("updateRating") var rating: Float = 0f
    @EpoxyAttribute lateinit var clickListener: View.OnClickListener

    override fun bind(holder: ReviewHolder) {
        super.bind(holder)

        holder.textReadMore.setOnClickListener(clickListener)

        holder.textName.text = name
        holder.textDate.text = date

        // One flag drives both the dot and the status text, so they always appear or disappear
        // together.
        holder.imageDot.visibility = if (isShowReviewerStatus) View.VISIBLE else View.GONE
        holder.textReviewerStatus.visibility = if (isShowReviewerStatus) View.VISIBLE else View.GONE

        holder.textContent.text = content

        holder.ratingBar.rating = rating

        // "Read more" is hidden when the laid-out text already shows the whole content
        fun updateReadMoreVisibility() {
            holder.textReadMore.visibility =
                if (holder.textContent.layout.text.toString() == content) {
                    // INVISIBLE rather than GONE keeps the link's space, so the row height stays
                    // the same either way.
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
        }
        // Posting defers the check until after layout, because textContent.layout is null before
        // the view has been laid out.
        holder.textReadMore.post { updateReadMoreVisibility() }
    }

    class ReviewHolder : KotlinEpoxyHolder() {
        val textName by bind<MaterialTextView>(R.id.text_name)
        val textDate by bind<MaterialTextView>(R.id.text_date)
        val textReviewerStatus by bind<MaterialTextView>(R.id.text_reviewer_status)
        val imageDot by bind<AppCompatImageView>(R.id.image_dot)
        val textContent by bind<MaterialTextView>(R.id.text_content)
        val textReadMore by bind<MaterialTextView>(R.id.text_read_more)
        val ratingBar by bind<AppCompatRatingBar>(R.id.rating_bar)
    }
}
