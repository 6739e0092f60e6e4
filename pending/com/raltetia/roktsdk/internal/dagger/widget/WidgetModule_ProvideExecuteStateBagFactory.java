/*
 * Builds the PlacementStateBag by passing an ApplicationStateRepository to WidgetModule. get()
 * first resolves the repository from its Provider, then calls the static helper, which throws
 * NullPointerException if the module returns null.
 */
package com.raltetia.roktsdk.internal.dagger.widget;

import com.raltetia.roktsdk.internal.widget.ApplicationStateRepository;
import com.raltetia.roktsdk.internal.widget.PlacementStateBag;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WidgetModule_ProvideExecuteStateBagFactory implements Factory<PlacementStateBag> {
  private final WidgetModule module;

  private final Provider<ApplicationStateRepository> applicationStateRepositoryProvider;

  public WidgetModule_ProvideExecuteStateBagFactory(WidgetModule module,
      Provider<ApplicationStateRepository> applicationStateRepositoryProvider) {
    this.module = module;
    this.applicationStateRepositoryProvider = applicationStateRepositoryProvider;
  }

  public static WidgetModule_ProvideExecuteStateBagFactory create(WidgetModule module,
      Provider<ApplicationStateRepository> applicationStateRepositoryProvider) {
    return new WidgetModule_ProvideExecuteStateBagFactory(module, applicationStateRepositoryProvider);
  }

  /**
   * Takes an already-resolved repository, so code that holds the objects directly can reach the
   * same module method without creating a factory.
   */
  public static PlacementStateBag provideExecuteStateBag(WidgetModule instance,
      ApplicationStateRepository applicationStateRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideExecuteStateBag(applicationStateRepository));
  }

  @Override
  public PlacementStateBag get() {
    // Resolving here means the parent is asked for the repository on every call; the component
    // avoids making repeat bags by wrapping this factory in DoubleCheck.
    return provideExecuteStateBag(module, applicationStateRepositoryProvider.get());
  }
}
