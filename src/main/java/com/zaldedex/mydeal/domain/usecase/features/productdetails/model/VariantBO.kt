/*
 * Represents one variant of a product: its id, stock, up to three option values, pricing, sale
 * labels, image and optional earning points. It parcels these field by field. Each nullable field
 * is preceded by a 0/1 presence int, so the constructor must read flags and values in the order
 * writeToParcel writes them. Options are read through OptionBO's creator and pricing through
 * VariantPriceBO's creator. Labels go through writeParcelable and readParcelable.
 */
package com.zaldedex.mydeal.domain.usecase.features.productdetails.model

import android.os.Parcel
import android.os.Parcelable
import com.zaldedex.mydeal.features.common.vo.DisplayLabelVO

data class VariantBO(
    val id: Int,
    val stockLevel: Int,
    val inStock: Boolean,
    val option1: VariantOptionBO.OptionBO?,
    val option2: VariantOptionBO.OptionBO?,
    val option3: VariantOptionBO.OptionBO?,
    val pricing: VariantPriceBO?,
    val saleLabelList: List<DisplayLabelVO>?,
    val imageUrl: String,
    val edrEarningPoint: Int?
) : Parcelable {

    /**
     * inStock travels as an int, 1 for true, and any nonzero value reads back as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else VariantOptionBO.OptionBO.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else VariantOptionBO.OptionBO.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else VariantOptionBO.OptionBO.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else VariantPriceBO.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else {
            // The label list is laid out as flag, count, then each label. Two labels give 1, 2,
            // label, label, and an empty list gives 1, 0 and reads back as an empty list, not
            // null.
            val size = parcel.readInt()
            (0 until size).mapTo(ArrayList<DisplayLabelVO>(size)) {
                parcel.readParcelable(VariantBO::class.java.classLoader)!!
            }
        },
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeInt(id)
        parcel.writeInt(stockLevel)
        parcel.writeInt(if (inStock) 1 else 0)

        if (option1 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            option1.writeToParcel(parcel, flags)
        }

        if (option2 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            option2.writeToParcel(parcel, flags)
        }

        if (option3 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            option3.writeToParcel(parcel, flags)
        }

        if (pricing == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pricing.writeToParcel(parcel, flags)
        }

        if (saleLabelList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(saleLabelList.size)
            for (i in saleLabelList) {
                parcel.writeParcelable(i, flags)
            }
        }

        parcel.writeString(imageUrl)

        // A bare int cannot express null, so the points get their own flag: null writes only 0,
        // and 25 writes 1 then 25.
        if (edrEarningPoint == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(edrEarningPoint)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VariantBO> {
        override fun createFromParcel(parcel: Parcel): VariantBO = VariantBO(parcel)
        override fun newArray(size: Int): Array<VariantBO?> = arrayOfNulls(size)
    }
}
