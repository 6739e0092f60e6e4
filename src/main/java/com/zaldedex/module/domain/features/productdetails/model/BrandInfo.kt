/*
 * Holds a brand's image URL, name and navigation link, each optional and defaulting to null.
 */
package com.zaldedex.module.domain.features.productdetails.model

import android.os.Parcelable
import com.zaldedex.module.domain.features.common.NavLink
import kotlinx.parcelize.Parcelize

@Parcelize
data class BrandInfo(
    val imageUrl: String? = null,
    val name: String? = null,
    val link: NavLink? = null
) : Parcelable
