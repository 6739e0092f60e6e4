package com.raltetia.roktsdk

import android.os.Parcelable
import com.raltetia.core.models.PartnerAppConfigMode
import com.raltetia.core.models.PartnerCacheConfig
import kotlinx.parcelize.Parcelize

/** The partner's request behind one shown placement; the overlay activity gets it in its intent. */
@Parcelize
data class PartnerDataInfo(
    val executeId: String,
    val viewName: String,
    val attributes: Map<String, String>,
    val timeStampedViewName: String? = null,
    val partnerAppConfigMode: PartnerAppConfigMode? = null,
    val partnerCacheConfig: PartnerCacheConfig? = null,
) : Parcelable
