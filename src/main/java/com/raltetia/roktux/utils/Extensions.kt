/*
 * Extension helpers for the UI layer. Compose modifiers detect taps, report when an element
 * crosses half visibility in the window, and run slide-down or fade animations that call an exit
 * callback once a Hide animation finishes. Window-size helpers turn the current window width into
 * a breakpoint index, and a Flow operator batches emissions by size and time. Context and String
 * helpers find the hosting Activity, open URLs, read the locale and version name, and fill offer
 * progress placeholders in templates.
 */
package com.raltetia.roktux.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateIntOffsetAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.toComposeRect
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.core.content.ContextCompat
import androidx.window.layout.WindowMetricsCalculator
import com.raltetia.modelmapper.data.BoundValue
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.selects.onTimeout
import kotlinx.coroutines.selects.select
import ui.model.ComponentModels
import offer.OfferState
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.min

/**
 * Placeholder models get the modifier back unchanged. Every other model gets a pointer-input
 * handler, keyed on Unit, so its gesture coroutine is kept across recompositions.
 */
internal fun Modifier.userInteractionDetector(
    model: ComponentModels,
    onElementInteraction: (() -> Unit)?
): Modifier {
    return if (model.isPlaceholderModel()) {
        this
    } else {
        this.then(
            Modifier.pointerInput(Unit) {
                // The defaults observe the Initial pass without consuming, so the tap is seen
                // before child elements and still reaches them. The non-null wrapper lambda means
                // interceptTap never takes its early return here.
                interceptTap { onElementInteraction?.invoke() }
            }
        )
    }
}

/**
 *  Returns the fraction of a layout that lies inside the visible display frame of the view's window.
 */
private fun computeVisibleFraction(coordinates: LayoutCoordinates, view: View): Float {
    // A view or layout that is not attached counts as fully hidden.
    if (!view.isAttachedToWindow || !coordinates.isAttached) {
        return 0f
    }
    // A zero-sized layout returns 0 instead of dividing by zero below.
    val areaResult = (coordinates.size.width * coordinates.size.height).toFloat()
    if (areaResult == 0f) {
        return 0f
    }

    val tempRect = Rect()
    // Fills tempRect with the part of the window not covered by system decorations, in window
    // coordinates.
    view.getWindowVisibleDisplayFrame(tempRect)
    val layoutCoordinatesIntersection = coordinates.boundsInWindow()

    // When the two rectangles do not overlap, the intersection has zero or negative width or
    // height, which is caught next.
    val window = tempRect.toComposeRect().intersect(layoutCoordinatesIntersection)

    if (window.width <= 0f || window.height <= 0f) {
        return 0f
    }
    val visibleRectLayout = window.width * window.height
    // A 100x200 layout with a 100x100 overlap gives 10000 / 20000 = 0.5.
    return visibleRectLayout / areaResult
}

/**
 * Tap Input
 * Calls [onElementInteraction] when the pointer that went down on the element is released,
 * observing the events in the given [PointerEventPass].
 */
internal suspend fun PointerInputScope.interceptTap(
    pointerEventPass: PointerEventPass = PointerEventPass.Initial,
    consume: Boolean = false,
    onElementInteraction: (() -> Unit)? = null
): Unit = coroutineScope {
    // With no callback, no gesture loop is started.
    if (onElementInteraction == null) return@coroutineScope
    awaitEachGesture {
        // The pass decides when this handler sees events. Initial sees them before children do.
        val firstDown = awaitFirstDown(pass = pointerEventPass)
        do {
            val event = awaitPointerEvent(pass = pointerEventPass)
            // Only the first change of each event is checked for the release.
            val up = event.changes[0]
            // The callback fires when that change belongs to the pointer that went down and is no
            // longer pressed. No movement or slop check is made, so a drag that ends on release
            // also counts.
            val notNullNotConsumed = up.id == firstDown.id && !up.pressed
            if (notNullNotConsumed) {
                // consume must be true to stop propagating events down the UI hierarchy
                if (consume) {
                    up.consume()
                }
                onElementInteraction()
            }
        } while (event.changes.any { it.id == firstDown.id && it.pressed })
    }
}

/**
 * Spacer and Placeholder models are excluded, so layoutExitAnimationModifier neither slides nor
 * delays them.
 */
internal fun ComponentModels.isAnimatable(): Boolean {
    return this !is ComponentModels.Spacer && this !is ComponentModels.Placeholder
}

private fun ComponentModels.isPlaceholderModel(): Boolean {
    return this is ComponentModels.Placeholder
}

