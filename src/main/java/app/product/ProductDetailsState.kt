package app.product

import app.epoxy.models.LogoType
import com.zaldedex.module.domain.features.common.EdrRoundelInfo
import com.zaldedex.mydeal.features.productdetails.vo.ProductDetailsVO

/**
 * The product page as one value: the loaded details, the selected variant's image and roundel,
 * the information tabs, the payment logos and whether the variant sheet is open.
 */
data class ProductDetailsState(
    val isLoading: Boolean = false,
    val productDetails: ProductDetailsVO? = null,
    val error: Throwable? = null,
    val variantImage: String = "",
    val variantEdrRoundelInfo: EdrRoundelInfo? = null,
    val tabs: List<String> = emptyList(),
    val tabContents: List<String> = emptyList(),
    val supportedPayments: List<LogoType> = emptyList(),
    val showSheet: Boolean = false,
)
