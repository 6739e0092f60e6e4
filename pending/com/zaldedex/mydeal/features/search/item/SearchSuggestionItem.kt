/*
 * Epoxy model for one search suggestion. The bind step splits the text at each case-insensitive
 * match of query and rebuilds it as a styled string that highlights the unmatched pieces. Title
 * taps call onItemClick.
 */
package com.zaldedex.mydeal.features.search.item

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.module.common.setClickListener
import com.zaldedex.mydeal.R

@EpoxyModelClass(layout = R.layout.item_search_suggestion_list)
abstract class SearchSuggestionItem :
    EpoxyModelWithHolder<SearchSuggestionItem.SearchSuggestionItemHolder>() {
    @EpoxyAttribute
    lateinit var query: String

    @EpoxyAttribute
    lateinit var searchSuggestionText: String

    @EpoxyAttribute
    lateinit var onItemClick: () -> Unit

    override fun bind(holder: SearchSuggestionItemHolder) {
        super.bind(holder)
        // Split around each case-insensitive occurrence of the query; the non-matching parts are shown bold
        val split = searchSuggestionText.split(("(?i)((?<=\\Q" + query + "\\E)|(?=\\Q" + query + "\\E))").toRegex())
        holder.textTitle.text = split.fold(SpannableStringBuilder()) { builder, text ->
            if (text.equals(query, true))
                builder.append(text)
            else {
                val boldSpan = StyleSpan(Typeface.BOLD)
                // The length is recorded before appending so the span covers exactly this piece.
                val start = builder.length
                builder.append(text)
                return@fold builder.apply {
                    setSpan(boldSpan, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            builder
        }.let { SpannedString(it) }

        holder.textTitle.setClickListener {
            onItemClick.invoke()
        }
    }

    class SearchSuggestionItemHolder : KotlinEpoxyHolder() {
        val textTitle: AppCompatTextView by bind(R.id.textTitle)
    }
}
