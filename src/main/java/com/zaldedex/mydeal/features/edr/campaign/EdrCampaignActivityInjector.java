/*
 * Declares the single hook through which the dependency component fills in an
 * EdrCampaignActivity's injected fields.
 */
package com.zaldedex.mydeal.features.edr.campaign;

public interface EdrCampaignActivityInjector {
  void inject(EdrCampaignActivity edrCampaignActivity);
}
