/*
 * Maps a network nav link to the domain model: only the link type is converted, while id, url,
 * filter and payload pass through unchanged.
 */
package app.mapping

import app.sale.model.toLinkType
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.module.network.features.common.model.NavLinkDTO

internal fun NavLinkDTO.toNavLink(): NavLink {
    return NavLink(
        linkType = this.linkType.toLinkType(),
        id = this.id,
        url = this.url,
        filter = this.filter,
        payload = this.payload
    )
}
