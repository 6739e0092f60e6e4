/*
 * Copies the tracking name, url, product code and query from the network model into the domain
 * tracking info unchanged.
 */
package app.mapping

import com.zaldedex.module.domain.features.category.models.SfmcTrackingInfo
import com.zaldedex.module.network.features.common.model.SfmcTrackingInfoDTO

internal fun SfmcTrackingInfoDTO.toSfmcTrackingInfo(): SfmcTrackingInfo {
    return SfmcTrackingInfo(
        name = this.name,
        url = this.url,
        productCode = this.productCode,
        query = this.query
    )
}
