/*
 * Runs the onboarding flow: a screen composable reads the view model's state, shows the onboarding
 * steps in a pager and sends each page's button taps to navigation callbacks or to a location
 * bottom sheet. The overload that takes a screen type picks that step's image, strings and test
 * id, then hands them to the generic overload that lays out the page. The pager has user swiping
 * turned off, so it moves only when the view model's current step changes, through a
 * LaunchedEffect. While the state reports loading, button taps are dropped and a spinner card is
 * drawn over the pager.
 */
package com.zaldedex.mydeal.features.onboarding.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.lifecycle.viewmodel.compose.viewModel
import com.zaldedex.module.common.ui.theme.AppTheme
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.onboarding.OnboardingScreenType
import com.zaldedex.mydeal.features.onboarding.OnboardingViewModel
import com.zaldedex.mydeal.ui.components.bottomsheet.updatelocation.UpdateLocationBottomSheet
import com.zaldedex.mydeal.ui.components.button.MyDealButtonPrimary
import com.zaldedex.mydeal.ui.components.button.MyDealButtonText
import com.zaldedex.mydeal.ui.components.progressbar.StepsProgressBar
import app.theme.TypographyProvider
import theme.backgroundColor
import theme.descriptionColor
import theme.titleColor
import kotlinx.coroutines.launch

/**
 * Each branch reads its button labels once and uses the same strings for the buttons and for the
 * values passed back to the caller's handlers. The caller therefore receives exactly the text the
 * user saw.
 */
@Composable
fun OnboardingPage(
    screenType: OnboardingScreenType,
    onPrimaryButtonClick: (String) -> Unit,
    onSecondaryButtonClick: (String) -> Unit,
) {
    // A screen type with no branch here renders an empty page.
    when (screenType) {
        OnboardingScreenType.ONBOARDING_LOGIN -> {
            val btnPrimaryText = stringResource(R.string.onboarding_button_primary_login)
            val btnSecondaryText = stringResource(R.string.onboarding_button_secondary_login)
            val title = stringResource(R.string.onboarding_title_login)
            val desc = stringResource(R.string.onboarding_desc_login)

            // The id only shapes the image test tag, so this page's image is tagged
            // "id_login_image".
            OnboardingPage(
                id = "login",
                image = R.drawable.onboarding_img_login_welcome,
                title = title,
                description = desc,
                primaryButtonLabel = btnPrimaryText,
                secondaryButtonLabel = btnSecondaryText,
                onPrimaryButtonClick = { onPrimaryButtonClick(btnPrimaryText) },
                onSecondaryButtonClick = { onSecondaryButtonClick(btnSecondaryText) },
            )
        }

        OnboardingScreenType.ONBOARDING_NOTIFICATION -> {
            val btnText = stringResource(R.string.onboarding_button_primary_notifications)
            val btnSecondaryText = stringResource(R.string.onboarding_button_secondary_notifications)
            OnboardingPage(
                id = "notification",
                image = R.drawable.onboarding_img_enable_notifications,
                title = stringResource(R.string.onboarding_title_notifications),
                description = stringResource(R.string.onboarding_desc_notifications),
                primaryButtonLabel = btnText,
                secondaryButtonLabel = btnSecondaryText,
                onPrimaryButtonClick = { onPrimaryButtonClick(btnText) },
                onSecondaryButtonClick = { onSecondaryButtonClick(btnSecondaryText) },
            )
        }

        OnboardingScreenType.ONBOARDING_LOCATION -> {
            val btnText = stringResource(R.string.onboarding_button_primary_location)
            val btnSecondaryText = stringResource(R.string.onboarding_button_secondary_location)
            OnboardingPage(
                id = "location",
                image = R.drawable.onboarding_img_update_location,
                title = stringResource(R.string.onboarding_title_location),
                description = stringResource(R.string.onboarding_desc_location),
                primaryButtonLabel = btnText,
                secondaryButtonLabel = btnSecondaryText,
                onPrimaryButtonClick = { onPrimaryButtonClick(btnText) },
                onSecondaryButtonClick = { onSecondaryButtonClick(btnSecondaryText) },
            )
        }

        else -> Unit
    }
}

/**
 * Stacks the image, the title and an optional description at the top, with the two buttons at the
 * bottom. The title, description and button test tags are fixed strings, so every page in the
 * pager reuses them and only the image tag tells pages apart.
 */
@Composable
fun OnboardingPage(
    id: String = "onboarding",
    image: Int,
    title: String,
    description: String?,
    primaryButtonLabel: String,
    secondaryButtonLabel: String,
    onPrimaryButtonClick: () -> Unit,
    onSecondaryButtonClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
    ) {
        Image(
            painter = painterResource(image),
            contentDescription = "onboarding image",
            modifier = Modifier
                .wrapContentSize()
                .testTag("id_${id}_image"),
            contentScale = ContentScale.FillWidth,
        )

        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .testTag("id_title"),
            color = titleColor,
            fontSize = 21.sp,
            style = TypographyProvider.getTypography().headLineSemiBold,
        )

        // A null description drops both the text and the 24dp gap above it, so the weighted spacer
        // follows the title directly.
        if (description != null) {
            Spacer(Modifier.height(24.dp))

            Text(
                text = description,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("id_description"),
                color = descriptionColor,
                style = TypographyProvider.getTypography().body,
            )
        }

        // Pushes the buttons to the bottom of the page
        Spacer(Modifier.weight(1f))

        // Arguments go in by position (label, modifier, font size, test tag, handler), so their
        // order must match the button's parameter list.
        MyDealButtonPrimary(
            primaryButtonLabel,
            Modifier.fillMaxWidth(),
            17.sp,
            "id_button_primary",
            onPrimaryButtonClick,
        )

        // Centred under the primary button; the bottom padding keeps it clear of the screen edge.
        MyDealButtonText(
            secondaryButtonLabel,
            Modifier
                .wrapContentSize()
                .align(Alignment.CenterHorizontally)
                .padding(start = 16.dp, top = 14.dp, end = 16.dp, bottom = 20.dp),
            17.sp,
            "id_button_secondary",
            onSecondaryButtonClick,
        )
    }
}

