/*
 * Maps a DealPriceDTO to a DealPrice. Each of the three price items and both EDR blocks is
 * converted only when present and stays null otherwise. The save label text passes through
 * unchanged.
 */
package app.mapper

import app.mapping.toEdrInfo
import app.mapping.toPricingItem
import com.zaldedex.module.domain.features.productdetails.model.DealPrice
import com.zaldedex.module.network.features.productdetails.model.DealPriceDTO
import app.mapping.common.toEdrRoundelInfo

fun DealPriceDTO.toDealPrice() = DealPrice(
    salePrice = salePrice?.toPricingItem(),
    rrp = rrp?.toPricingItem(),
    wasPrice = wasPrice?.toPricingItem(),
    saveLabelText = saveLabelText,
    edrInfo = edrInfo?.toEdrInfo(),
    edrRoundelInfo = edrRoundelInfo?.toEdrRoundelInfo()
)
