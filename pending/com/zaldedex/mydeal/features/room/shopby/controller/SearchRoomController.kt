/*
 * Shows room search results in an Epoxy list: callers push a loading flag or a room list, each
 * setter stores its value and requests a rebuild, and buildModels shows either placeholders or one
 * item per room. A tap passes the room's key to the Callback.
 */
package com.zaldedex.mydeal.features.room.shopby.controller

import com.airbnb.epoxy.EpoxyController
import com.zaldedex.mydeal.features.category.shopby.item.LoadingBannerItem
import com.zaldedex.mydeal.features.category.shopby.item.SearchCategoryItem
import rooms.Room

class SearchRoomController(private val callback: Callback) : EpoxyController() {
    private var rooms: ArrayList<Room> = arrayListOf()
    private var isLoading = false

    /**
     * The loading flag wins over the list, so a list set during loading stays stored and appears
     * once this is called with false.
     */
    fun setLoading(isLoading: Boolean) {
        this.isLoading = isLoading

        requestModelBuild()
    }

    fun setSearchRoomsList(it: List<Room>) {
        // Copied so that later changes to the caller's list don't reach the next model build.
        rooms = ArrayList(it)
        requestModelBuild()
    }

    override fun buildModels() {
        // While loading, rooms are hidden and three full-width placeholders are shown instead.
        if (isLoading) {
            for (i in 0 until 3) {
                // The index i keeps the three placeholder ids distinct.
                LoadingBannerItem()
                    .id("LOADING_HOME_BANNER", i.toLong())
                    .spanSizeOverride { totalSpanCount, _, _ ->
                        totalSpanCount
                    }
                    .addTo(this)
            }
        } else {
            for(room in rooms) {
                // The model id comes from room.id, while a tap reports room.key; a null imageUrl
                // becomes an empty string.
                SearchCategoryItem()
                    .id("ROOM_ITEM_${room.id}")
                    .roomId(room.id)
                    .imageUrl(room.imageUrl.orEmpty())
                    .clickListener { _ ->
                        callback.onRoomSelected(room.key)
                    }
                    .addTo(this)
            }
        }
    }

    interface Callback {
        fun onRoomSelected(roomId: String)
    }
}
