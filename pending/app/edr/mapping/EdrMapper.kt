/*
 * Converts EDR details between the transport shape and the domain shape, and turns the redemption
 * type from its string code into the EdrRedemptionType enum and back.
 */
package app.edr.mapping

import app.edr.EdrDetails
import com.zaldedex.module.domain.features.edr.EdrRedemptionType

/**
 * Any redemption string other than the two known codes, including an empty one, maps to
 * AUTOMATIC_SAVINGS.
 */
fun EdrDetails.toEdrDomain(): app.edr.domain.EdrDetails =
    app.edr.domain.EdrDetails(
        amount,
        claimFee,
        claimFeeLabel,
        productPrice,
        when (redemptionType) {
            "BankForChristmas" -> EdrRedemptionType.BANK_FOR_CHRISTMAS
            "Qantas" -> EdrRedemptionType.QANTAS_POINTS
            else -> EdrRedemptionType.AUTOMATIC_SAVINGS
        },
        minimumPrice,
        maximumPrice
    )

/**
 * Fields are not copied name for name: the DTO amount takes productPrice, and its productPrice
 * takes baseEdr.
 */
fun app.edr.domain.EdrDetails.toEdrDto(): EdrDetails =
    EdrDetails(
        amount = productPrice,
        claimFee = claimFee,
        claimFeeLabel = claimFeeLabel,
        maximumPrice = maxPrice,
        minimumPrice = minPrice,
        productPrice = baseEdr,
        redemptionType = when (edrRedemptionType) {
            EdrRedemptionType.BANK_FOR_CHRISTMAS -> "BankForChristmas"
            EdrRedemptionType.QANTAS_POINTS -> "Qantas"
            else -> "AutomaticSavings"
        }
    )
