/*
 * Maps domain product-detail models to view objects. Each display label becomes the DisplayLabelVO
 * subtype that matches its label type. A Variant is copied field by field into a VariantVO, and
 * its labels are converted the same way.
 */
package app.productdetails.vo

import com.zaldedex.module.domain.features.common.DisplayLabel
import com.zaldedex.module.domain.features.common.LabelType
import com.zaldedex.module.domain.features.productdetails.model.Variant
import com.zaldedex.mydeal.features.common.vo.DisplayLabelVO
import com.zaldedex.mydeal.features.productdetails.vo.VariantVO

/**
 * The output keeps the input's order and length, one VO per label; any label type not listed
 * becomes an UnknownDisplayLabelVO that carries no text.
 */
fun toDisplayLabelVOs(labels: List<DisplayLabel>): List<DisplayLabelVO> = labels.map { item ->
    when (item.labelType) {
        LabelType.NEW -> DisplayLabelVO.NewDisplayLabelVO(item.labelText)
        LabelType.SALE -> DisplayLabelVO.SaleDisplayLabelVO(item.labelText)
        LabelType.PRICE_DROP -> DisplayLabelVO.PriceDropDisplayLabelVO(item.labelText)
        LabelType.LIMITED_TIME_DEAL -> DisplayLabelVO.LimitedTimeDisplayLabelVO(item.labelText)
        // Presale is the only type that also passes the secondary label text.
        LabelType.PRESALE -> DisplayLabelVO.PresaleDisplayLabelVO(
            item.labelText,
            item.secondaryLabelText
        )
        LabelType.COUPON_OFFER -> DisplayLabelVO.CouponDisplayLabelVO(item.labelText)
        LabelType.ITEMS_SOLD -> DisplayLabelVO.ItemSoldDisplayLabelVO(item.labelText)
        LabelType.SELLING_FAST -> DisplayLabelVO.SellingFastDisplayLabelVO(item.labelText)
        LabelType.LIMITED_STOCK -> DisplayLabelVO.LimitedStockDisplayLabelVO(item.labelText)
        LabelType.HURRY -> DisplayLabelVO.HurryDisplayLabelVO(item.labelText)
        else -> DisplayLabelVO.UnknownDisplayLabelVO()
    }
}

/**
 * A null displayLabels list yields an empty label list; edrInfo is read from the variant's pricing
 * rather than the variant itself.
 */
fun Variant.toVariantVO(): VariantVO = VariantVO(
    id = id,
    stockLevel = stockLevel,
    inStock = inStock,
    isSelected = isSelected,
    option1 = option1,
    option2 = option2,
    option3 = option3,
    pricing = pricing,
    saleLabelList = toDisplayLabelVOs(displayLabels.orEmpty()),
    imageUrl = imageUrl,
    edrInfo = pricing.edrInfo
)
