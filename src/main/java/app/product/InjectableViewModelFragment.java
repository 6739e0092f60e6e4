/*
 * Gives a data-binding view model fragment a Hilt component and runs member injection once, on
 * attach. Each onAttach overload wraps the host context, then casts the lazily created component
 * to ProductDetailsFragmentInjector and injects this fragment as a ProductDetailsFragment, so the
 * concrete subclass must be that type. getContext and onGetLayoutInflater return Hilt context
 * wrappers, and the default view model factory is passed through Hilt's fragment factory before
 * view models are created.
 */
package app.product;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.zaldedex.module.common.base.BaseViewModel;
import com.zaldedex.module.common.base.BaseViewModelFragment;
import com.zaldedex.mydeal.features.productdetails.ProductDetailsFragment;

/**
 * Base view model fragment that wraps its context for injection and injects a
 * {@link ProductDetailsFragment} the first time it is attached.
 */
public abstract class InjectableViewModelFragment<B extends androidx.databinding.ViewDataBinding, VM extends BaseViewModel> extends BaseViewModelFragment<B,VM> implements dagger.hilt.internal.GeneratedComponentManagerHolder{
  private ContextWrapper contextWrapper;

  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  private boolean contextAttached;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The Hilt flag read from the host context is stored; getContext checks it later to decide
      // whether to return the wrapper when no host context is present.
      contextAttached = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before attach both conditions hold, so null is returned; when the flag is true, the wrapper
    // built on attach is returned even after detach.
    if (super.getContext() == null && !contextAttached) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectIfNecessary();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapperContext = contextWrapper;
    // Fails when the fragment is attached again to a different activity than the one the cached
    // wrapper was built on, because that wrapper cannot be rebuilt.
    dagger.hilt.internal.Preconditions.checkState(
        wrapperContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapperContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContextWrapper();
    injectIfNecessary();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed in as the fallback for view models Hilt does not provide.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by the returned inflater see a Hilt wrapper around the inflater's context.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile read skips the lock once set, and the second check
    // inside stops concurrent callers from each creating a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the FragmentComponentManager. This method can be overridden to provide custom behavior for
   * obtaining the FragmentComponentManager.
   */
  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  // Injects the members only once, on the first attach.
  protected void injectIfNecessary() {
    if (!injectionDone) {
      // The flag is set before inject, so injection is attempted at most once per instance, even
      // if it throws.
      injectionDone = true;
      ((ProductDetailsFragmentInjector) generatedComponent())
          .inject((ProductDetailsFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Lock for componentManager(); initialized with the fields, before any constructor body runs.
   */
  private final Object componentLock = new Object();
  private boolean injectionDone = false;
}
