/*
 * Holds one titled product section, with an optional view-all link and an optional list of deals,
 * and turns it into and out of an Android Parcel. writeToParcel writes the fields in a fixed
 * order: title, showViewAll as 1 or 0, link text, then a 1/0 presence int before the NavLink and
 * before the deals block. createFromParcel reads them back in exactly that order, so a change on
 * one side must be made on the other. The presence ints keep null apart from empty: an empty deals
 * list writes 1 then 0 and reads back as an empty list, not null.
 */
package com.zaldedex.module.domain.features.productdetails.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.zaldedex.module.domain.features.category.models.Deal
import com.zaldedex.module.domain.features.common.NavLink

data class ProductSection(
    val title: String,
    val showViewAll: Boolean,
    private val viewAllLinkText: String?,
    private val viewAllLink: NavLink?,
    var products: List<Deal>?
) : Parcelable {

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android's Parcel
     * machinery looks up.
     */
    companion object CREATOR : Parcelable.Creator<ProductSection> {
        override fun createFromParcel(parcel: Parcel): ProductSection {
            // Kotlin evaluates these arguments left to right, which keeps the reads in step with
            // the write order; the !! on title throws if the parcel holds a null string there.
            return ProductSection(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else NavLink.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // Deals are written as a count followed by each entry
                    val size = parcel.readInt()
                    val list = ArrayList<Deal>(size)
                    repeat(size) {
                        // parcelableCreator looks up Deal's creator through kotlinx.parcelize, and
                        // each call reads one entry written by deal.writeToParcel.
                        list.add(parcelableCreator<Deal>().createFromParcel(parcel))
                    }
                    list
                }
            )
        }

        override fun newArray(size: Int): Array<ProductSection?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(if (showViewAll) 1 else 0)
        parcel.writeString(viewAllLinkText)
        if (viewAllLink == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            viewAllLink.writeToParcel(parcel, flags)
        }
        // Copying the var property into a local lets the null check smart-cast, which Kotlin does
        // not allow on a mutable property.
        val deals = products
        if (deals == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(deals.size)
            for (deal in deals) {
                deal.writeToParcel(parcel, flags)
            }
        }
    }
}
