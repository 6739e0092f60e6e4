package com.zaldedex.module.domain.features.wishlist

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Class to hold the state of a wish list removal query
 */
@Parcelize
data class RemoveFromWishlist(
    val isSuccess: Boolean,
    val errorMsg: String,
) : Parcelable
