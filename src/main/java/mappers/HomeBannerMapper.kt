/*
 * Converts the home page content response into the domain model. asExternalModels unwraps the
 * DTO's result, keeps the logo URL and maps each banner through toHomeBanner in list order.
 * toHomeBanner maps sub-banners with the private toSubBanner and products with the imported
 * toDeal. The object holds no state.
 */
package mappers

import app.mapping.toDeal
import app.mapping.toNavLink
import com.zaldedex.module.network.features.home.models.response.HomePageBannerDTO
import com.zaldedex.module.network.features.home.models.response.HomePageContentDTO
import com.zaldedex.module.network.features.home.models.response.SubBannerDTO
import home.models.Acknowledgement
import home.models.HomePageBanner
import home.models.HomePageContent
import home.models.SubBanner

/**
 * Banners from the CMS (home and sale pages) to the domain model, one to one.
 */
object HomeBannerMapper {

    /** The home page: logo, banners in server order and the optional acknowledgement. */
    fun asExternalModels(dto: HomePageContentDTO): HomePageContent =
        HomePageContent(
            myDealLogoImageUrl = dto.result.myDealLogoImageUrl,
            homePageBanners = dto.result.homePageBanners.map(::toHomeBanner),
            acknowledgement = dto.result.acknowledgement?.let {
                // A null text becomes an empty string, and a null navLink stays null rather than
                // getting a default link.
                Acknowledgement(txt = it.txt.orEmpty(), navLink = it.navLink?.toNavLink())
            }
        )

    /**
     * headerText and products get fallbacks (an empty string and an empty list). subBanners is
     * mapped with no null fallback, and the other fields, including dates and colours, are copied
     * unchanged.
     */
    fun toHomeBanner(dto: HomePageBannerDTO): HomePageBanner =
        HomePageBanner(
            bannerID = dto.bannerID,
            bannerType = dto.bannerType,
            targetClientType = dto.targetClientType,
            headerText = dto.headerText.orEmpty(),
            description = dto.description,
            sortOrder = dto.sortOrder,
            createdDate = dto.createdDate,
            endDate = dto.endDate,
            backgroundColor = dto.backgroundColor,
            textColor = dto.textColor,
            flagShowSeeAll = dto.flagShowSeeAll,
            flagShowRandomly = dto.flagShowRandomly,
            flagIsLazyLoad = dto.flagIsLazyLoad,
            lazyLoadUrl = dto.lazyLoadUrl,
            subBanners = dto.subBanners.map { it.toSubBanner() },
            products = dto.products?.map { it.toDeal() }.orEmpty()
        )

    /**
     * navLink is converted without a null check, unlike the acknowledgement's link.
     */
    private fun SubBannerDTO.toSubBanner(): SubBanner =
        SubBanner(
            subBannerID = subBannerID,
            displayText = displayText,
            description = description,
            mobileImagePath = mobileImagePath,
            imagePath = imagePath,
            sortOrder = sortOrder,
            createdDate = createdDate,
            promotionalEventID = promotionalEventID,
            promotionalEventEndDate = promotionalEventEndDate,
            navLink = navLink.toNavLink()
        )
}
