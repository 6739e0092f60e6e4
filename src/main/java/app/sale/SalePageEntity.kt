/*
 * Title and banners that make up a sale page.
 */
package app.sale

import home.models.HomePageBanner

data class SalePageEntity(
    val salePageTitle: String,
    val pageBanners: List<HomePageBanner>
)
