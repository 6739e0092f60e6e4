/*
 * Immutable home screen state; every field has a default, so HomeUiState() is the initial state
 * and changes are made with copy.
 */
package home

import app.product.vo.MoECard
import com.zaldedex.module.domain.features.productdetails.model.PostalSuburbSuggestion
import home.models.Acknowledgement
import home.models.HomePageBanner

data class HomeUiState(
  val loading: Boolean = true,
  val isLoggedIn: Boolean = false,
  val myDealLogoImageUrl: String = "",
  val myDealLogoResId: Int = -1,
  val postalSuburb: PostalSuburbSuggestion? = null,
  val homePageBanners: List<HomePageBanner> = emptyList(),
  val acknowledgement: Acknowledgement? = null,
  val showPromoMsgBanner: Boolean = false,
  val moECard: MoECard? = null,
  val dealIdsBeingProcessed: List<Int> = emptyList(),
  val edrState: HomeUiEdrState = HomeUiEdrState(),
)
