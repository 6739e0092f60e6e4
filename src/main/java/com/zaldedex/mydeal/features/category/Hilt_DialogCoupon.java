/*
 * Injects DialogCoupon's fields when the fragment is attached and hands out a context wrapper tied
 * to the fragment component. Either onAttach overload builds the wrapper once from the host
 * context and then calls inject, which runs the injector at most once. getContext and the cloned
 * layout inflater both serve the wrapper rather than the raw host context. The component manager
 * is created lazily under a lock.
 */
package com.zaldedex.mydeal.features.category;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.shop.di.DialogCouponInjector;

/**
 * Hilt base class of DialogCoupon; injects it when it is attached.
 */
public abstract class Hilt_DialogCoupon
  extends androidx.fragment.app.DialogFragment
  implements dagger.hilt.internal.GeneratedComponentManager<Object>
{
  private final Object componentLock = new Object();
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
  private ContextWrapper contextWrapper;
  private boolean disableGetContext;
  private boolean injected = false;
  
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }
  
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A retained fragment reattached to a new activity would keep a wrapper around the old one, so
    // a second attach must bring the same activity as the first.
    dagger.hilt.internal.Preconditions.checkState((contextWrapper == null) || (dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity),
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }
  
  private void initContext() {
    // The wrapper is built only on the first attach; later calls keep the existing wrapper and
    // flag.
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
  
  /**
   * No work here; injection waits for onAttach.
   */
  Hilt_DialogCoupon() {}
  
  @Override
  public final Object generatedComponent() {
    
    return getComponentManager().generatedComponent();
  }
  
  @Override
  public Context getContext() {
    // With no host context, null is returned unless disableGetContext is set. In that case the
    // wrapper from an earlier attach is returned, because the flag can only be true after
    // initContext has built one.
    if ((super.getContext() == null) && (!disableGetContext)) {
      return null;
    }
    initContext();
    return contextWrapper;
  }
  
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
  
  public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
    
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
  
  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }
  
  protected void inject() {
    
    if (!injected) {
      // The flag is set first, so when both onAttach overloads run for one attach, injection still
      // happens only once.
      injected = true;
      ((DialogCouponInjector)generatedComponent()).inject((DialogCoupon)dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
  
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // The inflater is cloned so views inflated by this fragment get the context from dagger.hilt.android.internal.managers.FragmentComponentManager.c
    // rather than the one the inflater came with.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
