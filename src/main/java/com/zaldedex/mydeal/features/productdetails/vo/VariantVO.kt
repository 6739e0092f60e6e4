/*
 * Carries one product variant, with its options, pricing, sale labels and EdrInfo, through Android
 * Parcels. Nested objects are written as Parcelables and read back with this class's class loader.
 * The nullable label list is written with a presence flag and a count ahead of its items, and the
 * companion's entriesFromParcel consumes them in that order. The constructor must read every field
 * in the exact order writeToParcel writes it, or all later values are misread.
 */
package com.zaldedex.mydeal.features.productdetails.vo

import android.os.Parcel
import android.os.Parcelable
import com.zaldedex.module.domain.features.common.EdrInfo
import com.zaldedex.module.domain.features.productdetails.model.DealPrice
import com.zaldedex.module.domain.features.productdetails.model.Option
import com.zaldedex.mydeal.features.common.vo.DisplayLabelVO

data class VariantVO(
    val id: Int,
    val stockLevel: Int,
    val inStock: Boolean,
    val isSelected: Boolean,
    val option1: Option?,
    val option2: Option?,
    val option3: Option?,
    val pricing: DealPrice?,
    val saleLabelList: List<DisplayLabelVO>?,
    val imageUrl: String,
    val edrInfo: EdrInfo?
) : Parcelable {
    /**
     * imageUrl is non-null, so the !! throws if a null string was read at that position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readParcelable(VariantVO::class.java.classLoader),
        parcel.readParcelable(VariantVO::class.java.classLoader),
        parcel.readParcelable(VariantVO::class.java.classLoader),
        parcel.readParcelable(VariantVO::class.java.classLoader),
        if (parcel.readInt() == 0) null else entriesFromParcel(parcel),
        parcel.readString()!!,
        parcel.readParcelable(VariantVO::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(stockLevel)
        parcel.writeInt(if (inStock) 1 else 0)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeParcelable(option1, flags)
        parcel.writeParcelable(option2, flags)
        parcel.writeParcelable(option3, flags)
        parcel.writeParcelable(pricing, flags)

        // Writes 0 for null, or else 1, the size and each label, so two labels produce 1, 2,
        // label, label. An empty list writes 1, 0 and comes back empty rather than null.
        if (saleLabelList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(saleLabelList.size)
            saleLabelList.forEach { parcel.writeParcelable(it, flags) }
        }

        parcel.writeString(imageUrl)
        parcel.writeParcelable(edrInfo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<VariantVO> {
        /**
         * Reads the count, then that many labels. The !! throws if any label entry reads back as
         * null.
         */
        private fun entriesFromParcel(parcel: Parcel): MutableList<DisplayLabelVO> = mutableListOf<DisplayLabelVO>().run {
            repeat(parcel.readInt()) {
                this += parcel.readParcelable<DisplayLabelVO>(VariantVO::class.java.classLoader)!!
            }
            this
        }

        override fun createFromParcel(parcel: Parcel): VariantVO {
            return VariantVO(parcel)
        }

        /**
         * Returns an array of nulls for the caller to fill.
         */
        override fun newArray(size: Int): Array<VariantVO?> {
            return arrayOfNulls(size)
        }
    }
}
