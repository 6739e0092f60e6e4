/*
 * Builds the Epoxy item list for the EDR card screen from the last EdrDetails supplied, and passes
 * item clicks to the host through the callback interface. setEdrDetails stores the data and asks
 * Epoxy to rebuild, and buildModels then reads the stored value. A linked card yields card,
 * balance, optional reward and tip items separated by fixed spacers. An unlinked card yields a
 * single prompt with link and sign-up actions.
 */
package com.zaldedex.mydeal.features.edr.controller

import com.airbnb.epoxy.EpoxyController
import com.zaldedex.mydeal.features.edr.item.edrTipItemModel
import com.zaldedex.module.domain.features.edr.EdrRedemptionType
import app.edr.EdrDetails
import edrmodels.edrAutomaticSavingsItemModel
import edrmodels.edrBalanceItemModel
import edrmodels.edrBankForChristmasItemModel
import edrmodels.edrLinkedItemModel
import edrmodels.edrQantasItemModel
import edrmodels.edrUnlinkedItemModel
import spacing.spacingItemModel

class EdrController(
    private val callback: EdrControllerCallback
) : EpoxyController() {

    /**
     * Null until setEdrDetails is first called; while it is null, buildModels adds no items.
     */
    private var edrDetails: EdrDetails? = null

    override fun buildModels() {
        edrDetails?.let {
            if (it.linked) {
                // A linked card with a null or blank number still shows the balance, reward and
                // tip items; only this header item is skipped.
                if (!it.cardNumber.isNullOrBlank()) {
                    edrLinkedItemModel {
                        id("EDR_LINKED_ITEM")
                        cardNumber(it.cardNumber!!)
                    }
                }

                spacingItemModel {
                    id("EDR_BALANCE_TOP_SPACING_ITEM")
                    heightInDp = 36f
                }

                edrBalanceItemModel {
                    // Putting the card number in the id keeps the balance and reward items
                    // distinct across different cards.
                    id("EDR_BALANCE_ITEM", it.cardNumber ?: "")
                    points(it.points)
                    description(it.pointsToNextRewardText)
                    onClick { callback.onBalanceClick() }
                }

                val rewardOption = it.redemptionType
                // With no redemption type, the reward spacer and reward item are both left out, so
                // the tip spacer follows the balance directly.
                if (rewardOption != null) {
                    spacingItemModel {
                        id("EDR_REWARD_OPTION_TOP_SPACING_ITEM")
                        heightInDp = 36f
                    }

                    when (rewardOption) {
                        EdrRedemptionType.BANK_FOR_CHRISTMAS -> {
                            edrBankForChristmasItemModel {
                                id("EDR_BANK_FOR_XMAS_ITEM", it.cardNumber ?: "")
                                dollars(it.dollars)
                                description(it.rewardChoiceText)
                                onClick { callback.onRewardClick() }
                            }
                        }

                        EdrRedemptionType.AUTOMATIC_SAVINGS -> {
                            edrAutomaticSavingsItemModel {
                                id("EDR_AUTOMATIC_SAVINGS_ITEM", it.cardNumber ?: "")
                                dollars(it.dollars)
                                description(it.rewardChoiceText)
                                onClick { callback.onRewardClick() }
                            }
                        }

                        // Unlike the other two options, this item shows no dollar amount and sets
                        // no click handler, so it never triggers onRewardClick.
                        EdrRedemptionType.QANTAS_POINTS -> {
                            edrQantasItemModel {
                                id("EDR_QANTAS_ITEM", it.cardNumber ?: "")
                                description(it.rewardChoiceText)
                            }
                        }
                    }
                }

                spacingItemModel {
                    id("EDR_TIP_SPACING_ITEM")
                    heightInDp = 24f
                }

                edrTipItemModel {
                    id("EDR_TIP_ITEM")
                    setActionListener { callback.onTipClick() }
                }
            } else {
                edrUnlinkedItemModel {
                    id("EDR_UNLINKED_ITEM")
                    onLinkCardClick { callback.onLinkCardClick() }
                    onSignUpClick { callback.onSignUpClick() }
                }
            }
        }
    }

    /**
     * The field must be set before requestModelBuild, since the rebuild it schedules reads
     * edrDetails.
     */
    fun setEdrDetails(edrDetails: EdrDetails) {
        this.edrDetails = edrDetails
        requestModelBuild()
    }

    interface EdrControllerCallback {
        fun onLinkCardClick()
        fun onSignUpClick()
        fun onBalanceClick()
        fun onRewardClick()
        fun onTipClick()
    }
}
