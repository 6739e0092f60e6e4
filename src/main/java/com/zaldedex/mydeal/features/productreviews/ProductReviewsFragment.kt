/*
 * Shows the product reviews Compose screen inside a full-screen, frameless dialog. When the view
 * is created, it reads the status bar inset and asks the view model to refresh with the product id
 * and summary from the navigation args. It then sets the Compose content and reports the screen as
 * opened. Screen callbacks either dismiss the dialog or open the global lightbox with review or
 * customer image args. Both lightbox routes are tagged with the review origin.
 */
package com.zaldedex.mydeal.features.productreviews

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import com.zaldedex.module.common.safeNavigate
import com.zaldedex.module.common.ui.theme.AppTheme
import com.zaldedex.module.domain.core.NavigationOrigin
import com.zaldedex.module.domain.features.common.Image
import com.zaldedex.module.domain.features.reviews.model.ProductReview
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.lightbox.LightboxCustomerImagesArgs
import com.zaldedex.mydeal.features.lightbox.LightboxReviewImagesArgs
import app.databinding.FragmentProductReviewsBinding
import app.di.NavigationDirections
import productreviews.ProductReviewsFragmentArgs

class ProductReviewsFragment : Hilt_ProductReviewsFragment<FragmentProductReviewsBinding, ProductReviewsViewModel>() {

    private val argsDelegate: ProductReviewsFragmentArgs by navArgs()
    /**
     * Reads through the navArgs delegate, which parses the fragment's arguments on first access.
     */
    private val args: ProductReviewsFragmentArgs get() = argsDelegate

    override fun getLayoutId(): Int = R.layout.fragment_product_reviews

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment applies the style only if it is set before the dialog is created, so it
        // belongs in onCreate.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullScreenDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Top status bar inset in pixels; it is null when the activity, window or root insets are
        // unavailable.
        val statusBarHeightPx = activity?.window?.decorView?.let { decorView ->
            ViewCompat.getRootWindowInsets(decorView)?.getInsets(WindowInsetsCompat.Type.statusBars())?.top
        }

        // Runs on every view creation, so a recreated view triggers a fresh refresh.
        viewModel.refresh(args.productId, args.productReviewSummary)
        binding.composeView.setContent {
            AppTheme {
                // sheetHeight takes the status bar height, or 168 when the inset is null or not
                // positive; for example, a top inset of 0 gives 168. onRatingSelected opens review
                // images and onSortSelected opens customer images.
                ProductReviewsScreen(
                    viewModel = viewModel,
                    productId = args.productId,
                    productTitle = args.productTitle,
                    sheetHeight = statusBarHeightPx?.takeIf { it > 0 } ?: 168,
                    onNavigationIconClick = { dismiss() },
                    onRatingSelected = { image, productReview ->
                        navigateToReviewImages(image, productReview)
                    },
                    onSortSelected = { selectedImage, customerImages ->
                        navigateToCustomerImages(selectedImage, customerImages)
                    }
                )
            }
        }
        // Called after the content is set, with the whole args object.
        viewModel.onScreenOpened(args)
    }

    /**
     * Opens the lightbox on one review's images, starting at the tapped image.
     */
    private fun navigateToReviewImages(image: Image, productReview: ProductReview) {
        safeNavigate(
            NavigationDirections.actionToGlobalLightboxFragment(
                LightboxReviewImagesArgs(image, productReview, args.productId),
                origin = NavigationOrigin.ORIGIN_REVIEW,
            )
        )
    }

    private fun navigateToCustomerImages(
        selectedImage: Image,
        customerImages: List<Image>,
    ) {
        // The title comes from a string resource; the whole customer image list is passed,
        // together with the image to show first.
        safeNavigate(
            NavigationDirections.actionToGlobalLightboxFragment(
                LightboxCustomerImagesArgs(
                    title = getString(R.string.all_customer_images),
                    images = customerImages,
                    selectedImage = selectedImage,
                    productId = args.productId,
                ),
                origin = NavigationOrigin.ORIGIN_REVIEW,
            )
        )
    }
}