@Composable
internal fun Modifier.layoutExitAnimationModifier(
    model: ComponentModels,
    animationState: AnimationState,
    totalLayoutHeight: Int,
    onExit: () -> Unit
): Modifier {
    // With no animation to wait for, onExit runs directly during composition whenever the state is
    // Hide.
    if (!model.isAnimatable()) {
        if (animationState == AnimationState.Hide) {
            onExit()
        }
        return this
    }

    val targetOffset = when (animationState) {
        // Hide slides the element down by the full layout height in pixels. Show returns it to its
        // place.
        AnimationState.Hide -> IntOffset(0, totalLayoutHeight)
        AnimationState.Show -> IntOffset.Zero
    }

    // The slide is 200 ms and linear. The finished listener calls onExit only when the settled
    // animation was a Hide.
    val offset by animateIntOffsetAsState(
        targetValue = targetOffset,
        animationSpec = tween(
            durationMillis = 200,
            easing = LinearEasing
        ),
        label = "slideOutDownwards",
        finishedListener = {
            if (animationState == AnimationState.Hide) {
                onExit()
            }
        }
    )

    // The offset lambda reads the animated value at placement, so each frame re-places the element
    // without recomposing it.
    return this.then(
        Modifier.offset { offset }
    )
}

@Composable
internal fun Activity.calculateBreakpoint(
    breakpoints: ImmutableMap<String, Int>,
    density: Density = LocalDensity.current
): Int {
    val configuration = LocalConfiguration.current
    // The result is recomputed only when the breakpoint map or the configuration changes, for
    // example on rotation or resize. Density is not a key.
    return remember(breakpoints, configuration) {
        // Window width in pixels from Jetpack WindowManager is converted to dp and truncated, e.g.
        // 1080 px at density 2.625 gives 411 dp.
        val windowWidth = WindowMetricsCalculator.getOrCreate()
            .computeCurrentWindowMetrics(this@calculateBreakpoint).bounds.toComposeRect().size.width
        val screenWidthDp = with(density) { windowWidth.toDp() }.value.toInt()
        val maxBreakPoint = breakpointIndex(screenWidthDp, breakpoints)
        maxBreakPoint
    }
}

@Composable
internal fun Activity.getScreenHeightInPixels(): Int {
    val configuration = LocalConfiguration.current
    // The window height in pixels is cached until the configuration changes.
    return remember(configuration) {
        // Get screen dimensions based on the current window metrics
        val bounds = WindowMetricsCalculator.getOrCreate()
            .computeCurrentWindowMetrics(this@getScreenHeightInPixels).bounds
        bounds.toComposeRect().size.height.toInt()
    }
}

/**
 * Returns the index of the largest breakpoint value not above width. With {sm:0, md:600, lg:1024}
 * and width 700, the first larger value is lg at index 2, giving 1. Width 1200 finds none and
 * gives 3 - 1 = 2. A width below every value, or an empty map, gives -1.
 */
internal fun breakpointIndex(width: Int, breakpoints: ImmutableMap<String, Int>): Int {
    // A single breakpoint always gives 0, whatever the width.
    if (breakpoints.size == 1) {
        // Screen is Mobile, no need to calculate
        return 0
    }
    val sortedBreakpoints = breakpoints.toList().sortedBy { it.second }
    val index = sortedBreakpoints.indexOfFirst { width < it.second }
    return (index.takeIf { it != -1 } ?: sortedBreakpoints.size) - 1
}

internal fun Context.findActivity(): Activity {
    var context = this
    // Unwraps ContextWrapper layers through baseContext until an Activity appears. A chain ending
    // in a non-wrapper context throws.
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    throw IllegalStateException("Should be called in the context of an Activity")
}

internal val Context.localeString: String
    /**
     * The locale list needs API 24. The first locale's toString form looks like en_US.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    get() = resources.configuration.locales[0].toString()

/**
 * Only a lowercase first character is changed, using English titlecase rules. Empty strings are
 * returned unchanged.
 */
internal fun String.capitalizeFirst(): String =
    replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ENGLISH) else it.toString() }

/**
 * Collects the flow in chunks of at most [maxSize] elements, emitting whatever has arrived
 * every [maxTime] milliseconds and once more when the upstream completes.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal fun <T> Flow<T>.chunk(maxTime: Long, maxSize: Int): Flow<List<T>> =
    channelFlow {
        // The inner scope makes the producer a child, so its failure or cancellation also ends the
        // batching loop.
        coroutineScope {
            // This job is completed only after the upstream collect returns, which marks that
            // every item has been sent.
            val upstreamCollection = Job()
            // A buffer of maxSize suspends the upstream once that many items wait, until the next
            // tick drains them.
            val upstream = produce<T>(capacity = maxSize) {
                this@chunk.collect { channel.send(it) }
                upstreamCollection.complete()
            }

            do {
                // Each round either sees upstream completion or waits maxTime and drains up to
                // maxSize buffered items. Empty drains emit nothing.
                val hasMore = select<Boolean> {
                    // After completion the buffer holds at most maxSize items, so this single
                    // drain empties it and the loop ends.
                    upstreamCollection.onJoin {
                        val items = upstream.receiveAvailable(maxSize = maxSize)
                        if (items.isNotEmpty()) send(items)
                        false
                    }
                    onTimeout(maxTime) {
                        val items = upstream.receiveAvailable(maxSize = maxSize)
                        if (items.isNotEmpty()) send(items)
                        true
                    }
                }
            } while (hasMore)
        }
    }

/**
 * Reports through [callback], with [resId], whether at least half of the element is visible
 * in the window, each time that changes.
 */
