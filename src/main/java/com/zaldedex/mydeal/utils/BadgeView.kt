/*
 * Compound view that shows a seller's badge icon tinted by badge type, a description line and an
 * optional percentage score. The layout is inflated in init, and then the three child views are
 * looked up. setDetails hides everything, then shows what the given SellerRating supports, and it
 * treats a 0 result from getBadgeColor as an unknown badge.
 */
package com.zaldedex.mydeal.utils

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.zaldedex.module.domain.features.productdetails.model.SellerRating
import com.zaldedex.mydeal.R
import com.google.android.material.textview.MaterialTextView

class BadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    /**
     * This block must stay above the findViewById properties, because initializers run in
     * declaration order and the children only exist once the layout is inflated.
     */
    init {
        inflate(context, R.layout.item_badge_view, this)
    }

    private var badgeImage: ImageView = findViewById(R.id.ivBadge)
    private var descriptionText: MaterialTextView = findViewById(R.id.textBadgeDescription)
    private var rateText: MaterialTextView = findViewById(R.id.textBadgeRate)

    private fun resetViews() {
        rateText.text = ""
        rateText.visibility = View.GONE

        descriptionText.text = ""
        descriptionText.visibility = View.GONE
        badgeImage.visibility = View.GONE
    }

    @SuppressLint("SetTextI18n")
    fun setDetails(sellerRating: SellerRating) {
        resetViews()

        // A null badge type becomes empty, which getBadgeColor maps to 0, so the icon stays hidden
        // and the empty description is used.
        val badgeType = sellerRating.badgeType.orEmpty()
        val badgeColor = getBadgeColor(badgeType)

        if (badgeColor != 0) {
            with(badgeImage) {
                visibility = View.VISIBLE
                setColorFilter(badgeColor)
            }
        }

        val descriptionTextBody = if (badgeColor == 0) {
            descriptionText.context.getString(R.string.seller_rating_description_empty)
        } else {
            // The badge name is shown with one leading capital, for example GOLD becomes Gold.
            descriptionText.context.getString(
                R.string.seller_rating_description,
                badgeType.lowercase().replaceFirstChar { it.uppercase() }
            )
        }

        with(descriptionText) {
            visibility = View.VISIBLE
            text = descriptionTextBody
        }

        if (sellerRating.score != null) {
            rateText.text = "${sellerRating.score}%"
            rateText.visibility = View.VISIBLE
        } else {
            rateText.text = ""
            rateText.visibility = View.GONE
        }
    }

    fun setToolTipListener(listener: OnClickListener) {
        isClickable = true
        setOnClickListener(listener)
    }
}
