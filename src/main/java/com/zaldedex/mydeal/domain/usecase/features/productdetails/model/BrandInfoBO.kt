/*
 * Parcelable brand details with nullable name, URL and link; as a plain class, it compares by
 * reference.
 */
package com.zaldedex.mydeal.domain.usecase.features.productdetails.model

import android.os.Parcelable
import com.zaldedex.module.domain.features.productdetails.model.Link
import kotlinx.parcelize.Parcelize

@Parcelize
class BrandInfoBO(
    val brandName: String?,
    val brandUrl: String?,
    val link: Link?
) : Parcelable
