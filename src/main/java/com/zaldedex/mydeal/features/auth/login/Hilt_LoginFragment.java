/*
 * Attaches LoginFragment to its Hilt component. On attach the superclass attaches, the component
 * context is created once, and then inject() casts generatedComponent() to LoginFragmentInjector
 * and passes this fragment in. generatedComponent() delegates to a FragmentComponentManager that
 * componentManager() builds lazily and caches. Contexts from getContext() and from layout
 * inflation are wrapped around that component.
 */
package com.zaldedex.mydeal.features.auth.login;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.zaldedex.module.common.base.BaseViewModel;
import com.zaldedex.module.common.base.BaseViewModelFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;


/**
 * LoginFragment's Hilt base: wraps the fragment's context in the fragment component's and injects the
 * fragment through that component once, on its first attach.
 */
public abstract class Hilt_LoginFragment<B extends ViewDataBinding, VM extends BaseViewModel> extends BaseViewModelFragment<B, VM> implements GeneratedComponentManagerHolder {
  /**
   * Built once from the first attach's context and reused by getContext() afterwards.
   */
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  /**
   * Volatile so the lock-free first check in componentManager() sees only a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException if an earlier attach built the wrapper for a different
    // activity.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null while detached unless the fix is disabled; with it disabled the cached wrapper
    // is returned even after detach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a wrapped context lets views inflated by this fragment reach its
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so both attach overloads and any repeat attach inject
      // only once.
      injected = true;
      ((LoginFragmentInjector) generatedComponent()).injectLoginFragment(UnsafeCasts.<LoginFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so Hilt view models resolve and others fall back to the superclass
    // factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
