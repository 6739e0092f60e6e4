/*
 * Parcelable breadcrumb entry with a required link string and a nullable url.
 */
package com.zaldedex.mydeal.domain.usecase.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BreadCrumbViewItemBO(val link:String, val url:String?) : Parcelable
