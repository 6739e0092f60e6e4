/*
 * Extension functions that turn sale network responses into domain entities.
 */
package app.mapper.sale

import mappers.HomeBannerMapper
import app.mapping.toDeal
import app.sale.SalePageEntity
import app.sale.SaleSectionEntity
import com.zaldedex.module.network.features.sale.models.response.SaleResult
import com.zaldedex.module.network.features.sale.models.response.SaleSectionResponse

fun SaleResult.toSaleDomain(): SalePageEntity =
    SalePageEntity(
        salePageTitle = salePageTitle,
        pageBanners = salePageBanners.map(HomeBannerMapper::toHomeBanner)
    )

/**
 * A null result gives an entity with an empty deal list instead of null.
 */
fun SaleSectionResponse.toSaleSectionDomain(): SaleSectionEntity =
    SaleSectionEntity(result?.map { it.toDeal() }.orEmpty())
