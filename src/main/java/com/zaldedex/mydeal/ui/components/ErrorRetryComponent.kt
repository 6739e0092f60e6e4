/*
 * Shows an error message above a full-width primary retry button in a centered column. The message
 * and button text default to shared string resources. Both children get test tags built from
 * testTagPrefix, so tests can find "<prefix>label_error" and "<prefix>button_try_again".
 */
package com.zaldedex.mydeal.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.TypographyProvider
import com.zaldedex.mydeal.ui.components.button.MyDealButtonPrimary

/**
 * The defaults call stringResource, so they resolve in composable context on every call that omits
 * them.
 */
@Composable
fun ErrorRetryComponent(
    modifier: Modifier = Modifier,
    message: String = stringResource(R.string.common_error_message_1),
    buttonText: String = stringResource(R.string.common_error_button_1),
    testTagPrefix: String = "id_",
    onPrimaryButtonClick: () -> Unit
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // The 50dp horizontal padding narrows the message so long text wraps centered, while the
        // button below spans the full width.
        Text(
            modifier = Modifier
                .padding(horizontal = 50.dp)
                .testTag(testTagPrefix + "label_error"),
            text = message,
            textAlign = TextAlign.Center,
            style = TypographyProvider.getTypography().titleSmall
        )

        Spacer(modifier = Modifier.height(24.dp))

        // Taps go straight to onPrimaryButtonClick. With the default prefix the tag is
        // "id_button_try_again".
        MyDealButtonPrimary(
            modifier = Modifier
                .fillMaxWidth()
                .testTag(testTagPrefix + "button_try_again"),
            text = buttonText,
            onClick = onPrimaryButtonClick
        )
    }
}
