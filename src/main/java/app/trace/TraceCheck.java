package app.trace;

import android.os.Trace;

/**
 * Helper to check {@link Trace#isEnabled}.
 */
final class TraceCheck {
  /**
   * Trace.isEnabled exists only from API level 29, so callers must guard older devices.
   */
  public static boolean isEnabled() {
    return Trace.isEnabled();
  }
}
