/*
 * Search-query track event whose track type defaults to SEARCH_QUERY.
 */
package analytics2

import com.forter.mobile.fortersdk.models.TrackType

data class SearchActionEvent(
    override val trackType: TrackType = TrackType.SEARCH_QUERY,
    override val trackData: String,
) : TrackEvent
