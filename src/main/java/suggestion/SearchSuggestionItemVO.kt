/*
 * A single suggestion entry with a title and a NavLink. isDeletable defaults to false.
 */
package suggestion

import com.zaldedex.module.domain.features.common.NavLink

data class SearchSuggestionItemVO(
    val title: String,
    val navLink: NavLink,
    val isDeletable: Boolean = false,
)
