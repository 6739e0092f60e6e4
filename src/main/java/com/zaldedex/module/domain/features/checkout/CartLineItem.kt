/*
 * Holds one cart line item that can be turned into an analytics item map or passed through an
 * Android Parcel. writeToParcel writes the fields in a fixed order, and CartLineItemCreator reads
 * them back in that same order, so the two must change together. Booleans travel as ints 1 or 0.
 * Breadcrumbs travel as a count followed by each breadcrumb's own parcel form.
 */
package com.zaldedex.module.domain.features.checkout

import android.os.Parcel
import android.os.Parcelable

data class CartLineItem(
    val cartLineItemId: Long,
    val cartId: String?,
    /**
     * Deal qty
     */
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
    val breadcrumbs: List<BreadCrumb>
) : Parcelable {
    /**
     * @return Map<String, Any> of this item keyed by analytics item parameter names
     */
    fun toMap(): Map<String, Any> {
        // item_category joins the breadcrumb links with "|", so links "a" and "b" give "a|b" and
        // an empty list gives "". item_variant replaces ";" with "|", and a null variant becomes
        // "n/a".
        return mapOf(
            "item_id" to dealId.toString(),
            "item_name" to mainDeal,
            "coupon" to "n/a",
            "affiliation" to "n/a",
            "item_brand" to brandName,
            "item_category" to breadcrumbs.joinToString("|") { it.link },
            "item_variant" to (variantOption?.replace(";", "|") ?: "n/a"),
            "price" to subTotal,
            "currency" to "AUD",
            "quantity" to qty
        )
    }

    /**
     * Returning 0 declares no special contents, such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(cartLineItemId)
        out.writeString(cartId)
        out.writeLong(qty)
        out.writeLong(dealId)
        out.writeString(mainDeal)
        out.writeDouble(subTotal)
        out.writeInt(if (isAfterPayRestricted) 1 else 0)
        out.writeInt(if (isAgeRestricted) 1 else 0)
        out.writeInt(if (isPoBoxEligible) 1 else 0)
        out.writeString(variantOption)
        out.writeString(sellerName)
        out.writeString(brandName)
        out.writeLong(sellerID)
        // The count goes first so the reader knows how many BreadCrumb records follow.
        out.writeInt(breadcrumbs.size)
        breadcrumbs.forEach { it.writeToParcel(out, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartLineItem> = CartLineItemCreator()
    }

    class CartLineItemCreator : Parcelable.Creator<CartLineItem> {
        override fun createFromParcel(parcel: Parcel): CartLineItem {
            // Each read here matches writeToParcel field for field. The !! on mainDeal, sellerName
            // and brandName throws if a null string was read.
            return CartLineItem(
                parcel.readLong(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                // the breadcrumb count is read once, then each breadcrumb follows
                mutableListOf<BreadCrumb>().apply {
                    for (x in 0 until parcel.readInt()) {
                        add(BreadCrumb.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        /**
         * Parcelable.Creator needs this to build typed arrays, which start filled with nulls.
         */
        override fun newArray(size: Int): Array<CartLineItem?> {
            return arrayOfNulls(size)
        }
    }
}
