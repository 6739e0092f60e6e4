/*
 * Pairs acknowledgement text with an optional NavLink that may be null.
 */
package home.models

import com.zaldedex.module.domain.features.common.NavLink

data class Acknowledgement(
    val txt: String,
    val navLink: NavLink?
)
