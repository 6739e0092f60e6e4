/*
 * Holds fixed composable lambdas as fields of one object, so each is built once and passed around
 * as a value. They nest: lambda2 wraps lambda1's grey search icon in an icon button, and lambda5
 * places TopShadow above an enabled SaveAddressButton in a white column.
 */
package com.zaldedex.mydeal.features.shipping_address

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.zaldedex.mydeal.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.ui.graphics.Color
import app.theme.ColorPalette

object ComposableSingletonsConfirmOrderAddressScreenKt {
    val lambda1: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Search,
            contentDescription = "",
            tint = ColorPalette.grey,
            modifier = Modifier,
        )
    }

    /**
     * The click handler is empty, so this button only displays lambda1 and reacts to nothing.
     */
    val lambda2: @Composable () -> Unit = {
        IconButton(
            onClick = {},
            content = lambda1,
        )
    }

    val lambda3: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ico_check_circle),
            contentDescription = "",
            tint = ColorPalette.grey,
            modifier = Modifier,
        )
    }

    /**
     * The RowScope receiver lets this lambda fill row-scoped content slots; its label comes from
     * the confirm string resource.
     */
    val lambda4: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.generic_confirm))
    }

    val lambda5: @Composable () -> Unit = {
        Column(modifier = Modifier.background(color = Color.White)) {
            TopShadow()
            // Its callback is empty, so pressing it here has no effect.
            SaveAddressButton(
                enabled = true,
                onButtonClicked = { },
            )
        }
    }
}
