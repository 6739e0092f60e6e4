package app.imagecache

import okio.BufferedSource
import okio.ByteString.Companion.encodeUtf8
import util.BufferUtils

/**
 * Returns true if the buffer starts with `<` and contains `<svg` tag within its first 1024 bytes.
 */

private val svgTag = "<svg".encodeUtf8()
private val tagStart = "<".encodeUtf8()

fun ImageFormat.isSvg(source: BufferedSource): Boolean {
    // Checks the one-byte prefix first, and only then scans up to 1024 bytes for the tag.
    return source.rangeEquals(0, tagStart) && BufferUtils.indexOf(source, svgTag, 0, 1024) != -1L
}
