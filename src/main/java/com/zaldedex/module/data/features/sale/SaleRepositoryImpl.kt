/*
 * Turns the sale API's RxJava Single responses into domain values. The whole page is mapped from
 * the response's result field, and a section is fetched by path and cut down to its product list.
 * API errors pass through unchanged.
 */
package com.zaldedex.module.data.features.sale

import com.zaldedex.module.domain.features.category.models.Deal
import io.reactivex.Single
import sale.SaleRepository
import app.mapper.sale.toSaleDomain
import app.mapper.sale.toSaleSectionDomain
import app.sale.SalePageEntity
import sale.SaleApi

class SaleRepositoryImpl(
    private val remoteSource: SaleApi
) : SaleRepository {

    override fun getSalePageContent(): Single<SalePageEntity> {
        return remoteSource.getSaleData()
            .map { dto ->
                dto.result.toSaleDomain()
            }
    }

    /**
     * Only the products list of the mapped section is kept, so any other section data it holds is
     * dropped here.
     */
    override fun getSalePageSection(path: String): Single<List<Deal>> {
        return remoteSource.getSaleSection(path)
            .map { dto ->
                dto.toSaleSectionDomain().products
            }
    }
}
