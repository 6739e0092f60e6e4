package app.mapping

import com.zaldedex.module.domain.features.category.models.SfmcTrackingInfo
import com.zaldedex.module.network.features.common.model.SfmcTrackingInfoDTO

/**
 * The names differ: name goes to pageName, url to pageUrl, productCode to productId, and query to
 * productName.
 */
internal fun SfmcTrackingInfoDTO.toSfmcTrackingInfo(): SfmcTrackingInfo {
    return SfmcTrackingInfo(
        pageName = this.name,
        pageUrl = this.url,
        productId = this.productCode,
        productName = this.query
    )
}
