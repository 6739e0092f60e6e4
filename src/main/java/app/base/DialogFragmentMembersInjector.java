/*
 * Hands a ViewModelFactory to a BaseViewModelDialogFragment by assigning its viewModelFactory
 * field.
 */
package app.base;

import androidx.databinding.ViewDataBinding;

import app.ui.extensions.ViewModelFactory;

import com.zaldedex.module.common.base.BaseViewModel;
import com.zaldedex.module.common.base.BaseViewModelDialogFragment;

public final class DialogFragmentMembersInjector<B extends ViewDataBinding, VM extends BaseViewModel> {

    /**
     * Both type parameters must match, so the factory builds the same view model type that the
     * dialog fragment declares; the last call wins.
     */
    public static <B extends ViewDataBinding, VM extends BaseViewModel> void injectViewModelFactory(
            BaseViewModelDialogFragment<B, VM> instance, ViewModelFactory<VM> viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
