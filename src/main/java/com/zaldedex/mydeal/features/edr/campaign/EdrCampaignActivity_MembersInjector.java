/*
 * Static setters that write injected values straight into EdrCampaignActivity's fields, so those
 * fields must stay visible within this package.
 */
package com.zaldedex.mydeal.features.edr.campaign;

import app.edr2.EdrDelegate;
import app.rx.schedulers2.SchedulerProvider;

public final class EdrCampaignActivity_MembersInjector {
  public static void injectNavigator(EdrCampaignActivity instance,
      EdrDelegate edrDelegateFactory) {
    instance.edrDelegateFactory = edrDelegateFactory;
  }

  /**
   * Stores the SchedulerProvider in the activity's appConfig field, whatever the method name says.
   */
  public static void injectAnalytics(EdrCampaignActivity instance, SchedulerProvider appConfig) {
    instance.appConfig = appConfig;
  }
}
