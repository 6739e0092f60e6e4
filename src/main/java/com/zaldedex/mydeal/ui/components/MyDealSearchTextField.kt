/*
 * Two composables draw a single-line search field with a search icon, a placeholder, and a clear
 * icon that shows only while the text is non-empty. Neither keeps the text itself: the caller
 * passes the current query in and receives each edit through onValueChange, so typing and clearing
 * only show once the caller feeds the new value back. MyDealSearchBar places the field inside a
 * Material3 SearchBar whose expanded content slot shows caller-supplied results.
 * MyDealSearchTextField is a plain field in a Box that reports focus gains and leaves submitting
 * to the caller.
 */
package com.zaldedex.mydeal.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SearchBar
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.models.FontSizeRange
import com.zaldedex.mydeal.R
import theme.BackIconTint
import theme.SearchCursor
import theme.SearchFieldBackground
import theme.SearchPlaceholder
import theme.SearchText

/**
 * Builds the SearchBar's input row from an optional back icon and a BasicTextField. The IME Search
 * key hides the keyboard and then passes searchQuery to onQuerySubmit. Because the value comes
 * from the parameter rather than from local state, the query submitted is whatever the caller last
 * passed in. Expansion is controlled entirely by the expanded parameter.
 */
@ExperimentalMaterial3Api
@Composable
fun MyDealSearchBar(
    placeHolder: String,
    searchQuery: String,
    onValueChange: (String) -> Unit,
    onBackClick: () -> Unit,
    onQuerySubmit: (String) -> Unit,
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = 16.dp,
    @DrawableRes leadingIcon: Int? = null,
    expanded: Boolean = false,
    recommendResult: @Composable ColumnScope.() -> Unit,
) {
    // Can be null when no software keyboard controller is available, so every hide call below uses
    // a safe call and does nothing in that case.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Remembered so the BasicTextField and its DecorationBox share one interaction source across
    // recompositions. The decoration box reads focus from it to choose focused or unfocused
    // colours.
    val interactionSource = remember { MutableInteractionSource() }
    val focusRequester = FocusRequester()

    // The custom Row is passed as inputField, so the SearchBar's own default field is not used.
    // horizontalPadding insets the row's contents inside the full-width bar.
    SearchBar(
        inputField = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics { isTraversalGroup = true }
                    .wrapContentHeight()
                    .padding(horizontal = horizontalPadding),
                verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
            ) {
                // The back icon appears only when a drawable id is supplied. When leadingIcon is
                // null the row starts directly with the text field. Tapping the icon calls
                // onBackClick, the same callback the SearchBar's onExpandedChange uses.
                leadingIcon?.let {
                    Icon(
                        painter = painterResource(id = it),
                        contentDescription = stringResource(id = R.string.a11y_hint_back_button),
                        modifier = Modifier
                            .testTag("id_button_back")
                            .clickable { onBackClick() }
                            .padding(end = 4.dp),
                        tint = BackIconTint,
                    )
                }
                // Height is fixed at 36 dp and contentPadding is zero, so the decoration box's
                // icons and text must fit that height. The placeholder is drawn with
                // AutoResizeText, given a FontSizeRange of 12 to 17 sp and a limit of one
                // ellipsized line.
                BasicTextField(
                    value = searchQuery,
                    onValueChange = onValueChange,
                    modifier = Modifier
                        .testTag("id_searchbar")
                        .focusRequester(focusRequester)
                        .fillMaxWidth()
                        .height(36.dp),
                    textStyle = MaterialTheme.typography.bodyLarge,
                    keyboardOptions = KeyboardOptions(
                        imeAction = ImeAction.Search,
                    ),
                    keyboardActions = KeyboardActions(
                        onSearch = {
                            keyboardController?.hide()
                            onQuerySubmit(searchQuery)
                        },
                    ),
                    singleLine = true,
                    interactionSource = interactionSource,
                    cursorBrush = SolidColor(SearchCursor),
                    decorationBox = { innerTextField ->
                        TextFieldDefaults.DecorationBox(
                            value = searchQuery,
                            innerTextField = innerTextField,
                            enabled = true,
                            singleLine = true,
                            visualTransformation = VisualTransformation.None,
                            interactionSource = interactionSource,
                            placeholder = {
                                AutoResizeText(
                                    text = placeHolder,
                                    fontSizeRange = FontSizeRange(12.sp, 17.sp),
                                    color = SearchPlaceholder,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = MaterialTheme.typography.bodyLarge,
                                )
                            },
                            leadingIcon = {
                                Icon(
                                    imageVector = Icons.Default.Search,
                                    contentDescription = null,
                                )
                            },
                            trailingIcon = {
                                if (searchQuery.isNotEmpty()) {
                                    // Clearing sends an empty string through onValueChange instead
                                    // of a separate callback, then hides the keyboard. Once the
                                    // caller passes back "", searchQuery.isNotEmpty() is false on
                                    // the next composition, so this button disappears.
                                    IconButton(
                                        onClick = {
                                            onValueChange("")
                                            keyboardController?.hide()
                                        },
                                        modifier = Modifier.testTag("id_search_button_clear"),
                                    ) {
                                        Icon(
                                            imageVector = Icons.Default.Clear,
                                            contentDescription = null,
                                        )
                                    }
                                }
                            },
                            shape = RoundedCornerShape(10.dp),
                            colors = TextFieldDefaults.colors(
                                unfocusedContainerColor = SearchFieldBackground,
                                focusedContainerColor = SearchFieldBackground,
                                cursorColor = SearchCursor,
                                focusedIndicatorColor = Color.Transparent,
                                unfocusedIndicatorColor = Color.Transparent,
                                disabledIndicatorColor = Color.Transparent,
                            ),
                            contentPadding = PaddingValues(0.dp),
                        )
                    },
                )
            }
        },
        expanded = expanded,
        // Any expand/collapse request from the search bar is handled as a back action.
        onExpandedChange = { onBackClick() },
        modifier = modifier.fillMaxWidth(),
        colors = SearchBarDefaults.colors(
            containerColor = Color.White,
            dividerColor = Color.Transparent,
        ),
        content = recommendResult,
    )

    // Keyed on Unit, this effect runs only once, when the composable enters composition. The field
    // is focused only if expanded is already true at that moment. Changing expanded from false to
    // true later does not restart the effect.
    LaunchedEffect(Unit) {
        if (expanded) {
            focusRequester.requestFocus()
        }
    }
}

