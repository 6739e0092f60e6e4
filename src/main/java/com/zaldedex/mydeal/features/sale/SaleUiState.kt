package com.zaldedex.mydeal.features.sale

import home.models.HomePageBanner

/**
 * The sale page as SaleScreen draws it: loading first, then the title and the banners in server
 * order, with the ids of the deals saved to the wishlist.
 */
data class SaleUiState(
    val isLoading: Boolean = true,
    val title: String = "",
    val banners: List<HomePageBanner> = emptyList(),
    val wishlistIds: List<Int> = emptyList()
)
