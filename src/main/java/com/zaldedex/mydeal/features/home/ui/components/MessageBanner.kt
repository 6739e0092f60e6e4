/*
 * Shows a dismissable message strip, optionally topped by a section header. A Column stacks the
 * header, which is drawn only when title is not blank, above a Row that carries the caller's
 * modifier and background colour. The Row holds the message text, with an underlined view-more
 * label added when linkText is not blank, and a close icon at the end. Three optional callbacks
 * handle taps on the header, the strip and the close button, and a null callback makes its tap do
 * nothing.
 */
package com.zaldedex.mydeal.features.home.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.ui.components.SectionHeader
import app.theme.TypographyProvider

@Composable
fun MessageBanner(
    message: String,
    modifier: Modifier = Modifier,
    linkText: String = "",
    backgroundColor: Color = colorResource(R.color.colorBlack3),
    title: String = "",
    showDivider: Boolean = false,
    onTitleClick: (() -> Unit)? = null,
    onBackgroundClick: (() -> Unit)? = null,
    onCloseClick: (() -> Unit)? = null
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A blank or whitespace-only title skips the header entirely, so showDivider and
        // onTitleClick then have no effect.
        if (title.isNotBlank()) {
            SectionHeader(
                headerText = title,
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 8.dp,
                    end = 16.dp
                ),
                showDivider = showDivider,
                onClick = { onTitleClick?.invoke() }
            )
        }

        // The caller's modifier is applied here rather than to the Column, so padding or sizing
        // passed in shapes only the strip, not the header above it.
        Row(
            modifier = modifier
                .background(backgroundColor)
                .fillMaxWidth()
                .clickable { onBackgroundClick?.invoke() },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            val annotatedString = buildAnnotatedString {
                append(message)

                // Only whether linkText is blank matters here; its own text is never shown, and
                // the appended label comes from a string resource instead.
                if (linkText.isNotBlank()) {
                    // The space keeps the underlined label from running into the last word of the
                    // message.
                    append(" ")

                    withStyle(
                        style = SpanStyle(
                            textDecoration = TextDecoration.Underline
                        )
                    ) {
                        append(stringResource(R.string.core_view_more))
                    }
                }
            }

            // weight(1f) gives the text all the width the close button leaves, so a long message
            // wraps instead of pushing the icon off the end.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        horizontal = 16.dp,
                        vertical = 8.dp
                    ),
                text = annotatedString,
                style = TypographyProvider.getTypography().bodyMedium,
                color = Color.White
            )

            // The button handles its own taps, so tapping the cross runs onCloseClick rather than
            // the strip's onBackgroundClick.
            IconButton(
                onClick = {
                    onCloseClick?.invoke()
                }
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_cross),
                    contentDescription = stringResource(R.string.action_close),
                    tint = Color.White
                )
            }
        }
    }
}

@Preview
@Composable
private fun MessageBannerPreview() {
    // The long message shows how the text wraps beside the icon, and the non-blank linkText makes
    // the underlined label appear.
    MaterialTheme {
        MessageBanner(
            message = "Due to current restrictions with delivery partners. Due to current restrictions with delivery partners. Due to current restrictions with delivery partners.",
            linkText = "https://sample.com"
        )
    }
}
