/*
 * Converts network EDR points information into its domain form, copying every points, multiplier
 * and campaign text field unchanged and rebuilding each campaign entry.
 */
package app.mapping

import com.zaldedex.module.domain.features.common.EdrCampaignInfo
import com.zaldedex.module.domain.features.common.EdrInfo
import com.zaldedex.module.network.features.common.model.EdrInfoDTO

internal fun EdrInfoDTO.toEdrInfo(): EdrInfo {
    // A null campaigns list stays null; otherwise each entry keeps its display text, URL and offer
    // ID, and only its nav link is converted.
    return EdrInfo(
        edrEarningPoint = this.edrEarningPoint,
        multiplierNumber = this.multiplierNumber,
        multiplierEndDate = this.multiplierEndDate,
        edrBonusPoints = this.edrBonusPoints,
        edrBasePoints = this.edrBasePoints,
        edrDollars = this.edrDollars,
        campaignText = this.campaignText,
        additionalCampaignText = this.additionalCampaignText,
        campaigns = this.campaigns?.map {
            // A missing nav link leaves navLink null.
            EdrCampaignInfo(
                displayText = it.displayText,
                navLink = it.navLinkDTO?.toNavLink(),
                campaignURL = it.campaignURL,
                offerID = it.offerID
            )
        }
    )
}
