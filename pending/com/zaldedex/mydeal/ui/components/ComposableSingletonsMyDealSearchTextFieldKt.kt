/*
 * Supplies ready-made composable lambdas for a search field. Three each draw one icon with no
 * per-call inputs. Three render MyDealSearchBar with fixed placeholder arguments and no-op
 * callbacks. Each lambda is a val on an object, so one instance is created and the same reference
 * is handed to every caller. Nothing here holds mutable state: the lambdas only read resources and
 * theme colors while composing.
 */
package com.zaldedex.mydeal.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import theme.colorCpBrand
import theme.colorCpIcon1

/**
 * Composable lambdas used by MyDealSearchTextField.
 */
object ComposableSingletonsMyDealSearchTextFieldKt {
    /**
     * The tint is resolved from a color resource during composition, whereas the other two icons
     * use theme constants. A null content description leaves the icon without a spoken label.
     */
    val searchIconLambda: @Composable () -> Unit = {
        Icon(
            N.e_2.a(M.a_2.a.a()),
            contentDescription = null,
            tint = colorResource(id = R.color.color_cp_text_1)
        )
    }

    val trailingIconLambda: @Composable () -> Unit = {
        Icon(
            O.c_2.a(M.a_2.b_2.a),
            contentDescription = null,
            tint = colorCpBrand
        )
    }


    /**
     * This is the only icon here with a content description, so screen readers announce "Clear";
     * editing that string changes the spoken label.
     */
    val clearIconLambda: @Composable () -> Unit = {
        Icon(
            O.a_2.a(M.a_2.b_2.a),
            contentDescription = "Clear",
            tint = colorCpIcon1
        )
    }

    /**
     * The keyword and the content slot are both empty, and every callback is a no-op, so typing or
     * focusing triggers nothing outside the bar.
     */
    val hintTextFieldLambda: @Composable () -> Unit = {
        MyDealSearchBar(
            hint = "hint",
            searchKeyword = "",
            onSearchInputKeyUp = {},
            onFocusGained = {},
            onFocusCleared = {},
            content = {}
        )
    }

    /**
     * The arguments match the hint variant except for a leading icon resource, which shows the bar
     * with the logo drawable instead of the default leading icon.
     */
    val searchFieldLambda: @Composable () -> Unit = {
        MyDealSearchBar(
            hint = "hint",
            searchKeyword = "",
            onSearchInputKeyUp = {},
            onFocusGained = {},
            onFocusCleared = {},
            leadingIconRes = R.drawable.ic_appbar_logo_standard_lockup,
            content = {}
        )
    }

    /**
     * The keyword is filled, isDarkTheme is true, and the content slot gets a vertically
     * scrollable column of suggestion rows.
     */
    val searchHintLambda: @Composable () -> Unit = {
        MyDealSearchBar(
            hint = "hint",
            searchKeyword = "search keyword",
            onSearchInputKeyUp = {},
            onFocusGained = {},
            onFocusCleared = {},
            isDarkTheme = true,
            content = {
                Column(
                    modifier = Modifier.verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The loop runs for 0 to 3, so the headlines read "Suggestion 0" through
                    // "Suggestion 3". The transparent container colour lets whatever lies behind
                    // the rows show through.
                    repeat(4) { loop ->
                        ListItem(
                            headlineContent = { Text("Suggestion $loop") },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp, vertical = 4.dp),
                            supportingContent = {
                                Text("Additional info")
                            },
                            leadingContent = {
                                Icon(
                                    N.f_2.a(M.a_2.a_3.a),
                                    contentDescription = null
                                )
                            },
                            colors = ListItemDefaults.colors(containerColor = Color.Transparent)
                        )
                    }
                }
            }
        )
    }
}
