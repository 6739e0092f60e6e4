/*
 * Tints a color to show elevation: when enabled and the color matches the stored match color, it
 * layers the overlay color on top with an alpha that grows with elevation, then a faint tint of a
 * second color. The context constructor passes COLOR_SURFACE into the backgroundColor slot and
 * COLOR_BACKGROUND into surfaceColor, so matching uses the surface attribute and the faint tint
 * uses the background attribute. Missing attributes fall back to transparent and disabled.
 */
package ui.elevation;

import app.resources.ThemeAttrs;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

public class ElevationOverlayHelper {
    private final boolean enabled;

    private final int overlayColor;
    private final int surfaceColor;
    private final int backgroundColor;
    private final float displayDensity;
    /**
     * 0.02 × 255 = 5.1, rounded to 5, so the faint tint covers about 2% of the color.
     */
    private static final int OVERLAY_BLEND_ALPHA = (int) Math.round(0.02 * 255);

    public ElevationOverlayHelper(@NonNull Context context) {
        this(
                MaterialAttributes.resolveBoolean(context, ThemeAttrs.ELEVATION_OVERLAY_ENABLED, false),
                MaterialColors.getColor(context, ThemeAttrs.ELEVATION_OVERLAY_COLOR, Color.TRANSPARENT),
                MaterialColors.getColor(context, ThemeAttrs.COLOR_SURFACE, Color.TRANSPARENT),
                MaterialColors.getColor(context, ThemeAttrs.COLOR_BACKGROUND, Color.TRANSPARENT),
                context.getResources().getDisplayMetrics().density);
    }

    public ElevationOverlayHelper(
            boolean enabled,
            int overlayColor,
            int backgroundColor,
            int surfaceColor,
            float displayDensity) {
        this.enabled = enabled;
        this.overlayColor = overlayColor;
        this.surfaceColor = surfaceColor;
        this.backgroundColor = backgroundColor;
        this.displayDensity = displayDensity;
    }

    private boolean isSurfaceColor(int color) {
        // Alpha is forced to 255 first, so a semi-transparent variant of the stored color still
        // counts as a match.
        return ColorUtils.setAlphaComponent(color, 255) == backgroundColor;
    }

    public float calculateOverlayAlpha(float elevation) {
        if (displayDensity <= 0 || elevation <= 0) {
            return 0;
        }

        // Example: elevation 8 at density 2 gives log1p(4) ≈ 1.609, so (4.5 × 1.609 + 2) / 100 ≈
        // 0.092, about 9% overlay.
        float alphaProportion = (4.5f * (float) (Math.log1p(elevation / displayDensity)) + 2f) / 100f;

        return Math.min(alphaProportion, 1f);
    }

    public int compositeOverlay(int backgroundColor, float elevation) {
        float overlayAlphaProportion = calculateOverlayAlpha(elevation);
        // The caller's alpha is kept aside and restored at the end, so the blending runs on an
        // opaque color and transparency is unchanged.
        int alpha = Color.alpha(backgroundColor);
        int opaqueBackgroundColor = ColorUtils.setAlphaComponent(backgroundColor, 255);
        int colorWithOverlay = MaterialColors.layer(opaqueBackgroundColor, overlayColor, overlayAlphaProportion);

        // The faint tint is skipped when elevation gives zero alpha and when its color is exactly
        // transparent, as with the constructor's fallback.
        if (overlayAlphaProportion > 0.0f && surfaceColor != Color.TRANSPARENT) {
            int surfaceSingleOverlayColor = ColorUtils.setAlphaComponent(surfaceColor, OVERLAY_BLEND_ALPHA);
            colorWithOverlay = MaterialColors.layer(colorWithOverlay, surfaceSingleOverlayColor);
        }

        return ColorUtils.setAlphaComponent(colorWithOverlay, alpha);
    }

    public int applyElevationOverlay(int backgroundColor, float elevation) {
        return enabled && isSurfaceColor(backgroundColor) ? compositeOverlay(backgroundColor, elevation) : backgroundColor;
    }

    public int getElevatedSurface(float elevation) {
        // Passes the stored field, so the match test succeeds whenever that color is opaque and
        // the overlay is enabled.
        return applyElevationOverlay(backgroundColor, elevation);
    }

    public boolean isEnabled() {
        return enabled;
    }
}
