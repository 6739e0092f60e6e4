/*
 * Epoxy model that fills a single MaterialTextView with seller caveat text. bind looks up the
 * header string from itemVO's resource id. buildCaveatText then appends a blank line and the VO's
 * HTML details, rendered as text. buildStyledContent passes that string to applyClickableWords,
 * naming the header string as the word to style in the brand colour.
 */
package com.zaldedex.mydeal.features.productdetails.item

import android.content.Context
import android.text.Html
import android.text.SpannableStringBuilder

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.mydeal.R
import com.google.android.material.textview.MaterialTextView

import app.ui.extensions.applyClickableWords

import com.zaldedex.mydeal.features.productdetails.vo.SellerCaveatItemVO

abstract class SellerCaveatItem : EpoxyModelWithHolder<SellerCaveatItem.SellerCaveatHolder>() {

    @EpoxyAttribute
    lateinit var itemVO: SellerCaveatItemVO

    private fun buildStyledContent(context: Context, caveatContent: String): SpannableStringBuilder {
        val html = buildCaveatText(caveatContent)
        // 2131296263 is the font resource applied to the caveat header
        return html.applyClickableWords(
            context,
            null,
            2131296263,
            context.getColor(R.color.brand_primary),
            arrayOf(caveatContent)
        ) { }
    }

    private fun buildCaveatText(caveat: String): String {
        val detailsTxt = "$caveat\n\n"
        // Putting the Spanned into a string template calls toString, so only its plain text
        // carries into the result and its spans are not kept.
        val detailHtml = Html.fromHtml(itemVO.contentDetails(), Html.FROM_HTML_MODE_COMPACT)
        return "$detailsTxt$detailHtml"
    }

    override fun bind(holder: SellerCaveatHolder) {
        super.bind(holder)

        val caveatContent = holder.context.getString(itemVO.contentHeaderRes())
        holder.textContent.text = buildStyledContent(holder.context, caveatContent)
    }

    class SellerCaveatHolder : KotlinEpoxyHolder() {

        val textContent: MaterialTextView by bind(R.id.textContent)
    }
}
