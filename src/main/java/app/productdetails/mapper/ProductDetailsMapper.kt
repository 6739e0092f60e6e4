package app.productdetails.mapper

import app.mapper.toBrandInfo
import app.mapper.toBuyNowPayLater
import app.mapper.toInformationTab
import app.mapper.toProductImage
import app.mapper.toProductSection
import app.mapper.toSellerInfo
import app.mapper.toShopMoreCategory
import app.mapper.toSupportedPayment
import app.mapping.toBreadCrumbItem
import app.mapping.toNavLink
import app.mapping.toSaleEventInfo
import app.mapping.toShippingOfferInfo
import app.sale.model.toShippingLabelType
import com.zaldedex.module.domain.features.productdetails.model.ProductDetails
import com.zaldedex.module.network.features.productdetails.model.DealDetailsDTO

/**
 * Nullable DTO sections, links and lists stay null rather than becoming empty, while seller,
 * brand, images and shipping label are always mapped.
 */
fun DealDetailsDTO.toProductDetails(): ProductDetails = ProductDetails(
    dealId = dealId,
    dealUrl = dealUrl,
    title = title,
    subTitle = subTitle,
    referenceId = referenceId,
    sellerInfo = sellerInfo.toSellerInfo(),
    estimatedDeliveryTime = estimatedDeliveryTime,
    brandInfo = brandInfo.toBrandInfo(),
    shippingType = shippingType,
    flatRateFreightAmount = flatRateFreightAmount,
    flatRateText = flatRateText,
    isFreightSupportQty = isFreightSupportQty,
    isPostedDeal = isPostedDeal,
    rating = rating,
    reviewCount = reviewCount,
    haveQuestionLink = haveQuestionLink?.toNavLink(),
    moneyBackGuaranteeLink = moneyBackGuaranteeLink?.toNavLink(),
    myDealForestLink = myDealForestLink?.toNavLink(),
    productImages = productImages.map { it.toProductImage() },
    isSaleEventRunning = isSaleEventRunning,
    canPrecalculateFreight = canPrecalculateFreight,
    saleEventInfo = saleEventInfo?.toSaleEventInfo(),
    infoTabs = infoTabs?.map { it.toInformationTab() },
    paymentSchemes = paymentSchemes?.map { it.toBuyNowPayLater() },
    supportedPayments = supportedPayments?.map { it.toSupportedPayment() },
    shopMoreCategories = shopMoreCategories?.map { it.toShopMoreCategory() },
    relatedProductSection = relatedProductSection?.toProductSection(),
    similarProductSection = similarProductSection?.toProductSection(),
    breadcrumbs = breadcrumbs?.map { it.toBreadCrumbItem() },
    shippingLabelType = shippingLabelType.toShippingLabelType(),
    is48HourDispatchTime = is48HourDispatchTime,
    shippingOfferInfo = shippingOfferInfo?.toShippingOfferInfo(),
    liquorLicense = liquorLicense?.toLiquorLicense()
)
