/*
 * Turns an HTML string into a Compose AnnotatedString and shows it as Material text, which can
 * react to link taps. HtmlCompat parses the markup into a Spanned, and each span except bullets
 * becomes a range style through the small span converters at the end. Before a span is styled, its
 * covered text is rewritten by transformText. Link spans also get a URL annotation, and the click
 * handler finds that annotation again from the tapped character offset.
 */
package com.raltetia.core.designsystem.component

import android.content.Context
import android.graphics.Typeface
import android.text.Spanned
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
import android.widget.TextView
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.UrlAnnotation
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import java.util.Locale

@Composable
fun RoktHtmlText(
    text: String,
    color: Color,
    fontSize: TextUnit,
    lineHeight: TextUnit,
    maxLines: Int,
    letterSpacing: TextUnit,
    modifier: Modifier = Modifier,
    fontFamily: FontFamily? = FontFamily.Default,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    baselineShift: BaselineShift? = null,
    fontStyle: FontStyle? = null,
    textDecoration: TextDecoration? = null,
    onClick: ((String) -> Unit)? = null,
    flags: Int = HtmlCompat.FROM_HTML_MODE_COMPACT,
    linkStyle: SpanStyle = SpanStyle(
        color = linkTextColor(),
        textDecoration = TextDecoration.Underline,
    ),
    transform: SpanTransform = SpanTransform.None,
) {
    val annotatedString: AnnotatedString = asHTML(text, fontSize, flags, linkStyle, transform)

    val textStyle = TextStyle(
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontStyle = fontStyle,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        baselineShift = baselineShift,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = lineHeight,
    )

    // Only a non-null onClick switches to ClickableText, so plain text never looks up annotations
    // on taps.
    if (onClick != null) {
        // The tap offset is checked against URL annotations at that offset, and the first match
        // wins. A tap outside any link does nothing.
        ClickableText(
            text = annotatedString,
            style = textStyle,
            modifier = modifier,
            overflow = TextOverflow.Clip,
            maxLines = maxLines,
            onClick = { offset: Int ->
                annotatedString
                    .getUrlAnnotations(offset, offset)
                    .firstOrNull()
                    ?.let { annotatedStringRange ->
                        val url: String = annotatedStringRange.item.url
                        onClick(url)
                    }
            },
        )
    } else {
        Text(
            text = annotatedString,
            style = textStyle,
            modifier = modifier,
            overflow = TextOverflow.Clip,
            maxLines = maxLines,
        )
    }
}

@Composable
private fun asHTML(
    text: String,
    fontSize: TextUnit,
    flags: Int,
    linkStyle: SpanStyle,
    transform: SpanTransform = SpanTransform.None,
) = buildAnnotatedString {
    // The flags go straight to HtmlCompat; compact mode is the default and decides how block tags
    // are separated.
    val spanned: Spanned = HtmlCompat.fromHtml(text, flags)
    // Asking for Any gathers every span type at once; the when below picks the ones it supports.
    val spans: Array<out Any> = spanned.getSpans(0, spanned.length, Any::class.java)
    // The text is kept in a mutable copy because each span rewrites its own range; it is appended
    // only once every span is done.
    var string: String = spanned.toString()

    // Bullet spans are dropped, so list items keep their text but get no bullet marker or style.
    spans.filterNot { it is BulletSpan }.forEach { span ->

        val start: Int = spanned.getSpanStart(span)
        val end: Int = spanned.getSpanEnd(span)
        val word: String = string.substring(start, end)

        // The style ranges reuse start and end from the parsed text. For example, <u>hello
        // world</u> with Capitalize becomes "Hello World" on range 0 to 11.
        string = string.replaceRange(start, end, transformText(word, transform))

        // A null result, from unsupported spans or a StyleSpan with no bold or italic, adds no
        // style.
        val spanStyle: SpanStyle? = when (span) {
            is RelativeSizeSpan -> span.toRelativeSizeSpanStyle(fontSize)
            is StyleSpan -> span.toStyleSpanStyle()
            is UnderlineSpan -> span.toUnderlineSpanStyle()
            is BackgroundColorSpan -> span.toBackgroundSpanStyle()
            is ForegroundColorSpan -> span.toForegroundSpanStyle()
            is StrikethroughSpan -> span.toStrikethroughSpanStyle()
            is SuperscriptSpan -> span.toSuperscriptSpanStyle()
            is SubscriptSpan -> span.toSubscriptSpanStyle()
            is URLSpan -> {
                // Link spans get both the URL annotation used by the click handler and the
                // caller's linkStyle.
                addUrlAnnotation(UrlAnnotation(span.url), start, end)
                linkStyle
            }

            else -> null
        }

        spanStyle?.let { style ->
            addStyle(
                style = style,
                start = start,
                end = end,
            )
        }
    }

    // Styles added earlier by range take effect on this appended text, because those ranges count
    // from index 0 of the builder.
    append(string)
}

fun transformText(
    text: String,
    transform: SpanTransform?,
): String = when (transform) {
    // Capitalize splits on single spaces and title-cases each piece's first lowercase letter with
    // the default locale. "hello  world" keeps its double space and becomes "Hello  World".
    SpanTransform.Capitalize -> text
        .split(" ")
        .joinToString(" ") {
            it.replaceFirstChar { char ->
                if (char.isLowerCase()) char.titlecase(Locale.getDefault()) else char.toString()
            }
        }

    // Lowercase and UpperCase use the root locale, unlike Capitalize.
    SpanTransform.Lowercase -> text.lowercase(Locale.ROOT)
    SpanTransform.UpperCase -> text.uppercase(Locale.ROOT)
    SpanTransform.None -> text
    // A null transform leaves the text as it is, the same as None.
    null -> text
}

@Composable
private fun linkTextColor(): Color {
    val context: Context = LocalContext.current
    // The default link color comes from a TextView built on the current context, so it follows the
    // theme's link color.
    return Color(TextView(context).linkTextColors.defaultColor)
}

fun BackgroundColorSpan.toBackgroundSpanStyle() = SpanStyle(background = Color(this.backgroundColor))

fun ForegroundColorSpan.toForegroundSpanStyle() = SpanStyle(color = Color(this.foregroundColor))

fun StrikethroughSpan.toStrikethroughSpanStyle() = SpanStyle(textDecoration = TextDecoration.LineThrough)

/**
 * Only BOLD, ITALIC and BOLD_ITALIC map to a style; NORMAL and other values give null.
 */
fun StyleSpan.toStyleSpanStyle(): SpanStyle? = when (this.style) {
    Typeface.BOLD -> SpanStyle(fontWeight = FontWeight.Bold)
    Typeface.ITALIC -> SpanStyle(fontStyle = FontStyle.Italic)
    Typeface.BOLD_ITALIC -> SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic)
    else -> null
}

fun SubscriptSpan.toSubscriptSpanStyle() = SpanStyle(baselineShift = BaselineShift.Subscript)

fun SuperscriptSpan.toSuperscriptSpanStyle() = SpanStyle(baselineShift = BaselineShift.Superscript)

fun UnderlineSpan.toUnderlineSpanStyle() = SpanStyle(textDecoration = TextDecoration.Underline)

/**
 * Scales the base size by the span's factor: 14.sp with sizeChange 1.5 gives 21.sp. The result is
 * always in sp.
 */
fun RelativeSizeSpan.toRelativeSizeSpanStyle(fontSize: TextUnit): SpanStyle =
    SpanStyle(fontSize = (fontSize.value * sizeChange).sp)
