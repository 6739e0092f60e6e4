/*
 * Layout kinds a placement can be shown in, four in all.
 */
package com.raltetia.core.model.placement

enum class PlacementLayoutCode {
    LightBoxLayout,
    EmbeddedLayout,
    OverlayLayout,
    BottomSheetLayout
}
