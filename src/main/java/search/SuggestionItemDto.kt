/*
 * One empty-search suggestion as stored: a title and its navigation link.
 */
package search

import com.zaldedex.module.domain.features.common.NavLink

data class SuggestionItemDto(
    val title: String,
    val navLink: NavLink,
)
