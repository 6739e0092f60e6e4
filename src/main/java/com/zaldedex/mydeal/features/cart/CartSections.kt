/*
 * Compose pieces of the cart screen: a free-delivery banner, the Everyday Rewards block, the
 * freight-protection button label, and a helper that stores the measured drawer width. The
 * composables draw only from their arguments and report taps through the lambdas they are given.
 * money() formats the amounts for both the banner and the rewards dollars.
 */
package com.zaldedex.mydeal.features.cart

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.platform.testTag
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.cart.model.CartDetails
import app.cart.model.CartSummary
import app.product.vo.EverydayRewardVO
import cartui.ShippingMetaUiModel
import com.zaldedex.mydeal.R
import java.math.BigDecimal

/** The shipping discount the free-delivery banner is built from. */
val CartDetails.shippingMeta: BigDecimal get() = shippingDiscountAmount

/**
 * Rounds to two decimals after a dollar sign, so 3.456 gives $3.46. The decimal separator follows
 * the default locale.
 */
private fun money(amount: Double) = String.format("$%.2f", amount)

@Composable
fun FreeDeliveryBanner(uiModel: ShippingMetaUiModel) {
    // The BigDecimal is converted to Double before formatting, so a discount of 5 shows as "Free
    // delivery: -$5.00".
    Text(
        text = "Free delivery: -" + money(uiModel.shippingDiscount.toDouble()),
        modifier = Modifier.fillMaxWidth().padding(16.dp)
    )
}

@Composable
fun EverydayRewardsSection(
    edr: EverydayRewardVO,
    details: CartDetails,
    onLogin: () -> Unit,
    onLinkCard: () -> Unit,
    onTooltipClicked: () -> Unit,
    onPointsBreakdownTooltipClicked: (reward: EverydayRewardVO) -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text(text = "Everyday Rewards", modifier = Modifier.clickable { onTooltipClicked() })
        // The points total is base plus bonus, with a null part counted as zero: base 120 and
        // bonus null shows "120 points".
        if (edr.hasEdrPoints()) {
            Text(
                text = "${(edr.edrBasePoints ?: 0) + (edr.edrBonusPoints ?: 0)} points",
                modifier = Modifier.clickable { onPointsBreakdownTooltipClicked(edr) }
            )
        }
        if (edr.hasEdrDollars()) Text(money(edr.edrDollars ?: 0.0))
        if (details.flagIsMixedCartForEdr) Text("Some items do not earn points")
        // The login prompt takes priority. The card-link prompt shows only to a signed-in user
        // with no linked card, and a linked user sees neither.
        if (!edr.isLoggedIn) {
            Text("Log in", modifier = Modifier.clickable { onLogin() })
        } else if (!edr.isEDRLinked) {
            Text("Link card", modifier = Modifier.clickable { onLinkCard() })
        }
    }
}

/** The freight-protection opt-in button's label, with the protection's price. */
@Composable
fun RowScope.showAddFreightProtectionButton(cartSummary: CartSummary) {
    Text(
        stringResource(R.string.cart_freight_protection_dialog_btn_primary, cartSummary.freightProtectionAmount),
        modifier = Modifier.testTag("id_cart_button_add_freight_protection")
    )
}

/** Sets the measured drawer width (DrawerSizeChangedHandler). */
fun updateDrawerWidth(drawerWidthState: MutableState<Dp>, value: Dp) {
    drawerWidthState.value = value
}
