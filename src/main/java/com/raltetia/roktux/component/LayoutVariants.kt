package com.raltetia.roktux.component

import kotlinx.serialization.Serializable

/**
 * Serializable screens for the different layout variants, keyed by offer index.
 */
internal object LayoutVariants {
   /**
    * Only the offer index is stored, so equal indices give equal screens.
    */
   @Serializable
   data class MarketingScreen(
      val offerIndex: Int,
   )
}
