/*
 * Declares the single method the activity component uses to fill a MainActivity's injected fields.
 */
package com.zaldedex.mydeal.features.main;

public interface MainActivityInjector {
  void inject(MainActivity mainActivity);
}
