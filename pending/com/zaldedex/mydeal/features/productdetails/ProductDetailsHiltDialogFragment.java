package com.zaldedex.mydeal.features.productdetails;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.fragmentcompat.FragmentContextFix;
import app.product.PaymentSchemeDialogInjector;
import hilt.Checks;
import hilt.GeneratedComponentManager;
import hilt.UnsafeCasts;
import hiltlifecycle.ViewModelFactories;
import hiltmanagers.ComponentManager;

/**
 * Hilt base class for {@link PaymentSchemeDialog}.
 */
public abstract class ProductDetailsHiltDialogFragment extends DialogFragment implements GeneratedComponentManager {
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
  private volatile ComponentManager componentManager;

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
    Checks.checkState(wrapper == null || ComponentManager.unwrap(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectContextWrapper();
    injectIfNeeded();
  }

  ProductDetailsHiltDialogFragment() {}

  private void injectContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = ComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
    contextAllowed = FragmentContextFix.isGetContextFixEnabled(super.getContext());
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
    return ViewModelFactories.createFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  /**
   * Returns the cached ComponentManager, creating it on first use. Override
   * {@link #createComponentManager()} to provide a custom component manager.
   */
  public final ComponentManager componentManager() {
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
   * Creates the ComponentManager instance for this fragment. Subclasses can
   * override to provide custom implementation.
   */
  protected ComponentManager createComponentManager() {
    return new ComponentManager(this);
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
    return inflater.cloneInContext(ComponentManager.createLayoutInflater(inflater, this));
  }
}
