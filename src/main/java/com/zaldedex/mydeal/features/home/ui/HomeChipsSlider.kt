/*
 * Renders the home screen's horizontal row of assist chips: an optional chip naming the postcode
 * being shipped to, and a chip showing the EDR balance or a prompt. HomeChipsSlider decides which
 * chips appear and passes each its click callback. EdrChip picks its label from the EDR state by a
 * fixed priority. Both chips share the same extra-large shape, chip border colour and body
 * typography.
 */
package com.zaldedex.mydeal.features.home.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Text
import androidx.compose.material3.AssistChip
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.zaldedex.module.domain.features.edr.EdrRedemptionType
import com.zaldedex.module.domain.features.productdetails.model.PostalSuburbSuggestion
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.ui.components.MyDealSlider
import home.HomeUiEdrState
import app.theme.TypographyProvider
import app.util2.formatScale
import java.math.BigDecimal

@Composable
fun PostCodeChip(
    postCode: String,
    onClick: () -> Unit,
) {
    AssistChip(
        onClick = onClick,
        label = {
            Text(
                text =
                    buildAnnotatedString {
                        append("Shipping to ")
                        // Only the postcode span is semi-bold; the prefix keeps the Text's body
                        // style.
                        withStyle(
                            style =
                                SpanStyle(
                                    fontWeight = FontWeight.SemiBold,
                                ),
                        ) {
                            append(postCode)
                        }
                    },
                style = TypographyProvider.getTypography().body,
            )
        },
        modifier = Modifier.testTag("id_home_button_inferpostcode"),
        leadingIcon = {
            Image(
                painter = painterResource(id = R.drawable.ic_location_pin),
                contentDescription = null,
            )
        },
        shape = MaterialTheme.shapes.extraLarge,
        border =
            AssistChipDefaults.assistChipBorder(
                enabled = true,
                borderColor = colorResource(R.color.chip_border),
            ),
    )
}

@Composable
fun EdrChip(
    isEnabled: Boolean,
    edrState: HomeUiEdrState,
    onClick: () -> Unit,
) {
    // With details present, the branches are tried in order: unlinked wins over everything, then
    // points-based redemption types, then a positive dollar balance, then positive points, then
    // the generic label. Example: linked, other redemption type, dollars 12.5 and points 300 gives
    // the dollars string.
    val text =
        edrState.edrDetails?.let { edrDetails ->
            val dollarsRedeemable = edrDetails.dollars ?: .0
            val points = edrDetails.points ?: 0L
            when {
                !edrDetails.linked -> {
                    stringResource(R.string.btn_unlock_edr)
                }
                // These two redemption types always show points, even when points is zero or a
                // dollar balance exists.
                edrDetails.redemptionType == EdrRedemptionType.QANTAS_POINTS ||
                    edrDetails.redemptionType == EdrRedemptionType.BANK_FOR_CHRISTMAS -> {
                    stringResource(R.string.points, points)
                }
                dollarsRedeemable > .0 -> {
                    stringResource(
                        R.string.dollars,
                        BigDecimal(dollarsRedeemable.toString()).formatScale(),
                    )
                }
                points > 0 -> {
                    stringResource(R.string.points, points)
                }
                else -> {
                    stringResource(R.string.btn_edr_home)
                }
            }
        } ?: run {
            // No details loaded. A failed fetch is checked first, so it shows the generic label
            // even when isEnabled is true.
            when {
                edrState.failedToFetchEdrDetails -> {
                    stringResource(R.string.btn_edr_home)
                }
                // isEnabled only matters when details are absent and the fetch did not fail.
                isEnabled -> stringResource(R.string.btn_unlock_edr)
                else -> stringResource(R.string.btn_edr_click)
            }
        }

    AssistChip(
        onClick = onClick,
        label = { Text(text = text, style = TypographyProvider.getTypography().body) },
        modifier = Modifier.testTag("id_home_button_edr"),
        leadingIcon = {
            Image(painter = painterResource(id = R.drawable.ic_mydeals), contentDescription = null)
        },
        shape = MaterialTheme.shapes.extraLarge,
        border =
            AssistChipDefaults.assistChipBorder(
                enabled = true,
                borderColor = colorResource(R.color.chip_border),
            ),
    )
}

@Composable
fun HomeChipsSlider(
    isEnabled: Boolean,
    edrState: HomeUiEdrState,
    modifier: Modifier = Modifier,
    suggestion: PostalSuburbSuggestion? = null,
    onPostCodeClick: () -> Unit,
    onEdrClick: () -> Unit,
) {
    // The row has 16dp padding at its ends and an 8dp gap between chips.
    MyDealSlider(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 0.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        content = {
            if (suggestion != null) {
                // The postcode chip is added only when a suggestion exists; otherwise the EDR chip
                // is the sole item.
                item {
                    PostCodeChip(postCode = suggestion.postCode, onClick = onPostCodeClick)
                }
            }
            item {
                // Arguments are positional, so their order must match EdrChip's parameter order.
                EdrChip(
                    isEnabled,
                    edrState,
                    onEdrClick,
                )
            }
        },
    )
}
