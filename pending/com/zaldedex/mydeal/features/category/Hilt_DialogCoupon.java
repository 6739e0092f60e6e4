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
  extends androidx.fragment.app.k_2
  implements og.b_2
{
  private final Object componentLock = new Object();
  private volatile lg.f_2 componentManager;
  private ContextWrapper contextWrapper;
  private boolean disableGetContext;
  private boolean injected = false;
  
  /**
   * Both onAttach overloads set up the context and inject. The injected flag keeps injection to
   * one run when both are called.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }
  
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Per its message, this rejects a second attach to a different context, since the wrapper was
    // built for the first and is never rebuilt.
    og.c_2.c((contextWrapper == null) || (lg.f_2.d(contextWrapper) == activity),
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }
  
  private void initContext() {
    // The wrapper and disableGetContext are computed once, on the first attach, and kept for the
    // fragment's life.
    if (contextWrapper == null) {
      contextWrapper = lg.f_2.b(super.getContext(), this);
      disableGetContext = hg.a_2.a(super.getContext());
    }
  }
  
  Hilt_DialogCoupon() {}
  
  @Override
  public final Object F() {
    
    return getComponentManager().F();
  }
  
  @Override
  public Context getContext() {
    // With no host context this returns null, like the base fragment, unless disableGetContext was
    // set on an earlier attach.
    if ((super.getContext() == null) && (!disableGetContext)) {
      return null;
    }
    initContext();
    return contextWrapper;
  }
  
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    
    return kg.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }
  
  public final lg.f_2 getComponentManager() {
    
    // The volatile field lets later calls skip the lock. The second null check keeps racing first
    // calls from creating two managers.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
  
  protected lg.f_2 createComponentManager() {
    
    return new lg.f_2(this);
  }
  
  protected void inject() {
    
    if (!injected) {
      injected = true;
      ((DialogCouponInjector)F()).inject((DialogCoupon)og.d_2.a(this));
    }
  }
  
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // The inflater is cloned so views inflated by this fragment get the context from lg.f_2.c
    // rather than the one the inflater came with.
    return inflater.cloneInContext(lg.f_2.c(inflater, this));
  }
}
