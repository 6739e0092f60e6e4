package com.zaldedex.module.network.features.home

import app.api.HomeApi
import home.models.HomePageContent
import home.models.HomeSection
import network.NetworkApi
import mappers.HomeBannerMapper
import mappers.HomeSectionMapper
import rg.r_2

class HomeRemoteSourceImpl(
    private val homeApiServices: HomeApi,
) : NetworkApi {

    /**
     * path is passed through unchanged, and HomeSectionMapper produces the HomeSection.
     */
    override fun getHomePageSection(path: String): r_2<HomeSection> {
        return homeApiServices.getHomeSection(path = path)
            .o { HomeSectionMapper.asExternalModel(it) }
    }

    /**
     * Page content goes through HomeBannerMapper, not HomeSectionMapper.
     */
    override fun getHomePageContent(): r_2<HomePageContent> {
        return homeApiServices.getHomePageContent()
            .o { HomeBannerMapper.asExternalModels(it) }
    }
}
