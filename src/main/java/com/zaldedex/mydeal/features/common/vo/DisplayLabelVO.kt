package com.zaldedex.mydeal.features.common.vo

import android.os.Parcelable
import com.zaldedex.module.domain.features.common.LabelType
import com.zaldedex.mydeal.R
import kotlinx.parcelize.Parcelize

/**
 * A label shown on a deal. Each kind stands for one LabelType; only Presale has a second line.
 */
sealed class DisplayLabelVO(val labelType: LabelType) : Parcelable {
    abstract val text: String

    // How a deal card draws the label: urgency and sale labels on red with white text, the others
    // on light grey; only the coupon label has an icon (0 = none).
    val isUrgent: Boolean
        get() = labelType in setOf(
            LabelType.SALE, LabelType.PRICE_DROP, LabelType.LIMITED_TIME_DEAL, LabelType.HURRY,
            LabelType.SELLING_FAST, LabelType.LIMITED_STOCK
        )
    val backgroundColorRes: Int get() = if (isUrgent) R.color.red_flag else R.color.bg_light_grey
    val textColorRes: Int get() = if (isUrgent) R.color.white else R.color.deal_label_text_color
    val iconRes: Int get() = if (labelType == LabelType.COUPON_OFFER) R.drawable.ic_icons_coupon else 0

    @Parcelize
    data class NewDisplayLabelVO(override val text: String) : DisplayLabelVO(LabelType.NEW)

    @Parcelize
    data class SaleDisplayLabelVO(override val text: String) : DisplayLabelVO(LabelType.SALE)

    @Parcelize
    data class PriceDropDisplayLabelVO(override val text: String) : DisplayLabelVO(LabelType.PRICE_DROP)

    @Parcelize
    data class LimitedTimeDisplayLabelVO(override val text: String) : DisplayLabelVO(LabelType.LIMITED_TIME_DEAL)

    @Parcelize
    data class PresaleDisplayLabelVO(override val text: String, val subText: String? = null) :
        DisplayLabelVO(LabelType.PRESALE)

    @Parcelize
    data class CouponDisplayLabelVO(override val text: String) : DisplayLabelVO(LabelType.COUPON_OFFER)

    @Parcelize
    data class ItemSoldDisplayLabelVO(override val text: String) : DisplayLabelVO(LabelType.ITEMS_SOLD)

    @Parcelize
    data class SellingFastDisplayLabelVO(override val text: String) : DisplayLabelVO(LabelType.SELLING_FAST)

    @Parcelize
    data class LimitedStockDisplayLabelVO(override val text: String) : DisplayLabelVO(LabelType.LIMITED_STOCK)

    @Parcelize
    data class HurryDisplayLabelVO(override val text: String) : DisplayLabelVO(LabelType.HURRY)

    @Parcelize
    data class UnknownDisplayLabelVO(override val text: String = "") : DisplayLabelVO(LabelType.UNKNOWN)
}
