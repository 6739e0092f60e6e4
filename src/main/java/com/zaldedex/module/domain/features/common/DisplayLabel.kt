package com.zaldedex.module.domain.features.common

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

/**
 * @param labelType Identify the type of label for client to
 * display an apt message or style
 * @param labelText Label message to be displayed for the represented [labelType]
 * @param secondaryLabelText Additional label message to be displayed for the represented [labelType]
 */
data class DisplayLabel(
    @SerializedName("labelType") val labelType: LabelType = LabelType.UNKNOWN,
    @SerializedName("primaryText") val labelText: String,
    @SerializedName("secondaryText") val secondaryLabelText: String? = null
) : Parcelable {
    /**
     * labelType travels as its enum name. valueOf throws IllegalArgumentException for a name that
     * no LabelType constant has, so a renamed constant cannot read an old name.
     */
    private constructor(parcel: Parcel) : this(
        LabelType.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the name rather than the ordinal, so reordering LabelType constants keeps parcels
        // readable.
        parcel.writeString(labelType.name)
        parcel.writeString(labelText)
        parcel.writeString(secondaryLabelText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DisplayLabel> {
        override fun createFromParcel(parcel: Parcel): DisplayLabel {
            return DisplayLabel(parcel)
        }

        override fun newArray(size: Int): Array<DisplayLabel?> {
            return arrayOfNulls(size)
        }
    }
}
