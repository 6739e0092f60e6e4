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

import app.fragmentcompat.a_2;

import og.b_2;
import og.c_2;

/**
 * Base view model fragment that wraps its context for injection and injects a
 * {@link ProductDetailsFragment} the first time it is attached.
 */
public abstract class InjectableViewModelFragment<B extends androidx.databinding.g_2, VM extends BaseViewModel> extends BaseViewModelFragment<B,VM> implements b_2{
  private ContextWrapper contextWrapper;

  private volatile lg.f_2 componentManager;

  /**
   * Recorded together with the wrapper. It decides whether getContext still answers after the base
   * context is cleared.
   */
  private boolean contextAttached;

  @Override
  public final Object F() {
    return componentManager().F();
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = lg.f_2.b(super.getContext(), this);
      contextAttached = a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Without a base context, this returns null unless contextAttached was set when the wrapper
    // was built.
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
    // Fails if a wrapper already exists for a different activity, so the fragment can only
    // reattach to the same one.
    c_2.c(
        wrapperContext == null || lg.f_2.d(wrapperContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContextWrapper();
    injectIfNecessary();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return kg.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(lg.f_2.c(inflater, this));
  }

  /**
   * The volatile read plus the synchronized recheck guarantee a single manager, even when the
   * first calls race across threads.
   */
  public final lg.f_2 componentManager() {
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
   * Creates the ComponentManager. This method can be overridden to provide custom behavior for
   * obtaining the ComponentManager.
   */
  protected lg.f_2 createComponentManager() {
    return new lg.f_2(this);
  }

  // Injects the members only once, on the first attach.
  protected void injectIfNecessary() {
    // Marked done before injecting, so injection runs at most once per instance. The component
    // must implement ProductDetailsFragmentInjector, or the cast throws ClassCastException.
    if (!injectionDone) {
      injectionDone = true;
      ((ProductDetailsFragmentInjector) F())
          .inject((ProductDetailsFragment) og.d_2.a(this));
    }
  }

  private final Object componentLock = new Object();
  private boolean injectionDone = false;
}
