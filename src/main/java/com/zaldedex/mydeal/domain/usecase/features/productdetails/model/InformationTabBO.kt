/*
 * Parcelable information tab with a title, its content entries and an integer displayOrder; each
 * nested TabContentBO has an optional name and required content.
 */
package com.zaldedex.mydeal.domain.usecase.features.productdetails.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InformationTabBO(
    val title: String,
    val contents: List<TabContentBO>,
    val displayOrder: Int
) : Parcelable {

    @Parcelize
    data class TabContentBO(
        val name: String?,
        val content: String
    ) : Parcelable
}
