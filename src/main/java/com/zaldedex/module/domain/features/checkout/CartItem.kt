/*
 * Holds one cart line's ids, quantity, subtotal, restriction flags, seller and brand details,
 * breadcrumbs and offer ids, and moves it through a Parcel. writeToParcel and createFromParcel
 * must list the fields in the same order: longs and strings, a double, three booleans as 1/0 ints,
 * a count-prefixed run of BreadCrumb entries, then edrOfferIds last.
 */
package com.zaldedex.module.domain.features.checkout

import android.os.Parcel
import android.os.Parcelable

data class CartItem(
    val cartLineItemId: Long,
    val cartId: String?,
    val qty: Long,
    val dealId: Long,
    val mainDeal: String,
    val subTotal: Double,
    val isAfterPayRestricted: Boolean,
    val isAgeRestricted: Boolean,
    val isPoBoxEligible: Boolean,
    val variantOption: String?,
    val sellerName: String,
    val brandName: String,
    val sellerID: Long,
    val breadcrumbs: List<BreadCrumb>,
    val edrOfferIds: String
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CartItem> = object : Parcelable.Creator<CartItem> {
            override fun createFromParcel(parcel: Parcel): CartItem {
                return CartItem(
                    cartLineItemId = parcel.readLong(),
                    cartId = parcel.readString(),
                    qty = parcel.readLong(),
                    dealId = parcel.readLong(),
                    mainDeal = parcel.readString(),
                    subTotal = parcel.readDouble(),
                    isAfterPayRestricted = parcel.readInt() != 0,
                    isAgeRestricted = parcel.readInt() != 0,
                    isPoBoxEligible = parcel.readInt() != 0,
                    variantOption = parcel.readString(),
                    sellerName = parcel.readString(),
                    brandName = parcel.readString(),
                    sellerID = parcel.readLong(),
                    breadcrumbs = mutableListOf<BreadCrumb>().also { list ->
                        1.rangeTo(parcel.readInt()).forEach {
                            // The count written by writeToParcel sets the range 1..count. For a
                            // count of 3 the loop reads three breadcrumbs, and for 0 the range
                            // 1..0 is empty so the list stays empty. Each BreadCrumb is read
                            // inline through its CREATOR and consumes exactly the two strings its
                            // writeToParcel wrote.
                            list.add(BreadCrumb.CREATOR.createFromParcel(parcel))
                        }
                    },
                    edrOfferIds = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<CartItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(cartLineItemId)
        dest.writeString(cartId)
        dest.writeLong(qty)
        dest.writeLong(dealId)
        dest.writeString(mainDeal)
        dest.writeDouble(subTotal)
        dest.writeInt(if (isAfterPayRestricted) 1 else 0)
        dest.writeInt(if (isAgeRestricted) 1 else 0)
        dest.writeInt(if (isPoBoxEligible) 1 else 0)
        dest.writeString(variantOption)
        dest.writeString(sellerName)
        dest.writeString(brandName)
        dest.writeLong(sellerID)
        // The size goes first so the reader knows how many BreadCrumb entries come before
        // edrOfferIds.
        dest.writeInt(breadcrumbs.size)
        breadcrumbs.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(edrOfferIds)
    }
}
