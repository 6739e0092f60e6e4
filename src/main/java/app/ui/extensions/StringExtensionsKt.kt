/*
 * String helpers for checking emails and URL paths, decoding HTML, and building spanned text in
 * which listed words are styled and made clickable. The three apply*Words builders share one
 * pattern: they copy the whole string into a SpannableStringBuilder, then for each word find its
 * first occurrence and lay colour, strikethrough or underline, an optional typeface and a
 * ClickableSpan over that range. isAllowedPath calls isVoucherLink to keep voucher pages out of
 * the myaccount rule.
 */
package app.ui.extensions

import android.content.Context
import android.graphics.Typeface
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.UnderlineSpan
import android.util.Patterns
import android.view.View
import androidx.core.content.res.ResourcesCompat
import android.text.style.TypefaceSpan

/**
 * Matches the whole string against the platform EMAIL_ADDRESS pattern, so surrounding spaces make
 * it false.
 */
fun String.isValidEmail(): Boolean {
    return Patterns.EMAIL_ADDRESS.matcher(this).matches()
}

/**
 * True when the path, with or without a leading slash, starts with one of the listed prefixes;
 * matches needs the regex to cover the whole string, which the trailing .* does. For example
 * "/blog/post" and "blog" pass, while "/product/1" fails.
 */
fun String.isAllowedPath(extras: List<String> = emptyList()): Boolean {
    // && binds tighter than ||, so only the myaccount rule is excluded for voucher links, and
    // brand pages pass only without a further slash: "/brands-x" passes, "/brands/x" does not.
    return matches("^/?api.*".toRegex())
        || matches("^/?cart/.+".toRegex())

        || matches("^/?account.*".toRegex())
        || matches("^/?r/?$".toRegex())
        || matches("^/?r/.*$".toRegex())

        /* Information */
        || matches("^/?info.*".toRegex())
        || matches("^/?blog.*".toRegex())
        || matches("^/?feed.*".toRegex())

        || matches("^/?myaccount.*".toRegex()) && !this.isVoucherLink(extras)
        || matches("^/?pdfexport.*".toRegex())
        || matches("^/?review.*".toRegex())
        || matches("^/?sitemap.*".toRegex())
        || matches("^/?sitepartials.*".toRegex())
        || matches("^/?summit.*".toRegex())
        || matches("^/?wishlist.*".toRegex())
        || matches("^/?addon.*".toRegex())
        || matches("^/?payaddon.*".toRegex())

        || matches("^/?freightquote.*".toRegex())
        || matches("^/?payfreightquotereceipt.*".toRegex())
        || matches("^/?authexternal.*".toRegex())

        /* Other */
        || matches("^/?affiliates.*".toRegex())
        || matches("^/?specialrefundrequest.*".toRegex())
        || matches("^/?giftcardnomination.*".toRegex())
        || matches("^/?prthankyou.*".toRegex())
        || matches("^/?unsubscription.*".toRegex())
        || matches("^/?hc.*".toRegex())
        || matches("^/?shopapp.*".toRegex())

        || matches("^/?clickfrenzy.*".toRegex())

        || matches("^/?blackfriday.*".toRegex())
        || matches("^/?christmasgifts.*".toRegex())
        || matches("^/?eofy-sale.*".toRegex())
        || matches("^/?mystore.*".toRegex())
        || matches("^/?zippay-about.*".toRegex())
        || matches("^/?careers.*".toRegex())

        // brand pages, but not their sub-paths
        || matches("^/?brands[^/]*$".toRegex())

        || matches("^/?categories.*".toRegex())
        || matches("^/?escalation.*".toRegex())
        || matches("^/?shop-with-peace-of-mind.*".toRegex())
        || matches("^/?mydeal-refund-guarantee.*".toRegex())
        || matches("^/?aboutus.*".toRegex())
        || matches("^/?mydeal-affiliates.*".toRegex())
        || matches("^/?commercial.*".toRegex())
        || matches("^/?mydeal-forest.*".toRegex())
        || matches("^/?shop-and-earn.*".toRegex())
        || matches("^/?creditoffer.*".toRegex())
        || matches("^/?applycommercial.*".toRegex())
        || matches("^/?woolies-everyday-rewards.*".toRegex())
        || matches("^/?everyday-rewards.*".toRegex())
        || matches("^/?cancellogin.*".toRegex())
        || matches("^/?callback.*".toRegex())
        || matches("^/?postlogin.*".toRegex())
        || matches("^/?creditoffer/.*".toRegex())
}

/**
 * Decides from the second extras entry when it exists and is non-empty, ignoring the receiver
 * then; otherwise it checks the receiver for myaccount/fetchvouchers. Example: extras ["a",
 * "/fetchvouchers?id=1"] gives true whatever the string is, while extras of size 1 falls back to
 * the receiver.
 */
fun String.isVoucherLink(extras: List<String> = emptyList()): Boolean {
    return if (extras.size > 1) {
        val path = extras[1]
        if (path.isNotEmpty()) {
            path.matches("^/?fetchvouchers.*".toRegex())
        } else {
            matches("^/?myaccount/fetchvouchers.*".toRegex())
        }
    } else {
        matches("^/?myaccount/fetchvouchers.*".toRegex())
    }
}

