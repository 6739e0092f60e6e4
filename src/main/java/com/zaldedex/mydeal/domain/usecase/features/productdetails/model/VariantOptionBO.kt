/*
 * Describes one option group of a product, with a name, a display order and its list of selectable
 * values with their stock status. OptionBO writes its name and an int stock flag directly.
 * VariantOptionBO frames a list of those as a count followed by each option, with no presence
 * flags because nothing here is nullable.
 */
package com.zaldedex.mydeal.domain.usecase.features.productdetails.model

import android.os.Parcel
import android.os.Parcelable

data class VariantOptionBO(
    val name: String,
    val displayOrder: Int,
    val options: List<OptionBO>
) : Parcelable {

    data class OptionBO(
        val name: String,
        val inStock: Boolean
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeInt(if (inStock) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Reading happens in this creator rather than in a constructor, and VariantBO calls it
         * directly to read a single option.
         */
        companion object CREATOR : Parcelable.Creator<OptionBO> {
            override fun createFromParcel(parcel: Parcel): OptionBO {
                return OptionBO(parcel.readString()!!, parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<OptionBO?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(displayOrder)
        // The count comes first so the creator knows how many records to read; for three options
        // it reads 3, then three name/flag pairs.
        parcel.writeInt(options.size)
        options.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VariantOptionBO> {
        override fun createFromParcel(parcel: Parcel): VariantOptionBO {
            val name = parcel.readString()!!
            val displayOrder = parcel.readInt()
            val size = parcel.readInt()
            val options = (0 until size).map { OptionBO.createFromParcel(parcel) }
            return VariantOptionBO(name, displayOrder, options)
        }

        override fun newArray(size: Int): Array<VariantOptionBO?> {
            return arrayOfNulls(size)
        }
    }
}
