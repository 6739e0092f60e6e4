/*
 * Describes one sub-banner with images, an optional promotional event and a NavLink, and exports
 * its id and text for tracking.
 */
package home.models

import com.zaldedex.module.domain.features.common.NavLink

data class SubBanner(
    val subBannerID: Long,
    val displayText: String?,
    val description: String?,
    val mobileImagePath: String,
    val imagePath: String,
    val sortOrder: Int,
    val createdDate: String,
    val promotionalEventID: Int?,
    val promotionalEventEndDate: String?,
    val navLink: NavLink
) {
    /**
     * An id of 42 gives promotion_id "42", and a null displayText stays null under promotion_name.
     */
    fun toTrackingMap(): Map<String, Any?> = mapOf(
        "promotion_id" to subBannerID.toString(),
        "promotion_name" to displayText
    )
}
