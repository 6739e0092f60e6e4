package app.di2;

import android.app.Application;

import analytics.bazaarvoice.PixelTracker;

import com.bazaarvoice.bvandroidsdk.BazaarEnvironment;

import pg.c_2;
import pg.e_2;

public final class BazaarConfigFactory implements c_2<PixelTracker> {
  public static PixelTracker provide(RepositoryModule repositoryModule, Application application, String str, BazaarEnvironment bazaarEnvironment) {
    // The plain String argument str goes to createBvPixelRepository together with the application
    // and environment.
    return e_2.e(repositoryModule.createBvPixelRepository(application, str, bazaarEnvironment));
  }
}
