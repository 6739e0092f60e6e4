package com.raltetia.roktux.config

import android.content.Context
import androidx.compose.ui.text.font.FontFamily
import coil.ImageLoader
import com.raltetia.core.models.ColorMode
import com.raltetia.roktux.RoktViewState
import com.zaldedex.mydeal.R

/** How a layout is drawn: colour mode, the partner's fonts, the saved view state and the image loader. */
class RoktUxConfig private constructor(
    val colorMode: ColorMode?,
    val viewStateConfig: ViewStateConfig?,
    val fontFamilies: Map<String, FontFamily>?,
    val imageHandler: ImageHandler,
    val isDebug: Boolean,
) {
    class Builder {
        private var colorMode: ColorMode? = null
        private var viewStateConfig: ViewStateConfig? = null
        private var fontFamilies: Map<String, FontFamily>? = null

        fun colorMode(colorMode: ColorMode?) = apply { this.colorMode = colorMode }
        fun viewState(viewStateConfig: ViewStateConfig?) = apply { this.viewStateConfig = viewStateConfig }
        fun fontFamilies(fontFamilies: Map<String, FontFamily>?) = apply { this.fontFamilies = fontFamilies }
        fun build() = RoktUxConfig(colorMode, viewStateConfig, fontFamilies, ImageHandler(), isDebug = false)
    }

    companion object {
        fun builder() = Builder()
    }
}

/** The view state a layout starts from, and who hears each change of it. */
class ViewStateConfig(
    val viewState: RoktViewState?,
    val onViewStateChange: (RoktViewState) -> Unit,
)

/** Makes the image loader a layout's images load through. */
class ImageHandler {
    fun createImageLoader(context: Context): ImageLoader = ImageLoader.Builder(context).build()
}

/** The bundled icon font ("rokt-icons"). Placeholder: the tree has no icon font, so an app font stands in. */
internal object IconFont {
    val resourceId: Int = R.font.inter_regular
}
