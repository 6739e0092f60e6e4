/*
 * Gathers attribute ids from the platform and Material resources as constants. The private
 * constructor keeps the class from being instantiated, so the ids are only read statically.
 */
package app.resources;

/**
 * Theme attributes read when computing elevation overlays.
 */
public final class ThemeAttrs {
  public static final int COLOR_BACKGROUND = android.R.attr.colorBackground;

  public static final int COLOR_SURFACE = com.google.android.material.R.attr.colorSurface;

  public static final int ELEVATION_OVERLAY_COLOR = com.google.android.material.R.attr.elevationOverlayColor;

  public static final int ELEVATION_OVERLAY_ENABLED = com.google.android.material.R.attr.elevationOverlayEnabled;

  private ThemeAttrs() {
  }
}
