/*
 * Converts EDR details between the stored model, which keeps the redemption type as text, and the
 * app's EdrDetails, which keeps it as an EdrRedemptionType. The other fields pass through
 * unchanged, with the Txt and Text names swapped. Both when blocks must use the same two strings,
 * or a stored type will not read back as itself.
 */
package edrmap

import app.edr.EdrDetails
import com.zaldedex.module.domain.features.edr.EdrRedemptionType

/**
 * The redemption type is stored as the server's text, so it reads back as the network mapper
 * parses it.
 */
fun model.EdrDetails.toEdrDomain(): EdrDetails =
    EdrDetails(
        linked = linked,
        cardNumber = cardNumber,
        points = points,
        dollars = dollars,
        redemptionType = when (redemptionType) {
            "BankForChristmas" -> EdrRedemptionType.BANK_FOR_CHRISTMAS
            "Qantas" -> EdrRedemptionType.QANTAS_POINTS
            else -> EdrRedemptionType.AUTOMATIC_SAVINGS
        },
        pointsToNextRewardText = pointsToNextRewardTxt,
        rewardChoiceText = rewardChoiceTxt
    )

/**
 * Writing back turns any type but the two named ones into "AutomaticSavings", so a stored "Points"
 * reads as AUTOMATIC_SAVINGS and is saved again as "AutomaticSavings".
 */
fun EdrDetails.toEdrDto(): model.EdrDetails =
    model.EdrDetails(
        linked = linked,
        cardNumber = cardNumber,
        points = points,
        dollars = dollars,
        redemptionType = when (redemptionType) {
            EdrRedemptionType.BANK_FOR_CHRISTMAS -> "BankForChristmas"
            EdrRedemptionType.QANTAS_POINTS -> "Qantas"
            else -> "AutomaticSavings"
        },
        pointsToNextRewardTxt = pointsToNextRewardText,
        rewardChoiceTxt = rewardChoiceText
    )
