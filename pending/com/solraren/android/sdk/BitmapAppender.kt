package com.solraren.android.sdk

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect

import com.solraren.android.core.utils.orDefault

import kotlin.math.max

internal class BitmapAppender : Appender<AppendContext> {

    override fun append(
        currentBitmap: Bitmap?,
        screenshot: Bitmap,
        context: AppendContext
    ): Bitmap? {
        var result = currentBitmap
        val resultWidth = result?.width ?: 0
        val resultHeight = result?.height ?: 0

        val canvasConfig = result?.config ?: screenshot.config
        val screenshotRect = context.rect

        // Part of the screenshot to append, depending on the position in the sequence
        val containerDimensions = when {
            context.atStart -> {
                val rectFHeight = screenshotRect.bottom
                Rect(0, 0, screenshot.width, rectFHeight)
            }

            context.atEnd -> {
                val newHeightTop =
                    screenshotRect.top + (context.index - 1) * screenshotRect.height()
                // Rows already covered by earlier slices are skipped, minus the offset. Example:
                // top 10, height 200, index 3, offset 30 gives 10 + 2 * 200 - 30 = 380.
                val topLineOffset = newHeightTop - context.offset
                val rectFHeight = screenshot.height
                Rect(0, topLineOffset, screenshot.width, rectFHeight)
            }

            else -> {
                val newHeightTop = screenshotRect.top
                val newHeightBottom = screenshotRect.bottom
                Rect(0, newHeightTop, screenshot.width, newHeightBottom)
            }
        }

        // With an empty or inverted area nothing is drawn and currentBitmap comes back unchanged,
        // which may be null.
        if (containerDimensions.width() > 0 && containerDimensions.height() > 0) {
            val newWidth = max(resultWidth, containerDimensions.width())
            result = Bitmap.createBitmap(
                newWidth,
                resultHeight + containerDimensions.height(),
                canvasConfig.orDefault()
            )
            val canvas = Canvas(result)

            // There may not be a starting bitmap; then only the screenshot part is drawn.
            currentBitmap?.let {
                // Existing content stays at the top, so each new slice sits below it.
                canvas.drawBitmap(it, 0f, 0f, null)
            }

            // A copy moved below the existing content keeps the source rect intact and gives a
            // destination of the same size.
            val size = Rect(containerDimensions)
            size.offsetTo(0, resultHeight)

            canvas.drawBitmap(
                screenshot,
                containerDimensions,
                size,
                null
            )
        }
        return result
    }
}
