package com.raltetia.modelmapper.data

import properties.PropertyKey
import ui.model.OfferModel

/**
 * Resolves the placeholders (%^DATA.creativeCopy.key^%, %^DATA.creativeResponse.key^%,
 * %^DATA.catalogItem.key^%, %^STATE...^%) of one layout value against its offer. The response
 * option is the one named by [contextKey], the catalogue item the one at [itemIndex]. A value
 * that is only a state placeholder stays bound to that state; a placeholder with no value makes
 * the whole value empty.
 */
internal class PlaceholderReplacer(
    private val value: String,
    private val contextKey: String?,
    private val offerModel: OfferModel?,
    private val itemIndex: Int,
) {
    fun resolve(): BoundValue {
        val placeholders = PLACEHOLDER.findAll(value).toList()
        if (placeholders.isEmpty()) return BoundValue.Value(value)
        val only = placeholders.singleOrNull()?.takeIf { it.value == value }
        if (only != null && only.groupValues[1].startsWith(TemplateDataPrefix.STATE.value + ".")) {
            return BoundValue.State(BindState.OFFER_POSITION)
        }
        var text = value
        for (placeholder in placeholders) {
            val resolved = data(placeholder.groupValues[1]) ?: return BoundValue.Empty
            text = text.replace(placeholder.value, resolved)
        }
        return BoundValue.Value(text)
    }

    private fun data(key: String): String? {
        val parts = key.split('.', limit = 3)
        if (parts.size < 3 || parts[0] != TemplateDataPrefix.DATA.value) return null
        val offer = offerModel ?: return null
        return when (parts[1]) {
            "creativeCopy" -> offer.creative.copy[parts[2]]
            "creativeResponse" -> contextKey?.let { offer.creative.responseOptions[it] }
                ?.properties?.values?.get(PropertyKey(String::class.java, parts[2])) as String?
            "catalogItem" -> offer.catalogItems.getOrNull(itemIndex)
                ?.properties?.values?.get(PropertyKey(String::class.java, parts[2])) as String?
            else -> null
        }
    }

    private companion object {
        val PLACEHOLDER = Regex("%\\^(.+?)\\^%")
    }
}
