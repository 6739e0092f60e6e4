/*
 * Holds EDR account details, with defaults that describe an unlinked account.
 */
package app.edr

import com.zaldedex.module.domain.features.edr.EdrRedemptionType

data class EdrDetails(
    val linked: Boolean = false,
    val cardNumber: String? = null,
    val points: Long? = null,
    val dollars: Double? = null,
    val redemptionType: EdrRedemptionType? = null,
    val pointsToNextRewardText: String = "",
    val rewardChoiceText: String = ""
) {
    /**
     * A null balance counts as zero, so null, zero or negative all report no dollars. The points
     * check below follows the same rule.
     */
    fun hasNoDollars(): Boolean = (dollars ?: 0.toDouble()) <= 0.toDouble()

    fun hasNoPoints(): Boolean = (points ?: 0) <= 0
}
