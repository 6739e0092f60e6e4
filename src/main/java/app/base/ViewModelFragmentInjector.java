/*
 * Puts a ViewModelFactory into a BaseViewModelFragment's viewModelFactory field for view models
 * bounded only by ViewModel.
 */
package app.base;

import androidx.databinding.ViewDataBinding;

import app.ui.extensions.ViewModelFactory;

import androidx.lifecycle.ViewModel;
import com.zaldedex.module.common.base.BaseViewModelFragment;

public final class ViewModelFragmentInjector<B extends ViewDataBinding, VM extends ViewModel> {
    /**
     * The shared VM parameter ties the factory's product type to the fragment's view model type.
     */
    public static <B extends ViewDataBinding, VM extends ViewModel> void injectViewModelFactory(
            BaseViewModelFragment<B, VM> instance, ViewModelFactory<VM> viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
