/*
 * Hosts the Compose address book screen inside a data-bound layout, wiring back navigation and the
 * edit-address destination to the screen's callbacks. After the view is created it asks the view
 * model to load addresses, then collects the view model's state while the view is at least
 * started. Each error in that state is shown once as a toast. The shownError field remembers the
 * last shown error so that repeated emissions do not show it again.
 */
package com.zaldedex.mydeal.features.address_book

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.databinding.FragmentAddressBookBindingImpl
import app.ui.extensions.hideKeyboard
import com.zaldedex.mydeal.R
import com.zaldedex.module.common.safeNavigate
import app.ui.extensions.showToast
import com.zaldedex.module.common.ui.theme.AppTheme
import kotlinx.coroutines.launch

class AddressBookFragment : Hilt_AddressBookFragment<FragmentAddressBookBindingImpl, AddressBookViewModel>() {

    /**
     * The last error shown, compared by reference, so a state re-emitted with the same exception
     * object shows no second toast. It is reset to null whenever the state has no error.
     */
    private var shownError: Any? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_address_book
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.composeView.apply {
            // Ties disposal of the composition to the view tree's lifecycle, so it ends with the
            // fragment's view rather than with the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    AddressBookScreen(viewModel, onBackClick = {
                        view.hideKeyboard()
                        findNavController().navigateUp()
                    }, onChangeAddressClicked = {
                        val action =
                            EditAddressBookFragmentDirections.actionToEditAddressBook(
                                it,
                                viewModel.state.value.hasSameBillingAddress
                            )
                        safeNavigate(action)
                    })
                }
            }
        }
        // Runs on every view creation, so addresses are fetched again when this view is recreated.
        viewModel.getAddresses()
        observeViewModel()
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and starts again on the next start. Because StateFlow
            // replays its current value, the reference check below stops a restart from showing
            // the same error again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { viewState ->
                    val error = viewState.error
                    if (error == null) {
                        shownError = null
                    } else if (error !== shownError) {
                        shownError = error
                        showError(error.localizedMessage)
                    }
                }
            }
        }

        viewModel.onBackPressed()
    }

    private fun showError(errorMessage: String?) {
        // Uses the generic message when the exception has no localized message.
        val error = errorMessage ?: getString(R.string.unexpected_error)
        showToast(error)
    }
}
