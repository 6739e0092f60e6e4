/*
 * Parcelable pair of one MyDealURL and a showLine flag, so it can travel in Bundles and Intents.
 */
package com.zaldedex.mydeal.account.about

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AboutItem(
    val myDealURL: MyDealURL,
    val showLine: Boolean
) : Parcelable
