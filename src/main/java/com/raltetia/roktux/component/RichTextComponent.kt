/*
 * Renders a RichText model as a Compose Text whose content is parsed from HTML. render first
 * resolves the text for the current offer position. It then asks modifierFactory for a body style
 * and a link style. The link style becomes the base SpanStyle and case transform that asHTML
 * applies. Link clicks leave as LayoutIntent.UrlSelected through onEventSent.
 */
package com.raltetia.roktux.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextOverflow
import com.raltetia.roktux.utils.offerPositionText
import com.raltetia.roktux.viewmodel.layout.LayoutIntent
import offer.OfferState
import ui.state.ComponentRenderer
import ui.model.ComponentModels.RichText

internal class RichTextComponent(
    private val modifierFactory: ModifierFactory
) : ComponentRenderer<RichText> {

    @Composable
    override fun render(
        model: RichText,
        modifier: Modifier,
        isLoading: Boolean,
        offerState: OfferState,
        isSelected: Boolean,
        loadingIndex: Int,
        onEventSent: (LayoutIntent) -> Unit
    ) {
        // Text is expected to come in as HTML
        val html = offerPositionText(model.textData, offerState, offerState.totalOffers) ?: return

        // Body style, built from innerTextStyles plus conditional transition styling. Its value
        // field, not html directly, is what asHTML parses. Its font size is the base for
        // relative-size spans, and its lineLimit caps the Text.
        val textStyle =
            modifierFactory.createTextStyle(
                html,
                model.innerTextStyles,
                loadingIndex,
                isLoading,
                isSelected,
                offerState,
                onEventSent = onEventSent,
                conditionalTransitionTextStyling = model.conditionalTransitionTextStyling
            )

        // Link style, built from linkTextStyles with innerTextStyles passed as defaultTextStates.
        val activeDefaultTextStyle =
            modifierFactory.createTextStyle(
                html,
                model.linkTextStyles,
                loadingIndex,
                isLoading,
                isSelected,
                offerState,
                onEventSent = onEventSent,
                defaultTextStates = model.innerTextStyles
            )

        // An empty string renders nothing, just as a null from offerPositionText returns early
        // above.
        if (html.isNotEmpty()) {
            // Only character-level fields of the link TextStyle are copied, since SpanStyle
            // carries no paragraph settings; asHTML applies this to each URL range.
            val internalStyle =
                SpanStyle(
                    color = activeDefaultTextStyle.textStyle.color,
                    fontSize = activeDefaultTextStyle.textStyle.fontSize,
                    fontWeight = activeDefaultTextStyle.textStyle.fontWeight,
                    fontFamily = activeDefaultTextStyle.textStyle.fontFamily,
                    fontStyle = activeDefaultTextStyle.textStyle.fontStyle,
                    letterSpacing = activeDefaultTextStyle.textStyle.letterSpacing,
                    baselineShift = activeDefaultTextStyle.textStyle.baselineShift,
                    textDecoration = activeDefaultTextStyle.textStyle.textDecoration
                )
            // This transform is applied by asHTML to the text under every non-bullet span.
            val textTransform = activeDefaultTextStyle.textTransform
            val content =
                asHTML(
                    textStyle.value,
                    textStyle.textStyle.fontSize,
                    baseStyle = internalStyle,
                    textTransform,
                    onUrlClick = { url ->
                        onEventSent(
                            LayoutIntent.UrlSelected(
                                url = url,
                                linkOpenTarget = model.openLinks
                            )
                        )
                    }
                )

            // Component modifiers come first and the caller's modifier is chained after them; text
            // beyond lineLimit lines ends in an ellipsis.
            Text(
                modifier =
                    modifierFactory.createModifier(
                        model.ownModifiers,
                        model.conditionalTransitionModifiers,
                        loadingIndex,
                        isLoading,
                        isSelected,
                        offerState
                    ).then(modifier),
                text = content,
                style = textStyle.textStyle,
                overflow = TextOverflow.Ellipsis,
                maxLines = textStyle.lineLimit
            )
        }
    }
}
