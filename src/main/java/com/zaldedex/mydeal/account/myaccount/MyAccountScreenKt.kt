/*
 * Renders the personal-details screen: it collects the view model's uiState, draws the title, name
 * and email fields, an update button, a loading overlay, a delete-confirmation dialog and a
 * snackbar. Each edit calls a model update method. The model then emits a new state, and that
 * state drives the next recomposition. The snackbar text is chosen from state flags on every
 * composition. It is shown once per distinct text, and then clearMessage is called so the flags
 * that produced it are reset. The accountDeleted check runs before anything is remembered or
 * drawn, so a deleted account never renders the form.
 */
package com.zaldedex.mydeal.account.myaccount

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zaldedex.module.common.ui.components.MyDealOutlinedTextField
import com.zaldedex.module.common.ui.theme.appFontFamily
import com.zaldedex.module.common.ui.theme.headingFontFamily
import com.zaldedex.mydeal.account.R
import com.solraren.android.compose.analytics.TriggeredOnResume
import kotlinx.coroutines.launch
import app.theme.ColorPalette
import analytics.ViewUnmasker

/**
 * The lint check is suppressed for this composable. The snackbar coroutine further down is
 * launched from an effect keyed on the message.
 */
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun MyAccountScreen(
    selectedTitle: String,
    onBackClick: () -> Unit,
    onAccountDeletedClick: () -> Unit,
    onAccountUpdated: () -> Unit,
    onTitleClick: (String) -> Unit,
    model: MyAccountViewModel = hiltViewModel()
) {
    // Every emission of uiState triggers a recomposition, and every value below is read from this
    // snapshot.
    val viewState by model.uiState.collectAsState()
    // The callback is invoked directly during composition, not from an effect, so it fires again
    // on any recomposition while accountDeleted stays true.
    if (viewState.accountDeleted) {
        onAccountDeletedClick.invoke()
        return
    }
    // The host state is remembered so a snackbar that is already showing survives recompositions
    // caused by typing or loading changes.
    val snackbarHostState = remember { SnackbarHostState() }
    val snackbarCoroutineScope = rememberCoroutineScope()

    // pass the title returned by the choose title screen to the model
    if (selectedTitle.isNotEmpty()) model.updateEmail(selectedTitle)

    // The branches are checked in order, so success beats the generic error, which beats the
    // model's error text. For example, if showSuccessUpdateMessage is true and errorUpdateMessage
    // is "Invalid name", the success string is shown. An empty result means no snackbar is
    // launched. The success branch also calls onAccountUpdated during composition, each time it is
    // taken.
    val message = when {
        viewState.showSuccessUpdateMessage -> {
            onAccountUpdated.invoke()
            stringResource(R.string.str_personal_details_updated_msg)
        }

        viewState.showGenericErrorMessage -> {
            stringResource(R.string.str_generic_error_message)
        }

        viewState.errorUpdateMessage.isNotEmpty() -> {
            viewState.errorUpdateMessage
        }

        else -> ""
    }

    Scaffold(
        snackbarHost = {
            SnackbarHost(hostState = snackbarHostState) {
                // The colour is picked by comparing the current message with the success string:
                // green for the success text and charcoal for everything else, including the
                // generic and server errors.
                if (message == stringResource(R.string.str_personal_details_updated_msg)) {
                    Snackbar(it, containerColor = ColorPalette.green, contentColor = Color.White)
                } else {
                    Snackbar(it, containerColor = ColorPalette.charcoal, contentColor = Color.White)
                }
            }
        }
    ) { scaffoldPadding ->
        Box(
            modifier = Modifier
                .padding(scaffoldPadding)
                .fillMaxWidth()
        ) {
            // The form column fills the Box. The loading overlay is declared later in the same
            // Box, so it is drawn over this column.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(color = Color.White)
            ) {
                // The second argument is the action for the delete label in the nav bar, not a
                // back or edit button.
                ScreenNavBar(onBackClick, { model.showEditMode() })
                Spacer(
                    modifier = Modifier
                        .height(
                            dimensionResource(id = R.dimen.space_default)
                        )
                )
                // Two children are stacked here: the title field and a transparent sibling that
                // uses matchParentSize to cover it. Taps land on the sibling and go to
                // onTitleClick, so the title cannot be typed into directly. A stored title of "No
                // Selection" is displayed as an empty field.
                Box {
                    MyDealOutlinedTextField(
                        value = if (viewState.title == "No Selection") "" else viewState.title,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 18.dp, top = 12.dp, end = 18.dp),
                        label = stringResource(id = R.string.str_label_title_upper),
                        errorMessage = "",
                        onValueChange = { model.updateEmail(it) }
                    )
                    // invisible layer over the title field that opens the title picker
                    Box(
                        modifier = Modifier
                            .matchParentSize()
                            .alpha(0f)
                            .clickable {
                                // The current title is passed as stored, so the picker can receive
                                // the literal "No Selection" value.
                                onTitleClick(viewState.title)
                            }
                    )
                }

                // validateFirstName returns a string resource id, or -1 when there is nothing to
                // report. isFirstNameValid separately drives the red error state and the update
                // button.
                MyDealOutlinedTextField(
                    value = viewState.firstName,
                    label = stringResource(id = R.string.str_label_first_name),
                    placeholder = stringResource(id = R.string.str_first_name_placeholder),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 18.dp, top = 12.dp, end = 18.dp)
                        .onFocusChanged {
                            // Leading and trailing whitespace is trimmed as soon as the field
                            // loses focus. This keeps the value the user sees the same as the
                            // value that would be saved.
                            if (!it.isFocused) model.trimFirstName()
                        },
                    errorMessage = model.validateFirstName(viewState.firstName).let {
                        // -1 maps to an empty message. Any other value is loaded as a resource, so
                        // it must be a valid string id.
                        if (it == -1) "" else stringResource(it)
                    },
                    isError = !model.isFirstNameValid(viewState.firstName),
                    onValueChange = { model.updateFirstName(it) },
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Words,
                        imeAction = ImeAction.Next
                    ),
                    singleLine = true
                )

                // This mirrors the first-name field. Its IME action is Done because it is the last
                // editable field on the form.
                MyDealOutlinedTextField(
                    value = viewState.lastName,
                    label = stringResource(id = R.string.str_label_last_name),
                    placeholder = stringResource(id = R.string.str_last_name_placeholder),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 18.dp, top = 12.dp, end = 18.dp)
                        .onFocusChanged {
                            if (!it.isFocused) model.trimLastName()
                        },
                    errorMessage = model.validateLastName(viewState.lastName).let {
                        if (it != -1) stringResource(it) else ""
                    },
                    isError = !model.isLastNameValid(viewState.lastName),
                    onValueChange = { model.updateLastName(it) },
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Words,
                        imeAction = ImeAction.Done
                    ),
                    singleLine = true
                )

                // The email address is displayed but disabled, so the screen never changes it.
                MyDealOutlinedTextField(
                    value = viewState.emailAddress,
                    label = stringResource(id = R.string.str_label_email),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 18.dp, top = 12.dp, end = 18.dp),
                    errorMessage = "",
                    enabled = false
                )

                // The weighted spacer takes up the leftover height and pushes the update button to
                // the bottom of the column.
                Spacer(modifier = Modifier.weight(1f))

                // Both names are trimmed again before updatePersonalDetails. This covers the case
                // where a field still has focus when the button is tapped and no focus-loss event
                // has fired yet. The button is enabled only while both names pass their validity
                // checks.
                Button(
                    onClick = {
                        model.trimFirstName()
                        model.trimLastName()
                        model.updatePersonalDetails()
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(60.dp)
                        .padding(
                            start = dimensionResource(id = R.dimen.space_default),
                            end = dimensionResource(id = R.dimen.space_default),
                            bottom = dimensionResource(id = R.dimen.space_button_bottom)
                        ),
                    enabled = model.isFirstNameValid(viewState.firstName) && model.isLastNameValid(
                        viewState.lastName
                    ),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = ColorPalette.orange,
                        contentColor = Color.White,
                        disabledContainerColor = ColorPalette.lightGrey,
                        disabledContentColor = ColorPalette.grey
                    )
                ) {
                    // The label is explicitly white because the disabled content colour set above
                    // would otherwise not apply to this Text.
                    Text(
                        text = stringResource(id = R.string.str_label_update_upper),
                        color = Color.White
                    )
                }

                // LocalView can only be read inside a composable, so the view is captured here and
                // handed to the block that TriggeredOnResume runs.
                val view = LocalView.current
                TriggeredOnResume {
                    ViewUnmasker.unmask(view)
                }
            }

            // The overlay comes after the form column in the same Box, so it sits on top. The 50
            // dp spacer leaves the top strip of the form outside the touch-blocking area.
            if (viewState.showHideLoading) {
                Column {
                    Spacer(modifier = Modifier.height(50.dp))
                    // swallows touches on the content while loading
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight()
                            .clickable { },
                        verticalArrangement = Arrangement.Bottom
                    ) {
                        // The charcoal bar holding the progress indicator and the loading text is
                        // pushed to the bottom by Arrangement.Bottom on its parent.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(color = ColorPalette.charcoal)
                        ) {
                            LinearProgressIndicator(
                                modifier = Modifier.fillMaxWidth(),
                                color = ColorPalette.orange,
                                trackColor = ColorPalette.paleGrey
                            )
                            BasicText(
                                text = stringResource(id = R.string.str_loading_message),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        start = dimensionResource(id = R.dimen.space_text_start),
                                        top = dimensionResource(id = R.dimen.space_text_top),
                                        bottom = dimensionResource(id = R.dimen.space_text_bottom)
                                    ),
                                style = TextStyle(
                                    color = Color.White,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.SemiBold,
                                    fontFamily = appFontFamily
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    // The dialog is drawn outside the Scaffold. Both paths call clearMessage first. Confirming
    // then calls deleteAccount, which is expected to bring back state with accountDeleted set.
    if (viewState.showConfirmDeleteAccountDialog) {
        ConfirmDeleteDialog(
            onDismissRequest = { model.clearMessage() },
            onConfirmation = {
                model.clearMessage()
                model.deleteAccount()
            },
            dialogTitle = stringResource(id = R.string.str_delete_account_dialog_title),
            dialogText = stringResource(id = R.string.str_delete_account_dialog_message)
        )
    }

    // The effect is keyed on the message text. If a different message arrives while a snackbar is
    // showing, the running effect is cancelled and restarted. showSnackbar suspends until the
    // snackbar is dismissed or times out. clearMessage then resets the flags, the message becomes
    // empty, and the effect leaves composition. Because of that, a later identical message starts
    // a fresh effect.
    if (message.isNotEmpty()) {
        LaunchedEffect(message) {
            snackbarHostState.showSnackbar(message)
            model.clearMessage()
        }
    }
}

/**
 * This builds the top bar: a tinted back arrow, a right-aligned delete label that takes the
 * remaining row width through weight(1f), and a large screen heading below them.
 */
@Composable
private fun ScreenNavBar(onBackClick: () -> Unit, onAccountDeletedClick: () -> Unit) {
    // The delete label here only asks for deletion. The caller passes model.showEditMode,
    // which leads to the confirmation dialog rather than deleting straight away.
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The back arrow has no content description, and the click target is the padded image
            // itself.
            Image(
                painter = painterResource(id = R.drawable.ic_back_arrow),
                contentDescription = null,
                modifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen.space_default),
                        top = dimensionResource(R.dimen.space_default),
                        end = dimensionResource(R.dimen.space_default)
                    )
                    .clickable {
                        onBackClick()
                    },
                colorFilter = ColorFilter.tint(ColorPalette.paleGrey)
            )

            // A remembered interaction source is combined with indication set to null, so tapping
            // the delete label shows no ripple or other press feedback.
            val interactionSource = remember { MutableInteractionSource() }
            Text(
                text = stringResource(id = R.string.str_label_delete_account),
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically)
                    .padding(
                        top = dimensionResource(R.dimen.space_default),
                        end = dimensionResource(R.dimen.space_default)
                    )
                    .clickable(interactionSource = interactionSource, indication = null) {
                        onAccountDeletedClick.invoke()
                    },
                textAlign = TextAlign.End,
                style = TextStyle(
                    color = ColorPalette.orange,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = appFontFamily
                )
            )
        }

        // The heading uses headingFontFamily at 32 sp, while the other text on the screen uses
        // appFontFamily.
        BasicText(
            text = stringResource(id = R.string.str_my_account_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(id = R.dimen.space_text_start),
                    top = dimensionResource(id = R.dimen.space_text_top),
                    bottom = dimensionResource(id = R.dimen.space_header_bottom)
                ),
            style = TextStyle(
                fontSize = 32.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = headingFontFamily
            )
        )
    }
}

/**
 * This wraps a Material 3 AlertDialog. onDismissRequest is wired both to the No button and to the
 * dialog's own dismissal, such as tapping outside it or pressing back. Only the Yes button calls
 * onConfirmation, so those two paths cannot be told apart by the caller.
 */
@Composable
fun ConfirmDeleteDialog(
    onDismissRequest: () -> Unit,
    onConfirmation: () -> Unit,
    dialogTitle: String,
    dialogText: String
) {
    AlertDialog(
        title = {
            Text(text = dialogTitle, fontSize = 18.sp, fontWeight = FontWeight.Bold, lineHeight = 22.sp)
        },
        text = {
            Text(text = dialogText, fontSize = 16.sp, lineHeight = 20.sp)
        },
        onDismissRequest = {
            onDismissRequest()
        },
        confirmButton = {
            TextButton(
                onClick = {
                    onConfirmation()
                }
            ) {
                // The button labels are literal strings rather than string resources, so unlike
                // the title and body text they do not change with the app's locale.
                Text("Yes")
            }
        },
        dismissButton = {
            TextButton(
                onClick = {
                    onDismissRequest()
                }
            ) {
                Text("No")
            }
        }
    )
}
