/*
 * Adapts RoktViewModel_Factory to RoktViewModel.Factory by forwarding each create call's
 * SavedStateHandle to the delegate's get.
 */
package com.raltetia.roktsdk;

import androidx.lifecycle.SavedStateHandle;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;

/** The RoktViewModel.Factory the graph hands out, over RoktViewModel_Factory. */
public final class RoktViewModel_Factory_Impl implements RoktViewModel.Factory {
  private final RoktViewModel_Factory delegateFactory;

  /**
   * Package-private; code outside the package reaches it only through the static create.
   */
  RoktViewModel_Factory_Impl(RoktViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RoktViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  /**
   * Wraps one adapter in an InstanceFactory, so every get on the returned provider yields that
   * same adapter.
   */
  public static Provider<RoktViewModel.Factory> create(RoktViewModel_Factory delegateFactory) {
    return InstanceFactory.<RoktViewModel.Factory>create(new RoktViewModel_Factory_Impl(delegateFactory));
  }
}
