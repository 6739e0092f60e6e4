/*
 * Remote home data source: each NetworkApi method makes one HomeApi call and maps its Single
 * result into home models with a mapper object. RxJava's map leaves errors from the API unchanged.
 */
package com.zaldedex.module.network.features.home

import app.api.HomeApi
import home.models.HomePageContent
import home.models.HomeSection
import network.NetworkApi
import mappers.HomeBannerMapper
import mappers.HomeSectionMapper
import io.reactivex.Single

class HomeRemoteSourceImpl(
    private val homeApiServices: HomeApi,
) : NetworkApi {

    override fun fetchByPath(path: String): Single<HomeSection> {
        return homeApiServices.getHomeSection(path = path)
            .map { HomeSectionMapper.asExternalModel(it) }
    }

    override fun fetchAll(): Single<HomePageContent> {
        // Whole-page content goes through the banner mapper, not the section mapper used for a
        // single path.
        return homeApiServices.getHomePageContent()
            .map { HomeBannerMapper.asExternalModels(it) }
    }
}
