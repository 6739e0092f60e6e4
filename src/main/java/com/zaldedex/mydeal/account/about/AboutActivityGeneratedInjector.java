/*
 * Defines the call the activity component uses to inject an AboutActivity instance.
 */
package com.zaldedex.mydeal.account.about;

public interface AboutActivityGeneratedInjector {
  /**  Injects AboutActivity. */
  void injectAboutActivity(AboutActivity aboutActivity);
}