/**
 * Colours each word with fontColor, applies the font if it loads, makes the word call clickable
 * with that word when tapped, and scales it by textSize when given. The TextView showing the
 * result needs a link movement method for taps to reach the spans.
 */
fun String.applyClickableWords(
    context: Context,
    textSize: Float?,
    fontFamily: Int,
    fontColor: Int,
    words: Array<String>,
    clickable: (String) -> Unit
): SpannableStringBuilder {
    val spanBuilder = SpannableStringBuilder()

    // A null typeface from getFont means the TypefaceSpan is skipped for every word.
    val typeface = ResourcesCompat.getFont(context, fontFamily)

    // Empty text or an empty words array throws NullPointerException rather than returning an
    // empty builder.
    when {
        isNullOrEmpty() -> {
            throw NullPointerException("text must not be empty")
        }
        words.isNullOrEmpty() -> {
            throw NullPointerException("words must not be empty")
        }
        else -> {
            spanBuilder.append(this)
            for (word in words) {
                // Only the first occurrence of each word is styled, and each word must appear in
                // the text; a repeated word gets its spans twice over the same range.
                val startIndexOfLink = this.indexOf(word)
                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        clickable(word)
                    }

                    // Not calling super skips the default link colour and underline, so the
                    // ForegroundColorSpan decides the colour.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                    }
                }
                spanBuilder.setSpan(
                    ForegroundColorSpan(fontColor),
                    startIndexOfLink,
                    startIndexOfLink + word.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // EXCLUSIVE_INCLUSIVE lets text inserted right after the word take the font and
                // size spans, unlike the colour and click spans.
                typeface?.let {
                    spanBuilder.setSpan(
                        TypefaceSpan(it),
                        startIndexOfLink,
                        startIndexOfLink + word.length,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }
                spanBuilder.setSpan(
                    clickableSpan,
                    startIndexOfLink,
                    startIndexOfLink + word.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // textSize is a multiplier, not a size: 1.2 draws the word at 120% of the
                // surrounding text size.
                textSize?.let {
                    spanBuilder.setSpan(
                        RelativeSizeSpan(it),
                        startIndexOfLink,
                        startIndexOfLink + word.length,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }
            }
        }
    }
    return spanBuilder
}

/**
 * Like applyClickableWords, but strikes the words through instead of colouring them, and has no
 * size option.
 */
fun String.applyStrikethroughWords(
    context: Context,
    fontFamily: Int,
    words: Array<String>,
    clickable: (String) -> Unit
): SpannableStringBuilder {
    val spanBuilder = SpannableStringBuilder()

    val typeface = ResourcesCompat.getFont(context, fontFamily)
    when {
        isNullOrEmpty() -> {
            throw NullPointerException("text must not be empty")
        }
        words.isNullOrEmpty() -> {
            throw NullPointerException("words must not be empty")
        }
        else -> {
            spanBuilder.append(this)
            for (word in words) {
                val startIndexOfLink = this.indexOf(word)
                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        clickable(word)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                    }
                }
                spanBuilder.setSpan(
                    StrikethroughSpan(),
                    startIndexOfLink,
                    startIndexOfLink + word.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                typeface?.let {
                    spanBuilder.setSpan(
                        TypefaceSpan(it),
                        startIndexOfLink,
                        startIndexOfLink + word.length,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }
                spanBuilder.setSpan(
                    clickableSpan,
                    startIndexOfLink,
                    startIndexOfLink + word.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }
    return spanBuilder
}

/**
 * Legacy mode separates block elements such as paragraphs with blank lines.
 */
fun String.fromHtml(): Spanned {
    return Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
}

fun String.applyUnderlineWords(
    context: Context,
    fontFamily: Int,
    words: Array<String>,
    fontColor: Int,
    clickable: (String) -> Unit
): SpannableStringBuilder {
    val spanBuilder = SpannableStringBuilder()

    val typeface = ResourcesCompat.getFont(context, fontFamily)
    when {
        isNullOrEmpty() -> {
            throw NullPointerException("text must not be empty")
        }
        words.isNullOrEmpty() -> {
            throw NullPointerException("words must not be empty")
        }
        else -> {
            spanBuilder.append(this)
            for (word in words) {
                val startIndexOfLink = this.indexOf(word)
                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        clickable(word)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // Keeps the underline on in the click span too; since super is not called,
                        // the link colour is not applied, so colour comes only from fontColor.
                        ds.isUnderlineText = true
                    }
                }
                spanBuilder.setSpan(
                    UnderlineSpan(),
                    startIndexOfLink,
                    startIndexOfLink + word.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // A fontColor of 0 adds no colour span, so the word keeps the text colour and a
                // fully transparent colour cannot be chosen this way.
                if (fontColor != 0) {
                    spanBuilder.setSpan(
                        ForegroundColorSpan(fontColor),
                        startIndexOfLink,
                        startIndexOfLink + word.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                typeface?.let {
                    spanBuilder.setSpan(
                        TypefaceSpan(it),
                        startIndexOfLink,
                        startIndexOfLink + word.length,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }
                spanBuilder.setSpan(
                    clickableSpan,
                    startIndexOfLink,
                    startIndexOfLink + word.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }
    return spanBuilder
}
