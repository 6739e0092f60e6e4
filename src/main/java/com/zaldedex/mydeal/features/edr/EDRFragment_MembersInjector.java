package com.zaldedex.mydeal.features.edr;

import app.edr2.EdrDelegate;

/**
 * Sets the injected fields of EDRFragment; the fragment component calls these.
 */
public final class EDRFragment_MembersInjector {
  public static void injectEdrDelegateFactory(EDRFragment instance, EdrDelegate value) {
    instance.edrDelegateFactory = value;
  }
}
