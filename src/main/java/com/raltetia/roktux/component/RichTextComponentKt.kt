/*
 * Converts an HTML string into a Compose AnnotatedString. asHTML parses it with HtmlCompat in
 * compact mode and walks every span of the resulting Spanned. It rewrites the covered text with
 * the requested case transform and maps each known Android span to a SpanStyle, while URL spans
 * also become clickable link annotations. Each private extension translates one Android span type.
 */
package com.raltetia.roktux.component

import android.text.style.BackgroundColorSpan
import android.text.style.BulletSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import com.raltetia.modelmapper.uimodel.TextUiTransform
import java.util.Locale

/**
 * Styles and links are recorded by range while the text is still being rewritten, and the text
 * itself is appended only at the end. The ranges come from the parsed Spanned and are applied to
 * formattedText.
 */
@Composable
internal fun asHTML(
    html: String,
    fontSize: TextUnit,
    baseStyle: SpanStyle,
    textTransform: TextUiTransform?,
    onUrlClick: (String) -> Unit
): AnnotatedString {
    val builder = AnnotatedString.Builder()
    val spanned =
        HtmlCompat.fromHtml(
            html,
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
    // Passing Any::class.java collects every span type, and text holds the characters with all
    // markup removed.
    val spans = spanned.getSpans(0, spanned.length, Any::class.java)
    val text = spanned.toString()
    var formattedText = text

    // Bullet spans are skipped entirely, getting no transform and no style. Text outside every
    // span keeps its case, because transforms run per span range.
    spans.filterNot { it is BulletSpan }.forEach { span ->
        val start = spanned.getSpanStart(span)
        val end = spanned.getSpanEnd(span)

        // The transform runs for every remaining span, recognised or not, so text under nested
        // spans is transformed once per span.
        val originalString = formattedText.substring(start, end)
        val transformedString = originalString.getTransformText(textTransform)
        formattedText = formattedText.replaceRange(
            start,
            end,
            transformedString
        )

        // Span types not listed give null and add no style.
        val spanStyle: SpanStyle? =
            when (span) {
                is RelativeSizeSpan -> {
                    span.relativeSizeSpanStyle(fontSize)
                }
                is StyleSpan -> {
                    span.styleSpanStyle()
                }
                is UnderlineSpan -> {
                    span.underlineSpanStyle()
                }
                is BackgroundColorSpan -> {
                    span.backgroundSpanStyle()
                }
                is ForegroundColorSpan -> {
                    span.foregroundSpanStyle()
                }
                is StrikethroughSpan -> {
                    span.strikethroughSpanStyle()
                }
                is SuperscriptSpan -> {
                    span.superscriptSpanStyle()
                }
                is SubscriptSpan -> {
                    span.subscriptSpanStyle()
                }
                is URLSpan -> {
                    // A link gets a LinkAnnotation.Url forwarding its url to onUrlClick, plus
                    // baseStyle over the same range.
                    builder.addLink(
                        LinkAnnotation.Url(
                            url = span.url,
                            linkInteractionListener = { onUrlClick(span.url) }
                        ),
                        start,
                        end
                    )
                    baseStyle
                }
                else -> null
            }

        if (spanStyle != null) {
            builder.addStyle(spanStyle, start, end)
        }
    }

    return builder.apply {
        append(formattedText)
    }.toAnnotatedString()
}

/**
 * A null receiver becomes an empty string, and a null or unlisted transform returns the text
 * unchanged.
 */
private fun String?.getTransformText(textTransform: TextUiTransform?): String {
    return when (textTransform) {
        // Splits on single spaces and title-cases only a lowercase first letter, e.g. "hello
        // wORLD" gives "Hello WORLD".
        TextUiTransform.Capitalize -> this?.split(" ")?.joinToString(" ") {
            it.replaceFirstChar { char ->
                if (char.isLowerCase()) char.titlecase(Locale.getDefault()) else char.toString()
            }
        }
        // Lowercase and Uppercase use Locale.ROOT, while Capitalize uses the device default
        // locale.
        TextUiTransform.Lowercase -> this?.lowercase(Locale.ROOT)
        TextUiTransform.Uppercase -> this?.uppercase(Locale.ROOT)
        else -> {
            this
        }
    } ?: ""
}

private fun BackgroundColorSpan.backgroundSpanStyle(): SpanStyle {
    return SpanStyle(background = Color(this.backgroundColor))
}

private fun ForegroundColorSpan.foregroundSpanStyle(): SpanStyle {
    return SpanStyle(color = Color(this.foregroundColor))
}

private fun StrikethroughSpan.strikethroughSpanStyle(): SpanStyle {
    return SpanStyle(textDecoration = TextDecoration.LineThrough)
}

/**
 * style holds Typeface flags: 1 bold, 2 italic, 3 both; 0 gives null, so no style is added.
 */
private fun StyleSpan.styleSpanStyle(): SpanStyle? {
    return when (this.style) {
        1 -> {
            SpanStyle(fontWeight = FontWeight.Bold)
        }
        2 -> {
            SpanStyle(fontStyle = FontStyle.Italic)
        }
        3 -> {
            SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic)
        }
        else -> {
            null
        }
    }
}

private fun SubscriptSpan.subscriptSpanStyle(): SpanStyle {
    return SpanStyle(baselineShift = BaselineShift.Subscript)
}

/**
 * Scales the body font size by the span factor, e.g. 16.sp with sizeChange 1.5 gives 24.sp.
 */
private fun RelativeSizeSpan.relativeSizeSpanStyle(fontSize: TextUnit): SpanStyle {
    return SpanStyle(fontSize = (fontSize.value * sizeChange).sp)
}

private fun SuperscriptSpan.superscriptSpanStyle(): SpanStyle {
    return SpanStyle(baselineShift = BaselineShift.Superscript)
}

private fun UnderlineSpan.underlineSpanStyle(): SpanStyle {
    return SpanStyle(textDecoration = TextDecoration.Underline)
}
