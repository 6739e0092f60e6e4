/*
 * Shows the lightbox as a frameless dialog fragment. It takes its lightbox arguments from
 * navigation, passes them to the view model, and renders the Compose lightbox screen inside the
 * bound compose view. The close icon dismisses the dialog.
 */
package com.zaldedex.mydeal.features.lightbox

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.lightbox.LightboxFragmentArgs
import app.databinding.FragmentLightboxBinding
import com.zaldedex.module.common.ui.theme.AppTheme

class LightboxFragment : Hilt_LightboxFragment<FragmentLightboxBinding, LightboxViewModel>() {

    private val args: LightboxFragmentArgs by navArgs()

    override fun getLayoutId(): Int {
        return 2131558539
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, 2132017450)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs on every view creation, so a recreated view hands the same arguments to the
        // view model again.
        viewModel.setLightboxArgs(args.lightboxArgs)

        binding.composeView.setContent {
            AppTheme {
                LightboxScreen(
                    title = args.lightboxArgs.title,
                    viewModel = viewModel,
                    uiConfig = args.lightboxArgs.uiConfig,
                    onNavigationIconClick = { dismiss() }
                )
            }
        }

        // Tracking runs after the content is set and receives the whole navigation args object,
        // not just lightboxArgs.
        viewModel.trackLightboxView(args)
    }
}
