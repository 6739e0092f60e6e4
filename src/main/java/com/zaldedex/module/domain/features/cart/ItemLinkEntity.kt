package com.zaldedex.module.domain.features.cart

import android.os.Parcel
import android.os.Parcelable

/**
 * Hand-written Parcelable. Fields must be written and read in the same order.
 */
data class ItemLinkEntity(
    val linkType: String,
    val linkID: Long,

    val URL: String?,
    val filter: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(linkType)
        parcel.writeLong(linkID)
        parcel.writeString(URL)
        parcel.writeString(filter)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItemLinkEntity> = object : Parcelable.Creator<ItemLinkEntity> {
            override fun createFromParcel(source: Parcel): ItemLinkEntity = ItemLinkEntity(
                source.readString()!!,
                source.readLong(),
                source.readString(),
                source.readString()
            )
            override fun newArray(size: Int): Array<ItemLinkEntity?> = arrayOfNulls(size)
        }
    }
}
