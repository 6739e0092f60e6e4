/*
 * A modal bottom sheet lets the user search for a postal suburb and save one as their location.
 * Each edit to the text goes to the view model's fetchPostalSuburbSuggestions, and the collected
 * uiState returns a suggestion list and a loading flag. These drive the dropdown, the trailing
 * spinner and an error message. A choice is committed by tapping a suggestion, or by pressing Done
 * while exactly one suggestion is listed; either way the code calls updateSavedLocation, then
 * onItemSelected, then onDismiss. Focus is requested once when the content first composes, and it
 * is cleared, with the keyboard hidden, whenever the sheet reaches Hidden.
 */
package com.zaldedex.mydeal.ui.components.bottomsheet.updatelocation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zaldedex.module.common.ui.components.MyDealOutlinedTextFieldValue
import com.zaldedex.module.common.ui.theme.AppTheme
import com.zaldedex.module.domain.features.productdetails.model.PostalSuburbSuggestion
import com.zaldedex.mydeal.R
import kotlinx.coroutines.launch
import androidx.compose.ui.graphics.Color
import app.theme.ColorPalette
import app.theme.TypographyProvider
import androidx.compose.ui.semantics.testTagsAsResourceId

/**
 * With the default state the sheet skips the partially expanded stop and opens fully. topPadding
 * leaves a gap between the screen top and the sheet, and the view model is obtained through Hilt
 * unless a caller supplies one.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
fun UpdateLocationBottomSheet(
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    onDismiss: () -> Unit = {},
    onItemSelected: (postalSuburb: PostalSuburbSuggestion) -> Unit = {},
    title: String = stringResource(id = R.string.update_location_title),
    description: String = stringResource(id = R.string.update_location_description),
    initialSearchText: String = "",
    topPadding: Dp = 58.dp,
    viewModel: UpdateLocationViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // A null suggestion list is treated as empty, so the dropdown stays hidden, no error can show
    // and Done commits nothing.
    val list = uiState.suggestionList ?: emptyList()
    val isLoading = uiState.isLoading
    val coroutineScope = rememberCoroutineScope()
    // Only the text survives configuration changes; the selection and dropdown flag below use
    // plain remember and reset. initialSearchText is read only when no saved value exists yet.
    var searchText by rememberSaveable { mutableStateOf(initialSearchText) }
    // The caret starts collapsed after the last character, e.g. "Sydney" gives TextRange(6, 6).
    var textSelection by remember { mutableStateOf(TextRange(searchText.length)) }
    var canShowDropdown by remember { mutableStateOf(false) }
    val interactionSource = remember { MutableInteractionSource() }
    // Focus is read from the same interaction source that is handed to the text field, so it
    // tracks that field only.
    val isFocused by interactionSource.collectIsFocusedAsState()
    val focusRequester = remember { FocusRequester() }

    AppTheme {
        // The dismiss callback launches the hide animation and then calls onDismiss straight away,
        // without waiting for the animation to finish.
        ModalBottomSheet(
            modifier = modifier
                .fillMaxWidth()
                .padding(top = topPadding)
                .fillMaxHeight(),
            sheetState = sheetState,
            onDismissRequest = {
                coroutineScope.launch { sheetState.hide() }
                onDismiss()
            }
        ) {
            val focusManager = LocalFocusManager.current
            val keyboardController = LocalSoftwareKeyboardController.current

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp)
                    .semantics {
                        // Exposes every testTag below as a resource id, so UI automation tools
                        // outside Compose can find these nodes by id.
                        testTagsAsResourceId = true
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("id_location_title"),
                    text = title,
                    style = TypographyProvider.getTypography().headLineSemiBold
                )
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("id_location_description"),
                    text = description,
                    color = ColorPalette.grey,
                    style = TypographyProvider.getTypography().body
                )
                Spacer(modifier = Modifier.height(12.dp))
                // An error shows only after a search has run, the field has lost focus and more
                // than one suggestion is listed, that is, when the user left without choosing.
                // Unfocused with 3 suggestions gives the error; with 1 suggestion, or while
                // focused, it gives an empty string, and isError stays false.
                val errorMessage = if (!isFocused && canShowDropdown && list.size > 1) {
                    stringResource(id = R.string.update_location_suburb_unknown_error)
                } else {
                    ""
                }
                // The value is rebuilt on every recomposition from the text and the last
                // selection the user made, kept within the text bounds.
                MyDealOutlinedTextFieldValue(
                    modifier = Modifier
                        .testTag("id_location_text_field")
                        .fillMaxWidth()
                        .focusRequester(focusRequester),
                    value = TextFieldValue(searchText, textSelection),
                    onValueChange = { newValue ->
                        textSelection = newValue.selection
                        if (newValue.text != searchText) {
                            // Suggestions are fetched only when the text itself changes. Moving
                            // the cursor or changing the selection updates textSelection alone.
                            searchText = newValue.text
                            // The dropdown flag is set in the same coroutine, after the fetch call
                            // returns, so the list opens once that call is done. Each change of
                            // text starts its own coroutine.
                            coroutineScope.launch {
                                viewModel.fetchPostalSuburbSuggestions(newValue.text)
                                canShowDropdown = true
                            }
                        }
                    },
                    label = stringResource(id = R.string.update_location_suburb_label),
                    placeHolder = stringResource(id = R.string.update_location_suburb_label),
                    errorMessage = errorMessage,
                    isError = errorMessage.isNotBlank(),
                    style = TypographyProvider.getTypography().body,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            focusManager.clearFocus(force = true)
                            if (list.size == 1) {
                                // Done commits only when exactly one suggestion is listed. With
                                // zero suggestions it only clears focus. With several, the cleared
                                // focus satisfies the error rule above, so the unknown-suburb
                                // message appears.
                                val selectedSuburb = list.first()
                                viewModel.updateSavedLocation(selectedSuburb)
                                onItemSelected(selectedSuburb)
                                onDismiss()
                            }
                        }
                    ),
                    maxLines = 2,
                    interactionSource = interactionSource,
                    trailingIcon = {
                        when {
                            // While loading, the spinner replaces the clear icon. With no loading
                            // and empty text, no trailing icon is shown.
                            isLoading ->
                                CircularProgressIndicator(
                                    modifier = Modifier
                                        .size(20.dp)
                                        .aspectRatio(1f),
                                    strokeWidth = 2.dp
                                )

                            searchText.isNotEmpty() -> Icon(
                                modifier = Modifier
                                    .clickable {
                                        // Clearing starts no new fetch. Hiding the dropdown also
                                        // removes any error, because the error needs
                                        // canShowDropdown.
                                        searchText = ""
                                        canShowDropdown = false
                                    },
                                painter = painterResource(id = R.drawable.ic_round_cancel),
                                contentDescription = "clear"
                            )
                        }
                    }
                )

                // Both conditions are needed: the flag is set after a search, and the list may
                // still be empty for text that matches nothing.
                AnimatedVisibility(visible = canShowDropdown && list.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(4.dp))
                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        shape = RoundedCornerShape(2.dp),
                        elevation = CardDefaults.cardElevation()
                    ) {
                        // Heights above 160dp scroll inside the card, so a long list does not push
                        // the rest of the sheet down.
                        LazyColumn(
                            modifier = Modifier
                                .background(Color.White)
                                .fillMaxWidth()
                                .testTag("id_location_list")
                                .heightIn(max = 160.dp)
                        ) {
                            items(list) { item ->
                                Text(
                                    modifier = Modifier
                                        .padding(horizontal = 16.dp, vertical = 8.dp)
                                        .clickable {
                                            // On a tap the keyboard and focus go first, then the
                                            // field shows the chosen value and the dropdown
                                            // closes. The choice is saved before the caller is
                                            // told and the sheet is dismissed.
                                            focusManager.clearFocus()
                                            keyboardController?.hide()
                                            searchText = item.value
                                            canShowDropdown = false
                                            viewModel.updateSavedLocation(item)
                                            onItemSelected(item)
                                            onDismiss()
                                        },
                                    text = item.value,
                                    style = TypographyProvider.getTypography().body
                                )
                            }
                        }
                    }
                }

                // Keyed on the current sheet value, this effect restarts on each change, and
                // snapshotFlow also delivers later changes within one run. Only Hidden triggers
                // work: it drops focus and hides the keyboard so neither outlives the sheet.
                LaunchedEffect(sheetState.currentValue) {
                    snapshotFlow { sheetState.currentValue }.collect { sheetValue ->
                        when (sheetValue) {
                            SheetValue.Hidden -> {
                                focusManager.clearFocus()
                                keyboardController?.hide()
                            }

                            else -> {}
                        }
                    }
                }
                // The Unit key runs this once each time the content enters composition, so the
                // field is focused and ready for typing when the sheet opens.
                LaunchedEffect(key1 = Unit) {
                    focusRequester.requestFocus()
                }
            }
        }
    }
}
