/*
 * Holds one fixed integer id as a compile-time constant.
 */
package app.resourceids;

public final class ResourceIds {
  public static final int resourceId = 2131362710;
}
