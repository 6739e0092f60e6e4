/*
 * Reads deals and home page content straight from NetworkApi with no caching: fetchDeals keeps
 * only the products of the response for a path, and fetchProductDetails returns fetchAll
 * unchanged.
 */
package com.zaldedex.module.data.features.home

import com.zaldedex.module.domain.features.category.models.Deal
import app.remote.deal.DealService
import home.models.HomePageContent
import io.reactivex.Single
import network.NetworkApi

internal class HomeRepositoryImpl(private val remoteSource: NetworkApi) : DealService {

    override fun fetchDeals(path: String): Single<List<Deal>> {
        return remoteSource.fetchByPath(path).map { it.products }
    }

    override fun fetchProductDetails(): Single<HomePageContent> {
        return remoteSource.fetchAll()
    }
}
