/*
 * Carries a campaign's display text, nav link, url and offer id through an Android Parcel. Each
 * nullable object or primitive is preceded by an int flag, 0 for null and 1 for present. The
 * reading constructor must therefore consume fields in exactly the write order.
 */
package com.zaldedex.module.domain.features.common

import android.os.Parcel
import android.os.Parcelable

data class EdrCampaignInfo(
    val displayText: String?,
    val navLink: NavLink?,
    val campaignURL: String?,
    val offerID: Long?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else NavLink.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(displayText)
        // When present, the nav link's own fields follow the flag inline, so the reader hands off
        // to NavLink.CREATOR at the same position.
        if (navLink == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            navLink.writeToParcel(parcel, flags)
        }
        parcel.writeString(campaignURL)
        // A Long cannot be written as null, hence the flag: offerID 7 is written as 1 then 7, and
        // null as just 0.
        if (offerID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(offerID)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EdrCampaignInfo> {
        override fun createFromParcel(parcel: Parcel): EdrCampaignInfo {
            return EdrCampaignInfo(parcel)
        }

        override fun newArray(size: Int): Array<EdrCampaignInfo?> {
            return arrayOfNulls(size)
        }
    }
}