/**
 * A standalone search field whose Search key only hides the keyboard and submits nothing. Any
 * search action must come from the caller, for example in reaction to onValueChange. It uses the
 * same test tags as MyDealSearchBar, so UI tests find either field by "id_searchbar" and its clear
 * control by "id_search_button_clear".
 */
@ExperimentalMaterial3Api
@Composable
fun MyDealSearchTextField(
    label: String,
    textValue: String,
    onValueChange: (String) -> Unit,
    onClearClick: () -> Unit,
    onFocus: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // May be null; the onSearch handler then leaves the keyboard as it is.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Shared by the BasicTextField and the DecorationBox so the container colours follow the
    // field's real focus state.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = modifier.semantics { isTraversalGroup = true },
        contentAlignment = androidx.compose.ui.Alignment.CenterStart,
    ) {
        // The caller's modifier goes to the Box, not to the text field. The field inside always
        // fills the Box's width at a fixed 36 dp height. The text style copies the ambient
        // LocalTextStyle and overrides only the colour and the 17 sp size.
        val customTextStyle = LocalTextStyle.current.copy(color = SearchText, fontSize = 17.sp)
        // onFocusChanged calls onFocus only when focus is gained. Losing focus calls nothing.
        // onFocus can run several times if the user leaves and returns to the field. The
        // placeholder and container colours come from colour resources referenced by numeric id.
        BasicTextField(
            value = textValue,
            onValueChange = onValueChange,
            modifier = Modifier
                .height(36.dp)
                .fillMaxWidth()
                .onFocusChanged { if (it.isFocused) onFocus() }
                .testTag("id_searchbar"),
            textStyle = customTextStyle,
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Search,
            ),
            keyboardActions = KeyboardActions(
                onSearch = { keyboardController?.hide() },
            ),
            singleLine = true,
            interactionSource = interactionSource,
            decorationBox = { innerTextField ->
                TextFieldDefaults.DecorationBox(
                    value = textValue,
                    innerTextField = innerTextField,
                    enabled = true,
                    singleLine = true,
                    visualTransformation = VisualTransformation.None,
                    interactionSource = interactionSource,
                    placeholder = {
                        Text(
                            text = label,
                            style = LocalTextStyle.current.copy(
                                color = colorResource(id = 2131100584),
                                fontSize = 17.sp,
                            ),
                        )
                    },
                    leadingIcon = {
                        Icon(
                            imageVector = Icons.Default.Search,
                            contentDescription = null,
                        )
                    },
                    trailingIcon = {
                        if (textValue.isNotEmpty()) {
                            // The clear control is a clickable Icon rather than an IconButton, so
                            // its touch area is only the icon's own size. Unlike MyDealSearchBar,
                            // it calls the dedicated onClearClick and neither sends "" through
                            // onValueChange nor hides the keyboard. Emptying the text is left to
                            // the caller.
                            Icon(
                                imageVector = Icons.Default.Clear,
                                contentDescription = null,
                                modifier = Modifier
                                    .clickable { onClearClick() }
                                    .testTag("id_search_button_clear"),
                                tint = colorResource(id = 2131100699),
                            )
                        }
                    },
                    shape = RoundedCornerShape(8.dp),
                    colors = TextFieldDefaults.colors(
                        unfocusedContainerColor = colorResource(id = 2131099680),
                        focusedContainerColor = colorResource(id = 2131099680),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                    ),
                    contentPadding = TextFieldDefaults.contentPaddingWithoutLabel(
                        start = 0.dp,
                        top = 0.dp,
                        bottom = 0.dp,
                    ),
                )
            },
        )
    }
}
