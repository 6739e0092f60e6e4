/*
 * Bundles the logo image URL, the home page banners and an optional acknowledgement.
 */
package home.models

data class HomePageContent(
    val myDealLogoImageUrl: String,
    val homePageBanners: List<HomePageBanner>,
    val acknowledgement: Acknowledgement?

)
