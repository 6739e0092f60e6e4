/*
 * Bundles earning, multiplier, bonus, base point and dollar figures with campaign texts and a
 * nested campaign list, and moves them through an Android Parcel. writeToParcel and the Parcel
 * constructor must stay in step field by field. Each nullable number is a 0/1 flag, followed by
 * the value only when the flag is 1. Strings are written directly. The campaign list is a flag, a
 * count, then each EdrCampaignInfo in turn.
 */
package com.zaldedex.module.domain.features.common

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class EdrInfo(
    val edrEarningPoint: Int?,
    val multiplierNumber: Int?,
    val multiplierEndDate: String?,
    val edrBonusPoints: Int?,
    val edrBasePoints: Int?,
    val edrDollars: Double?,
    val campaignText: String?,
    val additionalCampaignText: String?,
    val campaigns: List<EdrCampaignInfo>?
) : Parcelable {
    /**
     * Argument order here mirrors writeToParcel; adding or moving a field on only one side shifts
     * every later read.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            val list = ArrayList<EdrCampaignInfo>()
            // The count read here is the size written before the items; for example, two campaigns
            // are stored as 1, 2, then two item blocks.
            repeat(parcel.readInt()) {
                list.add(EdrCampaignInfo.createFromParcel(parcel))
            }
            list
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (edrEarningPoint == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(edrEarningPoint)
        }
        if (multiplierNumber == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(multiplierNumber)
        }
        parcel.writeString(multiplierEndDate)
        if (edrBonusPoints == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(edrBonusPoints)
        }
        if (edrBasePoints == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(edrBasePoints)
        }
        if (edrDollars == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(edrDollars)
        }
        parcel.writeString(campaignText)
        parcel.writeString(additionalCampaignText)
        // A null list writes only 0, while an empty list writes 1 then 0 and reads back as an
        // empty list, not null.
        if (campaigns == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(campaigns.size)
            // Items are written inline, each with its own flags, matching
            // EdrCampaignInfo.createFromParcel on the read side.
            campaigns.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EdrInfo> {
        override fun createFromParcel(parcel: Parcel): EdrInfo {
            return EdrInfo(parcel)
        }

        override fun newArray(size: Int): Array<EdrInfo?> {
            return arrayOfNulls(size)
        }
    }
}
