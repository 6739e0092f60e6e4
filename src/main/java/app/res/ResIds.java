/*
 * Holds one fixed integer resource identifier as a compile-time constant.
 */
package app.res;

public final class ResIds {

  public static final int RESOURCE_ID = 2131230820;
}
