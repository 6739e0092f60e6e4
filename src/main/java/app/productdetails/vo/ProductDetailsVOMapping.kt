/*
 * Builds the product page's view object and its list of payment logos. toProductDetailsVO joins
 * two answers: the countdown, stock, variants, pricing, tracking, labels and availability come
 * from the DealPriceStock, and the rest comes from ProductDetails. supportedPaymentLogos then
 * turns the page's supported payment entries into a list of logos in a fixed order.
 */
package app.productdetails.vo

import app.epoxy.models.LogoType
import com.zaldedex.module.domain.features.productdetails.model.DealPriceStock
import com.zaldedex.module.domain.features.productdetails.model.ProductDetails
import com.zaldedex.mydeal.features.productdetails.vo.ProductDetailsVO

/**
 * The page as shown: the details from api/deal/details joined with the live price, stock,
 * variants and labels from api/deal/pricestock.
 */
fun Pair<ProductDetails, DealPriceStock>.toProductDetailsVO(): ProductDetailsVO {
    // The first value of the pair is the details and the second is the price and stock.
    val (details, priceStock) = this
    // Nullable info tabs, payment schemes and supported payments become empty lists. saleEventInfo
    // is mapped only when present and is told whether pricing has edrInfo. displayLabels stays
    // null when absent, and each variant is mapped through toVariantVO.
    return ProductDetailsVO(
        countDownTime = priceStock.countDownTime,
        dealId = details.dealId,
        dealUrl = details.dealUrl,
        title = details.title,
        subTitle = details.subTitle,
        referenceId = details.referenceId,
        sellerInfo = details.sellerInfo,
        estimatedDeliveryTime = details.estimatedDeliveryTime,
        brandInfo = details.brandInfo,
        stockLevel = priceStock.stockLevel,
        shippingType = details.shippingType,
        flatRateFreightAmount = details.flatRateFreightAmount,
        flatRateText = details.flatRateText,
        isFreightSupportQty = details.isFreightSupportQty,
        hasVariant = priceStock.hasVariant,
        isPostedDeal = details.isPostedDeal,
        rating = details.rating,
        reviewCount = details.reviewCount,
        haveQuestionLink = details.haveQuestionLink,
        moneyBackGuaranteeLink = details.moneyBackGuaranteeLink,
        myDealForestLink = details.myDealForestLink,
        productImages = details.productImages,
        variantOptions = priceStock.variantOptions,
        pricing = priceStock.pricing,
        isSaleEventRunning = details.isSaleEventRunning,
        canPrecalculateFreight = details.canPrecalculateFreight,
        saleEventInfo = details.saleEventInfo?.toSaleEventInfoVO(priceStock.pricing.edrInfo != null),
        infoTabs = details.infoTabs.orEmpty(),
        paymentSchemes = details.paymentSchemes.orEmpty(),
        supportedPayments = details.supportedPayments.orEmpty(),
        shopMoreCategories = details.shopMoreCategories,
        relatedProductSection = details.relatedProductSection,
        similarProductSection = details.similarProductSection,
        variants = priceStock.variants.map { it.toVariantVO() },
        breadcrumbs = details.breadcrumbs,
        sfmcTrackingInfo = priceStock.sfmcTrackingInfo,
        shippingOfferInfo = details.shippingOfferInfo,
        shippingLabelType = details.shippingLabelType,
        is48HourDispatch = details.is48HourDispatchTime,
        displayLabel = priceStock.displayLabels?.let { toDisplayLabelVOs(it) },
        saveLabelText = priceStock.pricing.saveLabelText,
        liquorLicense = details.liquorLicense,
        availabilityStatus = priceStock.availabilityStatus,
    )
}

/**
 * Payment logos of the enabled providers, in the order the cart shows them; Google Pay only on a
 * deal's own page.
 */
fun ProductDetailsVO.supportedPaymentLogos(isDeal: Boolean): List<LogoType> {
    // Only enabled entries count, and the set merges duplicates, so a provider that appears both
    // enabled and disabled still counts as enabled.
    val enabled = supportedPayments.filter { it.enabled }.map { it.provider }.toSet()
    val logos = mutableListOf<LogoType>()
    if (isDeal && "GooglePay" in enabled) logos.add(LogoType.GooglePay)
    // One WPayCard entry adds four logos split around the PayPal check: three here and UnionPay
    // after it. For example, enabled {WPayCard, Paypal} with isDeal false gives Visa, Mastercard,
    // Amex, PayPal, UnionPay.
    if ("WPayCard" in enabled) logos.addAll(listOf(LogoType.Visa, LogoType.Mastercard, LogoType.Amex))
    // Either PayPal provider name adds a single PayPal logo, never two.
    if ("Paypal" in enabled || "PaypalPi4" in enabled) logos.add(LogoType.PayPal)
    if ("WPayCard" in enabled) logos.add(LogoType.UnionPay)
    if ("AfterPay" in enabled) logos.add(LogoType.Afterpay)
    if ("ZipPay" in enabled) logos.add(LogoType.ZipPay)
    return logos
}
