package app.cart.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import com.zaldedex.module.common.base.BaseViewModel;
import com.zaldedex.module.common.base.BaseViewModelFragment;
import com.zaldedex.mydeal.features.cart.CartFragment;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Wraps the fragment's context and injects it as a CartFragment through the generated component,
 * once per instance.
 */
public abstract class CartFragmentBase<B extends ViewDataBinding, VM extends BaseViewModel> extends BaseViewModelFragment<B, VM> implements GeneratedComponentManager<Object> {
  /** The context wrapper created once the context is available. */
  private ContextWrapper contextWrapper;

  /** Whether the get-context fix is enabled for the parent's context. */
  private boolean contextInjected;

  /** The lazy component manager that creates the component. Must be volatile for double-check. */
  private volatile FragmentComponentManager componentManager;

  /** Lock required for double-checked locking of the component manager. */
  private final Object componentLock = new Object();

  /** Whether the fragment has been injected or not. */
  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Both onAttach overloads can run for a single attach, and the injected flag keeps injection
    // to one pass.
    injectIfNecessary();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails on re-attach to a different activity, because the cached wrapper would still point at
    // the old one.
    Preconditions.checkState(contextWrapper == null ||
        FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectIfNecessary();
    inject();
  }

  /**
   * Creates the context wrapper once, when the Context is available.
   */
  private void injectIfNecessary() {
    if (contextWrapper == null) {
      // The wrapper is built only on the first call, and later calls reuse it.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects this fragment through the generated component, only once.
   */
  protected void inject() {
    if (!injected) {
      // The flag is set before the call, so a re-entrant or failed inject is never retried.
      injected = true;
      ((CartFragmentInjector) generatedComponent()).inject((CartFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Only return null if the context is null and the context isn't injected on the super class.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    injectIfNecessary();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory rather than replacing it.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone carries the component context into every view this fragment inflates.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Returns the lazily created component manager.
   */
  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking on a volatile field means createComponentManager runs at most once,
    // even across threads.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
