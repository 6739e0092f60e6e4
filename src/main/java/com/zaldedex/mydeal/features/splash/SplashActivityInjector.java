package com.zaldedex.mydeal.features.splash;

/**
 * generatedComponent() is cast to this type to inject SplashActivity.
 */
public interface SplashActivityInjector {
    void injectActivity(SplashActivity activity);
}
