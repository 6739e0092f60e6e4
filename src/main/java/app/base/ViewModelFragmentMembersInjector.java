/*
 * Assigns a ViewModelFactory to the factory field of a BaseViewModelActivity.
 */
package app.base;

import androidx.databinding.ViewDataBinding;

import app.ui.extensions.ViewModelFactory;

import com.zaldedex.module.common.base.BaseViewModel;

public final class ViewModelFragmentMembersInjector<B extends ViewDataBinding, VM extends BaseViewModel> {
    /**
     * VM must extend BaseViewModel and match on both arguments; a later call replaces the stored
     * factory.
     */
    public static <B extends ViewDataBinding, VM extends BaseViewModel> void injectViewModelFactory(
            BaseViewModelActivity<B, VM> instance, ViewModelFactory<VM> viewModelFactory) {
        instance.factory = viewModelFactory;
    }
}