internal fun Modifier.componentVisibilityChange(
    callback: (Int, Boolean) -> Unit,
    resId: Int
): Modifier {
    return composed {
        val view = LocalView.current
        // Starts as not visible, so the first callback comes only when the element first reaches
        // half visibility.
        var visibilityStatus by remember { mutableStateOf(false) }
        onGloballyPositioned { coordinates ->
            val isVisible = computeVisibleFraction(coordinates, view) >= 0.5f
            if (isVisible != visibilityStatus) {
                visibilityStatus = isVisible
                callback(resId, visibilityStatus)
            }
        }
    }
}

/**
 * Takes the elements already buffered in the channel until [accumulator] holds [maxSize] of them.
 * Rethrows the cause if the channel was closed with one.
 */
private fun <T> ReceiveChannel<T>.receiveAvailable(
    accumulator: MutableList<T> = ArrayList(),
    maxSize: Int
): List<T> {
    // Stops at maxSize, or earlier when tryReceive finds nothing buffered. A maxSize of 0 returns
    // the accumulator at once.
    while (accumulator.size != maxSize) {
        val received = tryReceive()
        if (received.isFailure) {
            // A channel closed with a cause rethrows it. An empty or normally closed channel
            // returns what was gathered.
            received.exceptionOrNull()?.let { throw it }
            return accumulator
        }
        accumulator.add(received.getOrThrow())
    }
    return accumulator
}

@Composable
internal fun Modifier.fadeInOutAnimationModifier(
    animationState: AnimationState,
    durationMillis: Int,
    onExit: () -> Unit
): Modifier {
    val targetAlpha = when (animationState) {
        AnimationState.Hide -> 0f
        AnimationState.Show -> 1f
    }
    // Alpha moves linearly over durationMillis. onExit runs when a fade to 0 settles.
    val hideAlpha by animateFloatAsState(
        targetValue = targetAlpha,
        animationSpec = tween(
            durationMillis = durationMillis,
            easing = LinearEasing
        ),
        label = "fadeInOut",
        finishedListener = {
            if (animationState == AnimationState.Hide) {
                onExit()
            }
        }
    )

    return this.then(
        Modifier.graphicsLayer(alpha = hideAlpha)
    )
}

@SuppressLint("QueryPermissionsNeeded")
internal fun Context.openUrl(
    url: String,
    id: String,
    successCallback: (id: String) -> Unit,
    errorCallback: (throwable: Throwable) -> Unit
) {
    try {
        // Builds a VIEW intent for the parsed URL with no launch options. successCallback runs
        // only when starting the activity does not throw. Any exception, such as no activity
        // handling the URL, goes to errorCallback.
        ContextCompat.startActivity(this, Intent(Intent.ACTION_VIEW, Uri.parse(url)), null)
        successCallback(id)
    } catch (error: Exception) {
        errorCallback(error)
    }
}

/**
 * A Value template gets page placeholders filled. A State gives the 1-based current offer number.
 * Any other case gives null.
 */
internal fun BoundValue.toProgressText(offerState: OfferState, viewableItems: Int): String? =
    when (this) {
        is BoundValue.Value -> text.formatOfferProgress(
            offerState.currentOffer,
            offerState.lastOfferIndex,
            viewableItems
        )
        is BoundValue.State -> (offerState.currentOffer + 1).toString()
        else -> null
    }

internal fun String.formatOfferProgress(
    currentOfferIndex: Int,
    lastOfferIndex: Int,
    viewableItems: Int
): String {
    val itemsPerPage = viewableItems.toDouble()
    // Offers are grouped into pages of viewableItems. With 3 per page, current index 4 and last
    // index 7, currentPage = ceil(5/3) = 2 and totalPages = ceil(8/3) = 3.
    val currentPage = ceil((currentOfferIndex + 1) / itemsPerPage).toInt()
    val totalPages = ceil((lastOfferIndex + 1) / itemsPerPage).toInt()
    val placeholders = mapOf(
        "%^CURRENT_OFFER^%" to min(currentPage, totalPages).toString(),
        "%^TOTAL_OFFERS^%" to totalPages.toString()
    )
    var result = this
    for ((key, value) in placeholders) {
        // Every occurrence of each token is replaced. Text without tokens comes back unchanged.
        result = result.replace(key, value)
    }
    return result
}

internal fun String.stripNonAscii(): String {
    val sb = StringBuilder()
    for (element in this) {
        // Keeps only ASCII characters, so "1.2 β" becomes "1.2 ".
        if (element.code in 0..127)
            sb.append(element)
    }
    return sb.toString()
}

internal fun Context.appVersionName(): String =
    try {
        // A null versionName, or any failure looking up the package, yields an empty string.
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        packageInfo.versionName?.stripNonAscii() ?: ""
    } catch (e: Exception) {
        ""
    }
