/*
 * Sets RoktInternalImplementation's injected properties one at a time. Each static method takes
 * the instance and one value and calls the matching setter Kotlin makes for that lateinit var. The
 * class holds no state and cannot be instantiated. These methods must run before init or execute,
 * or those methods hit an unset lateinit property.
 */
package com.raltetia.roktsdk;

import com.raltetia.core.config.RoktSdkConfig;
import com.raltetia.data.api.DiagnosticRepository;
import com.raltetia.data.api.DomainMapper;
import com.raltetia.data.api.EventRepository;
import com.raltetia.data.api.LayoutRepository;
import com.raltetia.data.api.TimingsRepository;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

/** Sets each injected field of RoktInternalImplementation; the application component calls these. */
public final class RoktInternalImplementation_MembersInjector {
  private RoktInternalImplementation_MembersInjector() {
  }

  public static void injectRoktCoroutineApplicationScope(RoktInternalImplementation instance, CoroutineScope value) {
    // This is a Kotlin-made setter for a non-null lateinit property, which rejects a null argument
    // by throwing.
    instance.setRoktCoroutineApplicationScope(value);
  }

  public static void injectBradaRenRepository(RoktInternalImplementation instance, LayoutRepository value) {
    // bradaRenRepository is the LayoutRepository that execute asks for each experience.
    instance.setBradaRenRepository(value);
  }

  public static void injectInitRequestHandler(RoktInternalImplementation instance, InitRequestHandler value) {
    instance.setInitRequestHandler(value);
  }

  public static void injectActivityLifeCycleObserver(RoktInternalImplementation instance, ActivityLifeCycleObserver value) {
    instance.setActivityLifeCycleObserver(value);
  }

  public static void injectApplicationStateRepository(RoktInternalImplementation instance, ApplicationStateRepository value) {
    // This repository serves execute the listeners, the current activity and the execute state
    // bags.
    instance.setApplicationStateRepository(value);
  }

  public static void injectRoktEventRepository(RoktInternalImplementation instance, EventRepository value) {
    instance.setRoktEventRepository(value);
  }

  public static void injectRoktDiagnosticRepository(RoktInternalImplementation instance, DiagnosticRepository value) {
    instance.setRoktDiagnosticRepository(value);
  }

  public static void injectTimingsRepository(RoktInternalImplementation instance, TimingsRepository value) {
    instance.setTimingsRepository(value);
  }

  /**
   * Must be set before the first init or execute. mainScope reads it lazily on first use and keeps
   * that value from then on.
   */
  public static void injectMainDispatcher(RoktInternalImplementation instance, CoroutineDispatcher value) {
    instance.setMainDispatcher(value);
  }

  /**
   * The two CoroutineDispatcher values arrive through separate methods, so the caller tells main
   * from io by which method it calls, not by type.
   */
  public static void injectIoDispatcher(RoktInternalImplementation instance, CoroutineDispatcher value) {
    instance.setIoDispatcher(value);
  }

  public static void injectRoktSdkConfig(RoktInternalImplementation instance, RoktSdkConfig value) {
    instance.setRoktSdkConfig(value);
  }

  public static void injectDeviceConfigurationProvider(RoktInternalImplementation instance, DeviceConfigurationProvider value) {
    // Supplies the color mode that execute sends with each experience request.
    instance.setDeviceConfigurationProvider(value);
  }

  public static void injectDomainMapper(RoktInternalImplementation instance, DomainMapper value) {
    instance.setDomainMapper(value);
  }
}
