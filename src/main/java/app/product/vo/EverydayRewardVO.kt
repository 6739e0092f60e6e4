/*
 * Holds the reward-points display state for a product. Its predicates combine the login, link,
 * sold-out and amount fields to decide which prompts and values to show.
 */
package app.product.vo

import com.zaldedex.mydeal.R

data class EverydayRewardVO(
    val points: Int?,
    val multiplier: Int?,
    val multiplierEndDate: String?,
    val edrBonusPoints: Int? = null,
    val edrBasePoints: Int? = null,
    val edrDollars: Double? = null,
    val campaignText: String? = null,
    val isLoggedIn: Boolean,
    val isEDRLinked: Boolean,
    val isSoldOut: Boolean = false,
    val titleRes: Int = R.string.everyday_reward_header,
    var isLoading: Boolean = false
) {
    fun hasEdrDollars() = edrDollars != null && edrDollars > 0
    fun hasCampaignText() = !campaignText.isNullOrEmpty()
    fun shouldShowPrompt() = needsEdrLink() || hasCampaignText()
    fun isEdrActive() = isEDRLinked && hasEdrDollars()
    fun needsEdrLink() = !isLoggedIn || !isEDRLinked
    /**
     * This is true only when the link is missing and either point field is null. For example, a
     * logged-out user with both point fields set gives false.
     */
    fun needsEdrSignup() = needsEdrLink() && !hasEdrPoints()
    fun hasEdrPoints() = edrBasePoints != null && edrBonusPoints != null
    /**
     * Redemption is hidden for a sold-out item or for a null or zero points value.
     */
    fun hasPointsToRedeem() = !isSoldOut && points != null && points > 0
}
