package com.zaldedex.mydeal.features.category.listing.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zaldedex.mydeal.features.productdetails.vo.SaleEventInfoVO
import com.zaldedex.mydeal.ui.components.DiscountCodeBannerComponent

/**
 * The listing's coupon banner: the sale event's discount code while its coupon is valid; a tap
 * passes the sale event on.
 */
@Composable
internal fun CouponBannerView(
    couponBannerState: SaleEventInfoVO?,
    anyFiltersApplied: Boolean,
    onClick: (SaleEventInfoVO) -> Unit,
    onClose: () -> Unit,
) {
    if (couponBannerState == null || !couponBannerState.isCouponValid()) return
    DiscountCodeBannerComponent(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
        saleEventInfoVO = couponBannerState,
        onClick = { onClick(couponBannerState) }
    )
}
