/*
 * Holds a product variant's four optional price items and an optional save label, with value
 * equality and a hand-written Parcelable form. writeToParcel and
 * VariantPriceCreator.createFromParcel must agree field for field. Each price is written as a
 * presence flag and then its own parcel data, in the order sale, rrp, was, from-sell, and the
 * label string comes last. CREATOR exposes the creator under the static name that Android looks up
 * when unparcelling.
 */
package com.zaldedex.mydeal.domain.usecase.features.productdetails.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

class VariantPriceBO(
    val salePrice: PricingItemBO?,
    val rrp: PricingItemBO?,
    val wasPrice: PricingItemBO?,
    val fromSellPrice: PricingItemBO?,
    val saveLabelText: String?
) : Parcelable {
    /**
     * Two instances are equal when all five fields are equal, which relies on PricingItemBO's own
     * equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VariantPriceBO) return false

        if (salePrice != other.salePrice) return false
        if (rrp != other.rrp) return false
        if (wasPrice != other.wasPrice) return false
        if (fromSellPrice != other.fromSellPrice) return false
        if (saveLabelText != other.saveLabelText) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same five fields as equals, using the multiplier 31 and counting null as 0,
        // so equal objects hash equally. For example, with only saveLabelText set, every step
        // before the last stays 0, so the result is that string's hash.
        var result = salePrice?.hashCode() ?: 0
        result = 31 * result + (rrp?.hashCode() ?: 0)
        result = 31 * result + (wasPrice?.hashCode() ?: 0)
        result = 31 * result + (fromSellPrice?.hashCode() ?: 0)
        result = 31 * result + (saveLabelText?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VariantPriceBO(salePrice=$salePrice, rrp=$rrp, wasPrice=$wasPrice, fromSellPrice=$fromSellPrice, saveLabelText=$saveLabelText)"
    }

    override fun describeContents(): Int {
        return 0
    }

    // Each price is preceded by a flag: 0 when absent, 1 when the price follows
    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null price writes only the 0 flag and no data, so the reader must skip
        // createFromParcel for that field.
        if (salePrice == null) out.writeInt(0)
        else {
            out.writeInt(1)
            salePrice.writeToParcel(out, flags)
        }

        if (rrp == null) out.writeInt(0)
        else {
            out.writeInt(1)
            rrp.writeToParcel(out, flags)
        }

        if (wasPrice == null) out.writeInt(0)
        else {
            out.writeInt(1)
            wasPrice.writeToParcel(out, flags)
        }

        if (fromSellPrice == null) out.writeInt(0)
        else {
            out.writeInt(1)
            fromSellPrice.writeToParcel(out, flags)
        }

        // writeString accepts null, so a missing label round-trips as null without a separate
        // flag.
        out.writeString(saveLabelText)
    }

    class VariantPriceCreator : Parcelable.Creator<VariantPriceBO> {
        override fun createFromParcel(parcel: Parcel): VariantPriceBO {
            // Kotlin evaluates named arguments in the order they are written, so these reads
            // follow the write order; reordering the arguments would misalign the parcel.
            return VariantPriceBO(
                salePrice = if (parcel.readInt() == 0) null else parcelableCreator<PricingItemBO>().createFromParcel(parcel),
                rrp = if (parcel.readInt() == 0) null else parcelableCreator<PricingItemBO>().createFromParcel(parcel),
                wasPrice = if (parcel.readInt() == 0) null else parcelableCreator<PricingItemBO>().createFromParcel(parcel),
                fromSellPrice = if (parcel.readInt() == 0) null else parcelableCreator<PricingItemBO>().createFromParcel(
                    parcel
                ),
                saveLabelText = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VariantPriceBO?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VariantPriceBO> = VariantPriceCreator()
    }
}
