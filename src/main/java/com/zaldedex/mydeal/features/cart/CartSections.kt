package com.zaldedex.mydeal.features.cart

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.platform.testTag
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.cart.model.CartDetails
import app.cart.model.SellerGroup
import app.epoxy.models.LogoType
import app.product.vo.EverydayRewardVO
import cartui.ShippingMetaUiModel
import java.math.BigDecimal

/** The shipping discount the free-delivery banner is built from. */
val CartDetails.shippingMeta: BigDecimal get() = shippingDiscountAmount

private fun money(amount: Double) = String.format("$%.2f", amount)

@Composable
fun SellerGroupHeader(index: Int, sellerGroup: SellerGroup) {
    Text(
        text = sellerGroup.sellerName,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp).testTag("id_cart_seller_$index")
    )
}

@Composable
fun FreeDeliveryBanner(uiModel: ShippingMetaUiModel) {
    Text(
        text = "Free delivery: -" + money(uiModel.shippingDiscount.toDouble()),
        modifier = Modifier.fillMaxWidth().padding(16.dp)
    )
}

@Composable
private fun SummaryRow(label: String, value: String) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label)
        Text(value)
    }
}

@Composable
fun CartSummary(
    details: CartDetails,
    onFreightProtectionInfoClick: () -> Unit,
    onAddFreightProtection: () -> Unit,
    onRemoveFreightProtection: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        SummaryRow("Subtotal", money(details.subTotalAmount))
        SummaryRow("Shipping", money(details.shippingTotalAmount))
        if (details.flagEligibleForFreightProtection) {
            val optedIn = details.flagOptInForFreightProtection == true
            Row {
                Checkbox(
                    checked = optedIn,
                    onCheckedChange = { if (it) onAddFreightProtection() else onRemoveFreightProtection() }
                )
                Text(
                    "Freight protection " + money(details.freightProtectionAmount),
                    modifier = Modifier.clickable { onFreightProtectionInfoClick() }
                )
            }
        }
        SummaryRow("Total", money(details.totalAmount))
    }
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
        if (edr.hasEdrPoints()) {
            Text(
                text = "${(edr.edrBasePoints ?: 0) + (edr.edrBonusPoints ?: 0)} points",
                modifier = Modifier.clickable { onPointsBreakdownTooltipClicked(edr) }
            )
        }
        if (edr.hasEdrDollars()) Text(money(edr.edrDollars ?: 0.0))
        if (details.flagIsMixedCartForEdr) Text("Some items do not earn points")
        if (!edr.isLoggedIn) {
            Text("Log in", modifier = Modifier.clickable { onLogin() })
        } else if (!edr.isEDRLinked) {
            Text("Link card", modifier = Modifier.clickable { onLinkCard() })
        }
    }
}

@Composable
fun PaymentMethodLogos(logos: List<LogoType>) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        logos.forEach {
            Image(painter = painterResource(it.iconRes), contentDescription = null, modifier = Modifier.height(24.dp))
        }
    }
}