/**
 * The default view model comes from viewModel(), so it is scoped to the current owner and outlives
 * recomposition.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
fun OnboardingScreen(
    model: OnboardingViewModel = viewModel(),
    onLoginClick: () -> Unit,
    onAllowNotificationsClick: () -> Unit,
    onSkipClicked: () -> Unit,
) {
    // Because this is a delegated property, every read of uiState, including reads inside the
    // click lambdas, gets the latest state. A tap is judged by the loading flag at the moment of
    // the tap, not at composition time.
    val uiState by model.state.collectAsState()

    // Read from the state of the current composition; the pager, progress bar and effect below all
    // index into this list.
    val onboardingScreenList = uiState.onboardingScreenList
    val coroutineScope = rememberCoroutineScope()

    AppTheme {
        // Exposes the testTag values as resource ids, so UI tests outside Compose can find
        // elements such as "id_button_primary".
        Box(
            modifier = Modifier.semantics { testTagsAsResourceId = true },
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                Modifier
                    .fillMaxSize()
                    .background(backgroundColor),
            ) {
                // The page count lambda reads the list size, so the pager follows the list when
                // the state changes.
                val pagerState = rememberPagerState(pageCount = { onboardingScreenList.size })
                // Held with plain remember, so the flag goes back to closed whenever this
                // composable leaves composition.
                val isUpdateLocationSheetOpen = remember { mutableStateOf(false) }
                // Skipping the partial state makes the sheet open straight to full height.
                val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

                // With a single step there is nothing to track, so the bar is hidden.
                if (onboardingScreenList.size > 1) {
                    StepsProgressBar(
                        Modifier
                            .wrapContentSize()
                            .align(Alignment.CenterHorizontally)
                            .padding(top = 16.dp),
                        onboardingScreenList.size,
                        pagerState.currentPage,
                    )
                }

                // With user scrolling off, page changes come only from animateScrollToPage in the
                // effect below.
                HorizontalPager(state = pagerState, userScrollEnabled = false) { index ->
                    OnboardingPage(
                        screenType = onboardingScreenList[index],
                        onPrimaryButtonClick = { label ->
                            // Clicks are ignored while loading
                            if (uiState.isLoading) return@OnboardingPage

                            model.trackEvent(label)

                            when (onboardingScreenList[index]) {
                                OnboardingScreenType.ONBOARDING_LOGIN -> onLoginClick()
                                OnboardingScreenType.ONBOARDING_NOTIFICATION -> onAllowNotificationsClick()
                                // The location step opens the sheet instead of calling a callback;
                                // the caller hears of it only through onSkipClicked once an item
                                // is picked.
                                OnboardingScreenType.ONBOARDING_LOCATION -> isUpdateLocationSheetOpen.value = true
                                else -> Unit
                            }
                        },
                        onSecondaryButtonClick = { label ->
                            if (uiState.isLoading) return@OnboardingPage

                            model.trackEvent(label)

                            onSkipClicked()
                        },
                    )
                }

                // Keyed on the current step, so it runs on first composition and again on each
                // step change. A change during the scroll animation cancels the running effect and
                // starts a new one. For a step outside the list, such as step 3 with three
                // screens, getOrNull yields null, and that null goes to trackScreenView.
                LaunchedEffect(uiState.currentStep) {
                    val screenType = onboardingScreenList.getOrNull(uiState.currentStep)
                    model.trackScreenView(screenType)

                    // Screen-view tracking happens before the animated scroll starts, so the event
                    // is logged even if a newer step cancels the scroll.
                    pagerState.animateScrollToPage(uiState.currentStep)
                }

                // The sheet is in composition only while the flag is set, so clearing the flag
                // removes it entirely.
                if (isUpdateLocationSheetOpen.value) {
                    UpdateLocationBottomSheet(
                        sheetState = sheetState,
                        onDismiss = {
                            coroutineScope
                                .launch { sheetState.hide() }
                                .invokeOnCompletion {
                                    // The flag is cleared only after hide() finishes or is
                                    // cancelled. This lets the closing animation play before the
                                    // sheet leaves composition.
                                    isUpdateLocationSheetOpen.value = false
                                }
                        },
                        onItemSelected = {
                            coroutineScope
                                .launch { sheetState.hide() }
                                .invokeOnCompletion {
                                    // Runs after the hide completes, but onSkipClicked below is
                                    // called right away without waiting for the sheet to close.
                                    isUpdateLocationSheetOpen.value = false
                                }

                            onSkipClicked()
                        },
                        title = stringResource(R.string.access_location),
                        description = stringResource(R.string.enable_location_rationale),
                    )
                }
            }

            // Declared after the Column inside the Box, and given zIndex(1f), so this 100dp white
            // card draws above the pager while loading.
            if (uiState.isLoading) {
                Box(
                    modifier = Modifier
                        .size(100.dp)
                        .align(Alignment.Center)
                        .shadow(10.dp, RoundedCornerShape(8.dp))
                        .background(Color.White)
                        .zIndex(1f),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator()
                }
            }
        }
    }
}
