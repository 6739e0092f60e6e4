/*
 * Supplies the HeaderInterceptor that NetworkModule.createHeaderInterceptor builds from the
 * application, the session store, the preferences helper and the environment settings, passed in
 * that order; checkNotNullFromProvides throws NullPointerException if the module returns null, so
 * a null interceptor never reaches the caller.
 */
package app.di2;

import android.app.Application;

import app.session.SessionStore;
import app.ui.extensions.EnvironmentSettings;

import com.zaldedex.module.data.interceptor.HeaderInterceptor;
import com.zaldedex.module.local.PreferencesHelper;

import dagger.internal.Preconditions;

public final class HeaderInterceptorFactory {
  public static HeaderInterceptor provide(NetworkModule networkModule, Application application, SessionStore sessionStore, PreferencesHelper preferencesHelper, EnvironmentSettings environmentSettings) {
    return Preconditions.checkNotNullFromProvides(networkModule.createHeaderInterceptor(application, sessionStore, preferencesHelper, environmentSettings));
  }
}
