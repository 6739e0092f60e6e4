/*
 * Builds the tracking screen for one order from three separate pieces of state: a loading flag,
 * the latest TrackOrderDetails and an error message. Each setter stores its value and schedules a
 * rebuild, so the setters can be called in any order. While loading, only the loading row is built
 * and the other state is kept for later. Otherwise the status row is built, then a progress row
 * and a help-link row when the details allow them.
 */
package com.zaldedex.mydeal.account.trackorder.controller

import com.zaldedex.mydeal.account.trackorder.item.trackOrderNeedHelpItem
import trackorderui.trackOrderStatusItem
import com.airbnb.epoxy.EpoxyController
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.mydeal.account.trackOrderLoadingItem
import com.zaldedex.mydeal.account.trackorder.item.trackOrderProgressItem
import stepview.StepText
import trackorderdata.TrackOrderDetails

class TrackOrderController(
    private val callback: NavLinkCallback,
) : EpoxyController() {

    interface NavLinkCallback {
        fun onNavLinkClick(navLink: NavLink)
    }

    private var isLoading = false
    private var trackOrderDetails: TrackOrderDetails? = null
    private var error: String = ""

    /**
     * Each checkpoint becomes a StepText, with empty strings for null fields; missing details or
     * checkpoints give an empty list.
     */
    private fun getSteps(): List<StepText> {
        return trackOrderDetails?.checkpoints?.map {
            StepText(
                label = it.label.orEmpty(),
                status = it.status.orEmpty(),
                location = it.location.orEmpty()
            )
        } ?: emptyList()
    }

    override fun buildModels() {

        if (isLoading) {
            trackOrderLoadingItem {
                id("TRACK_ORDER_LOADING")
            }
        } else {
            trackOrderStatusItem {
                id("TRACK_ORDER_STATUS")
                // Before setDetails is called, the status item still shows, with empty strings.
                // A stored error takes the message's place until setError("") clears it.
                productNumber(trackOrderDetails?.productNumber.orEmpty())
                labelStatus(trackOrderDetails?.status.orEmpty())
                messageStatus(error.ifEmpty { trackOrderDetails?.statusMessage.orEmpty() })
            }


            // Progress is only shown for statuses that have checkpoints to display
            if (trackOrderDetails?.status != null &&trackOrderDetails?.status != "Exception" && trackOrderDetails?.status != "Expired" && trackOrderDetails?.status != "Pending") {
                // Reached only for a non-null status other than Exception, Expired or Pending, so
                // an order with no status gets no progress row.
                trackOrderProgressItem {
                    id("TRACK_ORDER_PROGRESS")
                    listCheckPoints(getSteps())
                    labelStatus(trackOrderDetails?.status.orEmpty())
                }

            }
            if (trackOrderDetails?.helpLinks != null) {
                trackOrderNeedHelpItem {
                    id("TRACK_ORDER_PROGRESS_NEED_HELP")
                    // Both !! read the same property that the null check above just tested.
                    listNavLink(trackOrderDetails!!.helpLinks!!)
                    callback { callback.onNavLinkClick(it) }
                }
            }
        }
    }

    fun setDetails(trackOrderDetails: TrackOrderDetails) {
        this.trackOrderDetails = trackOrderDetails
        requestModelBuild()
    }

    fun setError(error: String) {
        this.error = error
        requestModelBuild()
    }

    /**
     * Only setLoading(false) leaves the loading row; setDetails and setError do not reset the
     * flag.
     */
    fun setLoading(isLoading: Boolean) {
        this.isLoading = isLoading
        requestModelBuild()
    }

}
