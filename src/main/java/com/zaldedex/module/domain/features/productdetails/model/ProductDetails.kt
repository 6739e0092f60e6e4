/*
 * Holds one product detail page and copies it into and out of an Android Parcel by hand, field by
 * field. The secondary constructor reads values in exactly the order writeToParcel writes them, so
 * the two must change together. The parcel carries no field names, so one mismatched step shifts
 * every later read. Nested types are written through their own writeToParcel and read back through
 * their CREATOR, or through parcelableCreator for BrandInfo and BuyNowPayLater. The CREATOR
 * companion is the entry point the platform uses to rebuild instances.
 */
package com.zaldedex.module.domain.features.productdetails.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.zaldedex.module.domain.features.common.BreadCrumbItem
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.module.domain.features.common.SaleEventInfo
import com.zaldedex.module.domain.features.common.ShippingLabelType
import com.zaldedex.module.domain.features.common.ShippingOfferInfo
import java.math.BigDecimal

/**
 * Nullable properties are the optional sections; on the wire each is preceded by an int presence
 * flag, while non-null ones are written directly.
 */
data class ProductDetails(
    val dealId: Long,
    val dealUrl: String,
    val title: String,
    val subTitle: String?,
    val referenceId: String,
    val sellerInfo: SellerInfo,
    val estimatedDeliveryTime: String?,
    val brandInfo: BrandInfo,
    val shippingType: String,
    val flatRateFreightAmount: BigDecimal,
    val flatRateText: String?,
    val isFreightSupportQty: Boolean,
    val isPostedDeal: Boolean,
    val rating: Double,
    val reviewCount: Int,
    val haveQuestionLink: NavLink?,
    val moneyBackGuaranteeLink: NavLink?,
    val myDealForestLink: NavLink?,
    val productImages: List<ProductImage>,
    val isSaleEventRunning: Boolean,
    val canPrecalculateFreight: Boolean,
    val saleEventInfo: SaleEventInfo?,
    val infoTabs: List<InformationTab>?,
    val paymentSchemes: List<BuyNowPayLater>?,
    val supportedPayments: List<SupportedPayment>?,
    val shopMoreCategories: List<ShopMoreCategory>?,
    val relatedProductSection: ProductSection?,
    val similarProductSection: ProductSection?,
    val breadcrumbs: List<BreadCrumbItem>?,
    val shippingLabelType: ShippingLabelType,
    val is48HourDispatchTime: Boolean,
    val shippingOfferInfo: ShippingOfferInfo?,
    val liquorLicense: LiquorLicense?
) : Parcelable {
    /**
     * Rebuilds an instance by consuming the parcel sequentially from its current position. Each
     * read marked with !! throws NullPointerException if the stored string is null, so the writer
     * must supply a value there. The readSerializable cast throws ClassCastException if the stored
     * object is not a BigDecimal. Booleans read back as true for any non-zero int.
     */
    constructor(parcel: Parcel) : this(
        dealId = parcel.readLong(),
        dealUrl = parcel.readString()!!,
        title = parcel.readString()!!,
        subTitle = parcel.readString(),
        referenceId = parcel.readString()!!,
        sellerInfo = SellerInfo.CREATOR.createFromParcel(parcel),
        estimatedDeliveryTime = parcel.readString(),
        brandInfo = parcelableCreator<BrandInfo>().createFromParcel(parcel),
        shippingType = parcel.readString()!!,
        flatRateFreightAmount = parcel.readSerializable() as BigDecimal,
        flatRateText = parcel.readString(),
        isFreightSupportQty = parcel.readInt() != 0,
        isPostedDeal = parcel.readInt() != 0,
        rating = parcel.readDouble(),
        reviewCount = parcel.readInt(),
        haveQuestionLink = if (parcel.readInt() == 0) null else NavLink.CREATOR.createFromParcel(parcel),
        moneyBackGuaranteeLink = if (parcel.readInt() == 0) null else NavLink.CREATOR.createFromParcel(parcel),
        myDealForestLink = if (parcel.readInt() == 0) null else NavLink.CREATOR.createFromParcel(parcel),
        productImages = ArrayList<ProductImage>().apply {
            // productImages cannot be null, so it has a count but no presence flag; a count of 0
            // gives an empty list.
            repeat(parcel.readInt()) {
                add(ProductImage.CREATOR.createFromParcel(parcel))
            }
        },
        isSaleEventRunning = parcel.readInt() != 0,
        canPrecalculateFreight = parcel.readInt() != 0,
        saleEventInfo = if (parcel.readInt() == 0) null else SaleEventInfo.CREATOR.createFromParcel(parcel),
        infoTabs = if (parcel.readInt() == 0) null else ArrayList<InformationTab>().apply {
            // Nullable lists use two ints, a flag and then a count: two tabs are stored as 1, 2,
            // tab, tab; null as a lone 0; an empty list as 1, 0.
            repeat(parcel.readInt()) {
                add(InformationTab.CREATOR.createFromParcel(parcel))
            }
        },
        paymentSchemes = if (parcel.readInt() == 0) null else ArrayList<BuyNowPayLater>().apply {
            repeat(parcel.readInt()) {
                // parcelableCreator from kotlinx.parcelize supplies the Parcelable.Creator for
                // BuyNowPayLater instead of naming its CREATOR directly.
                add(parcelableCreator<BuyNowPayLater>().createFromParcel(parcel))
            }
        },
        supportedPayments = if (parcel.readInt() == 0) null else ArrayList<SupportedPayment>().apply {
            repeat(parcel.readInt()) {
                add(SupportedPayment.CREATOR.createFromParcel(parcel))
            }
        },
        shopMoreCategories = if (parcel.readInt() == 0) null else ArrayList<ShopMoreCategory>().apply {
            repeat(parcel.readInt()) {
                add(ShopMoreCategory.CREATOR.createFromParcel(parcel))
            }
        },
        relatedProductSection = if (parcel.readInt() == 0) null else ProductSection.CREATOR.createFromParcel(parcel),
        similarProductSection = if (parcel.readInt() == 0) null else ProductSection.CREATOR.createFromParcel(parcel),
        breadcrumbs = if (parcel.readInt() == 0) null else ArrayList<BreadCrumbItem>().apply {
            repeat(parcel.readInt()) {
                add(BreadCrumbItem.CREATOR.createFromParcel(parcel))
            }
        },
        shippingLabelType = ShippingLabelType.valueOf(parcel.readString()!!),
        is48HourDispatchTime = parcel.readInt() != 0,
        shippingOfferInfo = if (parcel.readInt() == 0) null else ShippingOfferInfo.CREATOR.createFromParcel(parcel),
        liquorLicense = if (parcel.readInt() == 0) null else LiquorLicense.CREATOR.createFromParcel(parcel)
    )

    /**
     * Writes in the same order the parcel constructor reads; adding or moving a write without the
     * matching read misaligns everything after it. flags is passed unchanged to every nested
     * object.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(dealId)
        parcel.writeString(dealUrl)
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(referenceId)
        sellerInfo.writeToParcel(parcel, flags)
        parcel.writeString(estimatedDeliveryTime)
        brandInfo.writeToParcel(parcel, flags)
        parcel.writeString(shippingType)
        // Stored as a Serializable object rather than a primitive, and cast back to BigDecimal on
        // read.
        parcel.writeSerializable(flatRateFreightAmount)
        parcel.writeString(flatRateText)
        // Booleans are stored as ints, 1 for true and 0 for false.
        parcel.writeInt(if (isFreightSupportQty) 1 else 0)
        parcel.writeInt(if (isPostedDeal) 1 else 0)
        parcel.writeDouble(rating)
        parcel.writeInt(reviewCount)
        // let returns the Unit result of writeToParcel, which is non-null, so the elvis branch
        // writes 0 only when the link itself is null.
        haveQuestionLink?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        moneyBackGuaranteeLink?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        myDealForestLink?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        // The count comes first so the reader knows how many ProductImage entries to consume.
        parcel.writeInt(productImages.size)
        productImages.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(if (isSaleEventRunning) 1 else 0)
        parcel.writeInt(if (canPrecalculateFreight) 1 else 0)
        saleEventInfo?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        infoTabs?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { infoTab -> infoTab.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
        paymentSchemes?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { buyNowPayLater -> buyNowPayLater.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
        supportedPayments?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { supportedPayment -> supportedPayment.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
        shopMoreCategories?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { category -> category.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
        relatedProductSection?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        similarProductSection?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        breadcrumbs?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { breadCrumbItem -> breadCrumbItem.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
        // The enum is stored by name; on read, valueOf throws IllegalArgumentException if the name
        // matches no ShippingLabelType constant.
        parcel.writeString(shippingLabelType.name)
        parcel.writeInt(if (is48HourDispatchTime) 1 else 0)
        shippingOfferInfo?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        liquorLicense?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    /**
     * 0 means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductDetails> = object : Parcelable.Creator<ProductDetails> {
            override fun createFromParcel(parcel: Parcel): ProductDetails {
                return ProductDetails(parcel)
            }

            // Returns an array of nulls of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<ProductDetails?> {
                return arrayOfNulls(size)
            }
        }
    }
}
