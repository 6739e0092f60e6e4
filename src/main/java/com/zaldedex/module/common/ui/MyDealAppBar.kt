/*
 * Provides two Compose top app bars that share one navigation-icon style: a drawable tinted with
 * the navIconColor resource, padded on both sides by appBarPadding, that calls a lambda supplied
 * by the caller when tapped. The center-aligned bar stays fixed, draws a shadow, has a white
 * container and its icon is optional. The collapsible bar always shows the back drawable and
 * changes size through the TopAppBarScrollBehavior the caller passes in. That behavior only reacts
 * if the scrolling content is also attached to it. Both bars cut their title to one line and end
 * it with an ellipsis.
 */
package com.zaldedex.module.common.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MediumTopAppBar
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.TypographyProvider
import com.zaldedex.module.common.ui.theme.CollapsibleToolbarTheme
import resources.Colors
import resources.Dimens
import resources.Drawables

/**
 * Draws a fixed bar with no scroll behavior. Both container colors are white, so it looks the same
 * in either scroll state. A null navigationIcon gives a 56 dp wide placeholder instead of an
 * image.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyDealCenterAlignedAppBar(
    title: String,
    @DrawableRes navigationIcon: Int? = null,
    onNavigationClick: () -> Unit
) {
    // The title's 58 dp end padding keeps room on the right close to the 56 dp placeholder on the
    // left. This keeps the centered text clear of both edges even when no icon is given.
    CenterAlignedTopAppBar(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(4.dp),
        title = {
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 58.dp),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TypographyProvider.getTypography().toolbarTitle
            )
        },
        navigationIcon = {
            navigationIcon?.let { icon ->
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(
                            start = dimensionResource(id = Dimens.appBarPadding),
                            end = dimensionResource(id = Dimens.appBarPadding)
                        )
                        .clickable {
                            // clickable comes after padding in the chain, so taps only register on
                            // the drawable's own bounds and not on the appBarPadding around it.
                            onNavigationClick()
                        },
                    colorFilter = ColorFilter.tint(colorResource(id = Colors.navIconColor))
                )
            } ?: Spacer(Modifier.width(56.dp).height(1.dp)) // takes the icon's place when there is none
        },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = Color.White,
            scrolledContainerColor = Color.White
        )
    )
}

/**
 * A [MediumTopAppBar] inside [CollapsibleToolbarTheme] showing a title and a back icon.
 *
 * @param title The title to be displayed in the top app bar
 * @param scrollBehavior a [TopAppBarScrollBehavior] which holds various offset values that will be applied by
 * this top app bar to set up its height, container's color, and content's alpha.
 * @param onBackClick called when the back icon is clicked
 */
@ExperimentalMaterial3Api
@Composable
fun MyDealCollapsibleAppBar(
    title: String,
    scrollBehavior: TopAppBarScrollBehavior,
    onBackClick: () -> Unit
) {

    // surface and onSurface below are read from the colorScheme this wrapper provides, so the bar
    // takes its colors from CollapsibleToolbarTheme and not from the surrounding theme.
    CollapsibleToolbarTheme {
        // The bar moves between a taller expanded layout and a single row as the scrollBehavior
        // offsets change. With no style set, the title uses the bar's default typography.
        MediumTopAppBar(
            modifier = Modifier
                .fillMaxWidth(),
            title = {
                Text(
                    text = title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 58.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            },
            navigationIcon = {
                Image(
                    painter = painterResource(id = Drawables.backIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(
                            start = dimensionResource(id = Dimens.appBarPadding),
                            end = dimensionResource(id = Dimens.appBarPadding)
                        )
                        .clickable {
                            // The back icon here is not optional, so onBackClick can fire whenever
                            // the bar is shown.
                            onBackClick()
                        },
                    colorFilter = ColorFilter.tint(colorResource(id = Colors.navIconColor))
                )
            },
            colors = TopAppBarDefaults.mediumTopAppBarColors(
                containerColor = MaterialTheme.colorScheme.surface,
                titleContentColor = MaterialTheme.colorScheme.onSurface
            ),
            scrollBehavior = scrollBehavior
        )
    }
}
