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

    /** The listing's label chip: dark text on a light grey chip, no start icon (0). */
    open val textColorRes: Int get() = R.color.deal_label_text_color
    open val backgroundColorRes: Int get() = R.color.bg_light_grey
    open val iconRes: Int get() = 0
    /** Text shown after the chip (Presale's second line); null for the others. */
    open val secondaryText: String? get() = null
    /** The product page draws these chips from the semibold layout. */
    open val semiBold: Boolean get() = false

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
        DisplayLabelVO(LabelType.PRESALE) {
        override val secondaryText: String? get() = subText
    }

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
