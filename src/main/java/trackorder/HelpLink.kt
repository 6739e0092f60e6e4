/*
 * Titled navigation link for tracking details; both fields are nullable and default to null.
 */
package trackorder

import com.zaldedex.module.domain.features.common.NavLink

data class HelpLink(
    val title: String? = null,
    val navLink: NavLink? = null,
)
