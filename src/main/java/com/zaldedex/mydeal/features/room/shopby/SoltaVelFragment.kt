/*
 * Hosts a Compose room-browsing screen inside a fragment. onViewCreated connects the screen's
 * back, search and subcategory callbacks to navigation. It then asks the view model to load the
 * sections for the room name taken from the navigation arguments and records analytics. After the
 * view is ready, the root view is passed to ViewUnmasker.
 */
package com.zaldedex.mydeal.features.room.shopby

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zaldedex.module.common.safeNavigate
import com.zaldedex.module.domain.core.NavigationOrigin
import com.zaldedex.mydeal.R
import app.databinding.FragmentShopByRoomBinding
import analytics.ViewUnmasker
import app.alnoza.SoltaVelFragmentArgs

class SoltaVelFragment : Hilt_SoltaVelFragment<FragmentShopByRoomBinding, SoltaVelViewModel>() {
    private val args by navArgs<SoltaVelFragmentArgs>()

    override fun getLayoutId() = R.layout.fragment_shop_by_room

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val composeView = view.findViewById<ComposeView>(R.id.composeView)
        // Disposes of the composition when the view's lifecycle is destroyed, so the content does
        // not outlive the fragment's view.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            // The search callback reports a search click before it navigates. Subcategory clicks
            // pass the chosen name, a null second argument and the shop-by-room origin.
            SoltaVelScreen(
                viewModel = viewModel,
                onBackClicked = {
                    findNavController().navigateUp()
                },
                onSearchBarFocusedClicked = {
                    viewModel.trackScreenView()

                    safeNavigate(SoltaVelDirections.actionToSearchFragment())
                },
                onSubCategoryItemClicked = { name ->
                    safeNavigate(
                        SoltaVelDirections.actionToCategoryListing(
                            name,
                            null,
                            origin = NavigationOrigin.ORIGIN_SHOP_BY_ROOM,
                        ),
                    )
                },
            )
        }

        // A null room name still starts a load, using an empty string. The category click that
        // follows is tracked only when the name is present.
        viewModel.getSoltaVelSections(args.soltaVel ?: "")
        args.soltaVel?.run { viewModel.trackCategoryClick("SoltaVel", this) }
    }

    override fun onViewReady() {
        super.onViewReady()
        val container = binding.root
        ViewUnmasker.unmask(container)
    }

    companion object
}
