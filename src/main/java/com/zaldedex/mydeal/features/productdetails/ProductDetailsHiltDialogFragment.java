package com.zaldedex.mydeal.features.productdetails;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import app.product.PaymentSchemeDialogInjector;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Hilt base class for {@link PaymentSchemeDialog}.
 */
public abstract class ProductDetailsHiltDialogFragment extends DialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Created once, on first attach or first getContext call, and never reset here. The attach check
   * compares later activities against it.
   */
  private ContextWrapper contextWrapper;

  /**
   * Read only when the framework context is null, to decide whether getContext may still return
   * the wrapper.
   */
  private boolean contextAllowed;

  /**
   * Volatile so the unlocked null check in componentManager sees a fully built instance from
   * another thread.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads may run for one attach; this flag keeps injection to a single pass.
   */
  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    injectContextWrapper();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // On a repeat attach the wrapper must still wrap this same activity. A different activity
    // means the dialog was retained, and the check throws.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectContextWrapper();
    injectIfNeeded();
  }

  ProductDetailsHiltDialogFragment() {}

  private void injectContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
    contextAllowed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Detached with the fix off: keep the framework's null instead of handing out the old wrapper.
    if (super.getContext() == null && !contextAllowed) {
      return null;
    }
    injectContextWrapper();
    return contextWrapper;
  }

  /** Returns the default view model provider factory. */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  /**
   * Returns the cached FragmentComponentManager, creating it on first use. Override
   * {@link #createComponentManager()} to provide a custom component manager.
   */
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

  /**
   * Creates the FragmentComponentManager instance for this fragment. Subclasses can
   * override to provide custom implementation.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectIfNeeded() {
    // This is a known unsafe cast, but is safe in the only correct use case:
    // PaymentSchemeDialog extends ProductDetailsHiltDialogFragment
    if (!injected) {
      // Set before inject runs, so an exception inside inject is not retried on the next attach.
      injected = true;
      ((PaymentSchemeDialogInjector) generatedComponent()).inject(((PaymentSchemeDialog) UnsafeCasts.unsafeCast(this)));
    }
  }

  /**
   * This ensures that to get the correct LayoutInflater you have to appropriately wrap it in the
   * same way that getContext does.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater see the same Hilt-wrapped context that getContext
    // returns.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
