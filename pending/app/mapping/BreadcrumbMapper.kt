package app.mapping

import com.zaldedex.module.domain.features.common.BreadCrumbItem
import com.zaldedex.module.network.features.common.model.BreadcrumbDTO

/**
 * The DTO's link becomes the item name, and its url becomes linkUrl.
 */
internal fun BreadcrumbDTO.toBreadCrumbItem(): BreadCrumbItem {
    return BreadCrumbItem(
        name = this.link,
        linkUrl = this.url
    )
}
