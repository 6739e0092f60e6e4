/*
 * Converts a tree of Flutter mutations into ViewLight records for session replay, scaling lengths
 * by the pixel ratio given at construction. createViewLightFromFlutter is the entry point. A
 * mutation with a view or style gets its id, web-view flag, metadata and style set. Its children
 * are then converted recursively and linked to it. Otherwise only the style changes and the id are
 * applied. Malformed bitmap or rgb strings raise IllegalArgumentException.
 */
package com.solraren.android.api.bridge.flutter

import android.graphics.Color
import android.util.Base64
import com.solraren.android.common.sessionreplay.ViewLight

internal class FlutterMutationToViewLightConverter(
    private val pixelRatio: Float,
) {
    fun createViewLightFromFlutter(flutterMutation: FlutterMutation): ViewLight {
        val viewLight = ViewLight.obtainForFlutter()
        // A mutation with only a style set, and a null view, still takes the full path.
        if (flutterMutation.view != null || flutterMutation.style != null) {
            createViewFrom(viewLight, flutterMutation)
        } else {
            // Without a view or a style, only the style changes are applied to the given recording id.
            flutterMutation.styleChanges?.let { createStyleFrom(viewLight, it) }
            flutterMutation.recordingId?.let { viewLight.recordingId = it }
        }
        return viewLight
    }

    @Suppress("TooGenericExceptionCaught")
    fun ViewLight.handleBackgroundVisuals(
        style: StyleObject,
    ) {
        // Background sources are checked in order: a non-empty bitmap first, then a placeholder,
        // then a background color; only the first one present is applied.
        if (!style.bmp.isNullOrEmpty()) {
            val bmp = style.bmp
            try {
                encodedBitmap = Base64.decode(bmp, Base64.DEFAULT)
                // The hash is the decoded bytes' content hash as decimal text, so identical
                // bitmaps give the same string.
                encodedBitmap?.let { viewBitmapHash = it.contentHashCode().toString() }
            } catch (e: IllegalArgumentException) {
                // Malformed Base64 is rethrown with a message naming the bmp field, and the
                // decoder error is kept as the cause.
                throw IllegalArgumentException("The bmp string $WRONG_FORMAT_ERROR_MESSAGE", e)
            }
        } else if (style.placeholder != null) {
            placeHolder = style.placeholder
        } else if (style.bg != null) {
            backgroundColor = Color.parseColor(style.bg)
        }
    }

    private fun handleBasicCoordinates(
        viewLight: ViewLight,
        style: StyleObject,
    ) {
        // Each length is scaled, then truncated toward zero: x = 10.7 with ratio 2.0 gives 21.4,
        // so posX is 21. Absent values stay null.
        viewLight.posX = style.x?.let { (it * pixelRatio).toInt() }
        viewLight.posY = style.y?.let { (it * pixelRatio).toInt() }
        viewLight.width = style.width?.let { (it * pixelRatio).toInt() }
        viewLight.height = style.height?.let { (it * pixelRatio).toInt() }
    }

    private fun handleAdvancedStyle(
        viewLight: ViewLight,
        style: StyleObject,
    ) {
        viewLight.viewAlpha = style.alpha?.toFloat()
        viewLight.visible = style.visibility
        viewLight.clipChildren = style.clipChildren
        viewLight.blur = style.blur
        // The corner radius is the only length among these fields, so it alone is scaled; alpha,
        // visibility, clipping and blur pass through unchanged.
        viewLight.cornerRadius = style.cornerRadius?.let { (it * pixelRatio).toFloat() }
    }

    private fun createStyleFrom(
        viewLight: ViewLight,
        style: StyleObject,
    ) {
        // Handle basic properties
        handleBasicCoordinates(viewLight, style)

        // Handle background and visual properties
        viewLight.handleBackgroundVisuals(style)

        // Handle advanced style properties
        handleAdvancedStyle(viewLight, style)

        // Handle complex nested objects
        style.html?.let { createHtmlFrom(viewLight, it) }
        style.shadow?.let { createShadowFrom(viewLight, it) }
        style.textInfos?.let { createTextInfosFrom(viewLight, it) }
    }

    private fun createViewFrom(
        viewLight: ViewLight,
        flutterMutation: FlutterMutation,
    ) {
        // The id must be set before the children are converted, because each child copies it as
        // its parentId.
        flutterMutation.recordingId?.let { viewLight.recordingId = it }
        // Format 2 marks a web view
        viewLight.webView = flutterMutation.format == 2
        flutterMutation.metadata?.let { createMetadataFrom(viewLight, it) }
        flutterMutation.style?.let { createStyleFrom(viewLight, it) }
        flutterMutation.children?.let { createChildrenFrom(viewLight, it) }
    }

    private fun createMetadataFrom(
        viewLight: ViewLight,
        metadata: MetadataObject,
    ) {
        viewLight.className = metadata.className
        viewLight.incrementalPath = metadata.incrementalPath
    }

    private fun createHtmlFrom(
        viewLight: ViewLight,
        html: HtmlObject,
    ) {
        viewLight.htmlContent = html.content?.let { handleHtmlString(it) }
        viewLight.htmlLines = html.lines
    }

    // Scales every pixel value in the HTML by the pixel ratio.
    fun handleHtmlString(htmlString: String): String {
        val regex = HTML_PX_REGEX.toRegex()
        // With ratio 2.0, a match such as 12.5px becomes 25.0px. The float text always keeps a
        // decimal part, and a leading minus sign lies outside the match, so it stays in place.
        return regex.replace(htmlString) { matchResult ->
            val pixelValue = matchResult.value.removeSuffix("px").toFloat()
            val newPixelValue = pixelRatio * pixelValue
            "${newPixelValue}px"
        }
    }

    private fun createShadowFrom(
        viewLight: ViewLight,
        shadow: ShadowObject,
    ) {
        // Missing shadow values default to zero rather than null, unlike the coordinate fields.
        viewLight.shadowRadius = ((shadow.radius ?: 0.0) * pixelRatio).toFloat()
        viewLight.shadowOffsetX = ((shadow.offsetX ?: 0.0) * pixelRatio).toFloat()
        viewLight.shadowOffsetY = ((shadow.offsetY ?: 0.0) * pixelRatio).toFloat()
        viewLight.shadowOpacity = shadow.opacity?.toFloat() ?: 0f
    }

    private fun createTextInfosFrom(
        viewLight: ViewLight,
        textInfo: TextInfoObject,
    ) {
        // Text size is scaled but kept as a Double, and a missing size becomes 0.0.
        viewLight.textInfosSize = ((textInfo.size ?: 0.0) * pixelRatio)
        viewLight.textInfosColor = textInfo.color?.let { rgbToHex(it) }
        viewLight.textInfosAlignment = textInfo.alignment
        viewLight.textInfosFont = textInfo.font
        viewLight.textInfosLines = textInfo.lines
        viewLight.textInfosText = textInfo.text
        viewLight.textInfosFamilyName = textInfo.familyName
    }

    private fun createChildrenFrom(
        viewLight: ViewLight,
        children: List<FlutterMutation>,
    ) {
        for (childIndex in children.indices) {
            // Each child goes through the same entry point, so nesting recurses to any depth.
            // Children are appended in list order, with their position as indexInParent.
            createViewLightFromFlutter(children[childIndex]).apply {
                this.parentId = viewLight.recordingId
                this.indexInParent = childIndex
                viewLight.children.add(this)
            }
        }
    }

    @Suppress("MagicNumber")
    fun rgbToHex(rgb: String): String {
        val validatedRgb =
            if (rgb.matches(RGB_FORMAT_REGEX.toRegex())) {
                rgb
            } else {
                throw IllegalArgumentException("The rgb string $WRONG_FORMAT_ERROR_MESSAGE")
            }

        val rgbValues =
            validatedRgb
                .removePrefix("rgb(")
                .removeSuffix(")")
                .split(",")
                .map { it.trim().toInt() }

        // rgb(255, 0, 16) yields 255, 0 and 16, which become ff, 00 and 10, giving #FFff0010. The
        // leading FF is a fully opaque alpha in #AARRGGBB order, and the hex digits are lowercase.
        val (r, g, b) = rgbValues

        // Convert RGB to hexadecimal format
        val hexR = r.toString(radix = HEXADECIMAL_BASE).padStart(2, '0')
        val hexG = g.toString(radix = HEXADECIMAL_BASE).padStart(2, '0')
        val hexB = b.toString(radix = HEXADECIMAL_BASE).padStart(2, '0')

        // Combine the hex values to form the hex color code
        return "#FF$hexR$hexG$hexB"
    }

    companion object {
        /**
         * Matches unsigned decimal pixel values such as 8px, 8.px or 1.5px.
         */
        private const val HTML_PX_REGEX = """\d+\.?\d*px"""

        /**
         * Matches one component from 0 to 255, allowing leading zeros such as 007.
         */
        private const val RGB_VALUE = """(?:[01]?[0-9]?[0-9]|2[0-4][0-9]|25[0-5])"""

        /**
         * Shared by the bitmap and rgb errors, after the name of the offending field.
         */
        const val WRONG_FORMAT_ERROR_MESSAGE = "is not in the correct format"

        @Suppress("MaxLineLength")
        private const val RGB_FORMAT_REGEX = """rgb\($RGB_VALUE\s*,\s*$RGB_VALUE\s*,\s*$RGB_VALUE\)"""
        private const val HEXADECIMAL_BASE = 16 // Base 16 for hexadecimal format
    }
}
