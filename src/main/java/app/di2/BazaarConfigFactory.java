package app.di2;

import android.app.Application;

import analytics.bazaarvoice.PixelTracker;

import com.bazaarvoice.bvandroidsdk.BazaarEnvironment;

import dagger.internal.Preconditions;

public final class BazaarConfigFactory {
  public static PixelTracker provide(RepositoryModule repositoryModule, Application application, String clientId, BazaarEnvironment bazaarEnvironment) {
    // The plain String argument clientId goes to createBvPixelRepository together with the application
    // and environment.
    return Preconditions.checkNotNullFromProvides(repositoryModule.createBvPixelRepository(application, clientId, bazaarEnvironment));
  }
}
