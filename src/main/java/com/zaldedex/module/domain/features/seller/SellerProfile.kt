/*
 * Parcelable seller profile that bundles rating, review count, description, store link, review
 * summary, popular deals and information tabs into one value.
 */
package com.zaldedex.module.domain.features.seller

import android.os.Parcelable
import com.zaldedex.module.domain.features.category.models.Deal
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.module.domain.features.common.ReviewSummary
import com.zaldedex.module.domain.features.productdetails.model.InformationTab
import com.zaldedex.module.domain.features.productdetails.model.SellerRating
import kotlinx.parcelize.Parcelize

/**
 * Only popularProducts is a var and can be replaced after construction; every other field,
 * nullable or not, is fixed.
 */
@Parcelize
data class SellerProfile(
    val starRating: Double?,
    val totalReviewCount: Int,
    val sellerID: Long?,
    val sellerName: String?,
    val profileDescription: String?,
    val sellerStoreURL: NavLink?,
    val reviewSummary: ReviewSummary?,
    var popularProducts: List<Deal>?,
    val infoTabs: List<InformationTab>,
    val sellerRating: SellerRating?,
) : Parcelable
