package app.di2;

import android.app.Application;

import app.session.SessionStore;
import app.ui.extensions.EnvironmentSettings;

import com.zaldedex.module.data.interceptor.HeaderInterceptor;
import com.zaldedex.module.local.PreferencesHelper;

import pg.c_2;
import pg.e_2;

public final class HeaderInterceptorFactory implements c_2<HeaderInterceptor> {
  /**
   * Builds the HeaderInterceptor from the application, session store, preferences and environment
   * settings through NetworkModule; this class holds no state.
   */
  public static HeaderInterceptor provide(NetworkModule networkModule, Application application, SessionStore sessionStore, PreferencesHelper preferencesHelper, EnvironmentSettings environmentSettings) {
    return e_2.e(networkModule.createHeaderInterceptor(application, sessionStore, preferencesHelper, environmentSettings));
  }
}
