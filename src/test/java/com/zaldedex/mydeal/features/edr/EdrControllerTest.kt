/*
 * Builds an EdrController with a do-nothing callback and hands it EdrDetails. It then idles the
 * main looper so the posted model build finishes, and compares the adapter's model class names
 * with the expected row order. The linked case expects seven rows, and five once the redemption
 * type is removed. The unlinked case expects a single row.
 */
package com.zaldedex.mydeal.features.edr

import android.os.Looper
import app.edr.EdrDetails
import com.zaldedex.module.domain.features.edr.EdrRedemptionType
import com.zaldedex.mydeal.features.edr.controller.EdrController
import edrmodels.EdrBalanceItemModel
import edrmodels.EdrLinkedItemModel
import edrmodels.EdrRewardItemModel
import edrmodels.EdrUnlinkedItemModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The EDR hub's rows: a linked card shows its number, balance, reward choice and tip; without a card only the link prompt. */
@RunWith(RobolectricTestRunner::class)
class EdrControllerTest {

    /**
     * Every click handler is empty because the tests assert only the rows that get built, never
     * what a click does.
     */
    private val callback = object : EdrController.EdrControllerCallback {
        override fun onLinkCardClick() {}
        override fun onSignUpClick() {}
        override fun onBalanceClick() {}
        override fun onRewardClick() {}
        override fun onTipClick() {}
    }

    private fun rows(details: EdrDetails): List<String> {
        val controller = EdrController(callback)
        controller.setEdrDetails(details)
        // The models are built through the main looper, so without idling here copyOfModels would
        // be read before the build ran.
        shadowOf(Looper.getMainLooper()).idle()
        // Mapping to simple class names checks only the kind and order of rows, not the content of
        // any model.
        return controller.adapter.copyOfModels.map { it.javaClass.simpleName }
    }

    @Test
    fun linkedCardRowsFollowTheRedemptionType() {
        val linked = EdrDetails(linked = true, cardNumber = "9355", points = 2400, redemptionType = EdrRedemptionType.QANTAS_POINTS)
        assertEquals(
            listOf(
                EdrLinkedItemModel::class.java.simpleName, "AccountSpacingItemModel",
                EdrBalanceItemModel::class.java.simpleName, "AccountSpacingItemModel",
                EdrRewardItemModel::class.java.simpleName, "AccountSpacingItemModel", "EdrTipItemModel_",
            ),
            rows(linked),
        )
        // With redemptionType null the list is two rows shorter than seven; only the count is
        // pinned, not which rows went.
        assertEquals(5, rows(linked.copy(redemptionType = null)).size)
    }

    @Test
    fun withoutACardOnlyTheLinkPromptShows() {
        assertEquals(listOf(EdrUnlinkedItemModel::class.java.simpleName), rows(EdrDetails(linked = false)))
    }
}
