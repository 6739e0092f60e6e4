/*
 * Holds one composable lambda, with a RowScope receiver so it fits a row-based slot, that renders
 * the edr_program_tnc string resource as Text.
 */
package com.zaldedex.mydeal.features.edr.campaign

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zaldedex.mydeal.R

/**
 * As an object, its lambda is built once and every caller reuses the same instance.
 */
internal object ComposableSingletonsEdrCampaignScreenKt {

    // Button content shown on the EDR campaign screen.
    val lambda1: @Composable RowScope.() -> Unit = {
        Text(stringResource(id = R.string.edr_program_tnc))
    }
}
