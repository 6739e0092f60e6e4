package com.zaldedex.module.common

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.ui.extensions.isValidEmail

/** Sign-in text helpers: clickable parts of a text, and the email and password rules. */
object ClickableTextHelper {

    private const val PASSWORD_MIN_LENGTH = 7

    /**
     * Each of [clickAbleTexts] found in [text] gets the [font] (or [typeface]) and, unless it is -1,
     * the [linkColor]; a tap on it calls [handle] with that part.
     */
    fun buildClickableText(
        text: String,
        context: Context,
        typeface: Typeface?,
        font: Int,
        linkColor: Int,
        clickAbleTexts: Array<String>,
        handle: (String) -> Unit,
    ): SpannableStringBuilder {
        val builder = SpannableStringBuilder(text)
        val face = typeface ?: runCatching { ResourcesCompat.getFont(context, font) }.getOrNull()
        clickAbleTexts.forEach { part ->
            val start = text.indexOf(part)
            if (start < 0) return@forEach
            val end = start + part.length
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = handle(part)
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (face != null) builder.setSpan(TypefaceSpan(face), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (linkColor != -1) builder.setSpan(ForegroundColorSpan(linkColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }

    fun isValidEmail(email: String): Boolean = email.isValidEmail()

    fun isValidPassword(password: String): Boolean = password.length >= PASSWORD_MIN_LENGTH

    /**
     * True for the app's own site (shop.example or any of its subdomains); "evilshop.example" is
     * not, because the suffix includes the dot.
     */
    fun isInAppUrl(url: String?): Boolean {
        val host = url?.let { Uri.parse(it).host }?.lowercase() ?: return false
        return host == "shop.example" || host.endsWith(".shop.example")
    }
}
