package com.zaldedex.module.common.coachmark.shape

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import com.zaldedex.module.common.coachmark.BalloonDefaults
import com.zaldedex.module.common.coachmark.util.toPx

@Composable
fun Balloon(
    arrow: Arrow,
    modifier: Modifier = Modifier,
    padding: PaddingValues = BalloonDefaults.padding,
    shape: Dp = BalloonDefaults.cornerRadius,
    backgroundColor: Color = BalloonDefaults.backgroundColor,
    content: @Composable BoxScope.() -> Unit,
) {
    val localDensity = LocalDensity.current

    // Clip and background come before the arrow padding, so the colour fills the inset rounded
    // body and its arrow, and the content is pushed inside the body. The caller's padding adds to
    // that, and the caller's modifier applies last, inside both.
    Box(
        modifier = Modifier
            .clip(balloonShape(arrow, localDensity, shape))
            .background(color = backgroundColor)
            .padding(
                top = arrow.topPadding,
                start = arrow.startPadding,
                end = arrow.endPadding,
                bottom = arrow.bottomPadding
            )
            .padding(padding)
            .then(modifier),
        contentAlignment = Alignment.Center,
        content = content
    )
}

// Rounded body inset by the arrow's padding on every side, plus the arrow's triangle in that padding.
private fun balloonShape(arrow: Arrow, localDensity: Density, shape: Dp): Shape {
    return GenericShape { size: Size, _: LayoutDirection ->
        val left = arrow.startPadding.toPx(localDensity)
        val top = arrow.topPadding.toPx(localDensity)
        // Right and bottom edges are measured back from the full size. For example, a width of
        // 200px with 10dp end padding at density 2 gives right = 180px.
        val right = size.width - arrow.endPadding.toPx(localDensity)
        val bottom = size.height - arrow.bottomPadding.toPx(localDensity)
        val cornerRadius = shape.toPx(localDensity)

        addRoundRect(RoundRect(left, top, right, bottom, CornerRadius(cornerRadius)))
        addPath(path = arrow.draw(size = size, density = localDensity))
    }
}
