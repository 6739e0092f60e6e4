/*
 * Builds one HTML string from a tab: fixed image and table styles, then an optional bold title,
 * then the body, wrapped in a paragraph unless it already holds a tag.
 */
package com.zaldedex.mydeal.features.productdetails

import com.zaldedex.module.domain.features.productdetails.model.TabContent

internal object TabContentHtmlMapper : Function1<TabContent, CharSequence> {
    override fun invoke(tabContent: TabContent): CharSequence {
        // Empty content yields an empty string, even when the tab has a name.
        if (tabContent.content.isEmpty()) {
            return ""
        }

        // Any '<', then non-'>' characters, then '>' counts as a tag.
        val isContentHtmlTagged = Regex(".*<[^>]+>.*").containsMatchIn(tabContent.content)
        val extractedContent = if (isContentHtmlTagged) {
            tabContent.content
        } else {
            "<p>${tabContent.content}</p>"
        }

        val styles =
            "<style>img{display: inline;height: auto;max-width: 100%;}table { border-collapse: collapse;border: 1px solid black;} th,td { border: 1px solid black;}</style>"
        val tabTitle = if (tabContent.name?.isNotEmpty() == true) {
            "<p><b>${tabContent.name}<br></b></p>"
        } else {
            ""
        }

        return "$styles$tabTitle$extractedContent"
    }
}
