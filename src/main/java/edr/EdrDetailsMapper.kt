/*
 * Converts an EdrDetailsDTO response into the EdrDetails domain model by copying the result fields
 * and mapping the redemption preference string to an EdrRedemptionType.
 */
package edr

import app.edr.EdrDetails
import com.zaldedex.module.domain.features.edr.EdrRedemptionType
import com.zaldedex.module.network.features.edr.response.EdrDetailsDTO

fun EdrDetailsDTO.toEdrDetail(): EdrDetails {
    // Only the exact strings "BankForChristmas" and "Qantas" select their types, and any other
    // value falls back to AUTOMATIC_SAVINGS. Missing texts become empty strings.
    return EdrDetails(
        linked = result.linked,
        cardNumber = result.cardNumber,
        points = result.points,
        dollars = result.dollars,
        redemptionType = when (result.redemptionPreference) {
            "BankForChristmas" -> EdrRedemptionType.BANK_FOR_CHRISTMAS
            "Qantas" -> EdrRedemptionType.QANTAS_POINTS
            else -> EdrRedemptionType.AUTOMATIC_SAVINGS
        },
        pointsToNextRewardText = result.pointsToNextRewardText.orEmpty(),
        rewardChoiceText = result.rewardChoiceText.orEmpty(),
    )
}
