/*
 * Links a key to a navigation target, made parcelable by Parcelize.
 */
package com.zaldedex.module.domain.features.confirm_order

import android.os.Parcelable
import com.zaldedex.module.domain.features.common.NavLink
import kotlinx.parcelize.Parcelize

@Parcelize
data class Argument(
    val key: String,
    val navLink: NavLink
) : Parcelable
