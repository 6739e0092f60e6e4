package app.di2;

import android.app.Application;
import android.content.Context;

import pg.c_2;
import pg.e_2;

public final class ContextFactory implements c_2<Context> {
  public static Context provide(StorageModule storageModule, Application application) {
    // Returns the Context that provideContext gives for the Application.
    return e_2.e(storageModule.provideContext(application));
  }
}
