/*
 * Converts a network breadcrumb into the domain breadcrumb, copying its link and url unchanged.
 */
package app.mapping

import com.zaldedex.module.domain.features.common.BreadCrumbItem
import com.zaldedex.module.network.features.common.model.BreadcrumbDTO

internal fun BreadcrumbDTO.toBreadCrumbItem(): BreadCrumbItem {
    return BreadCrumbItem(
        link = this.link,
        url = this.url
    )
}
