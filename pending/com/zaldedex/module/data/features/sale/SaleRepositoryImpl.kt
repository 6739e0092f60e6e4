package com.zaldedex.module.data.features.sale

import com.zaldedex.module.domain.features.category.models.Deal
import rg.r_2
import sale.SaleRepository
import salemapper.toSaleDataModels
import salemapper.toSaleSectionModels
import app.sale.SalePageEntity
import sale.SaleApi

class SaleRepositoryImpl(
    private val remoteSource: SaleApi
) : SaleRepository {

    /**
     * Only the result field of the response is converted to the page entity; the rest of the
     * response is not passed on.
     */
    override fun getSalePageContent(): r_2<SalePageEntity> {
        return remoteSource.getSalePageContent()
            .o { dto ->
                dto.result.toSaleDataModels()
            }
    }

    /**
     * Only the products of the converted section are returned.
     */
    override fun getSalePageSection(path: String): r_2<List<Deal>> {
        return remoteSource.getSalePageSection(path)
            .o { dto ->
                dto.toSaleSectionModels().products
            }
    }
}
