/*
 * Describes one segment of an animated value: start and end values, the frames they sit at, and
 * the interpolators that shape the change between them. Frames are turned into 0-to-1 progress
 * against the owning composition, computed on first use and cached, so containsProgress can test
 * which segment covers a given progress. The numeric getters unbox the generic values once and
 * cache them behind sentinel numbers. A keyframe built from a single value has no composition and
 * spans the whole range, 0 to 1.
 */
package animation.keyframe;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.Nullable;

import composition.AnimationComposition;

/**
 * Holds the start value, end value, start frame, end frame
 * and optional interpolators of a keyframe.
 */
public class Keyframe<T> {
    /**
     * Null only for the single-value constructor; both progress getters check it first and then
     * return a fixed 0 or 1.
     */
    private final AnimationComposition composition;

    public final T startValue;
    public T endValue;

    public final float startFrame;

    @Nullable
    public Float endFrame;

    /**
     * The first public constructor sets only this one, and the second sets only xInterpolator and
     * yInterpolator; isStatic treats a keyframe with all three null as static.
     */
    public final Interpolator interpolator;
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;

    /**
     * These sentinel numbers mark a cache slot as not yet filled; a real value equal to the
     * sentinel is simply recomputed on each call.
     */
    private float cachedStartValueFloat = -3987645.8f;
    private float cachedEndValueFloat = -3987645.8f;
    private int cachedStartValueInt = 784923401;
    private int cachedEndValueInt = 784923401;

    /**
     * The progress in the animation (between 0 and 1) at which this keyframe starts.
     * <p>
     * This takes into account the {@link Keyframe#startFrame} and the total duration.
     */
    private float cachedStartProgress = Float.MIN_VALUE;

    /**
     * The progress in the animation (between 0 and 1) at which this keyframe ends.
     * <p>
     * This takes into account the {@link Keyframe#endFrame} and the total duration.
     */
    private float cachedEndProgress = Float.MIN_VALUE;
    public PointF pathStartPoint = null;
    public PointF pathEndPoint = null;

    public Keyframe(AnimationComposition composition, T startValue, T endValue,
                    @Nullable Interpolator interpolator, float startFrame, @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe(AnimationComposition composition, T startValue, T endValue,
                    @Nullable Interpolator xInterpolator, @Nullable Interpolator yInterpolator, float startFrame, @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    protected Keyframe(AnimationComposition composition, T startValue, T endValue,
                       @Nullable Interpolator interpolator,
                       @Nullable Interpolator xInterpolator, @Nullable Interpolator yInterpolator,
                       float startFrame, @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Creates a static keyframe holding a single value and no composition.
     */
    public Keyframe(T value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        // With composition null these frames are not read by the progress getters, which return 0
        // and 1 directly.
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * The range is half-open: with start 0.2 and end 0.5, progress 0.5 is excluded, so a following
     * keyframe that starts at 0.5 alone claims it.
     */
    public boolean containsProgress(float progress) {
        return progress >= getStartProgress() && progress < getEndProgress();
    }

    /**
     * @return The normalized between 0 and 1 progress that this keyframe ends at.
     */
    public float getEndProgress() {
        if (composition == null) {
            return 1f;
        }
        // Float.MIN_VALUE is the smallest positive float, not a negative number, and serves as the
        // not-yet-computed marker.
        if (cachedEndProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                // No end frame given: the keyframe runs to the end.
                cachedEndProgress = 1f;
            } else {
                // Example: with the composition starting at frame 0 and getDurationFrames()
                // returning 100, a keyframe from 20 to 50 has start progress 0.2 and length 30/100
                // = 0.3, so end progress 0.5.
                float durationFrames = endFrame - startFrame;
                float durationProgress = durationFrames / composition.getDurationFrames();
                cachedEndProgress = getStartProgress() + durationProgress;
            }
        }
        return cachedEndProgress;
    }

    public float getEndValueFloat() {
        if (cachedEndValueFloat == -3987645.8f) {
            // The cast unboxes endValue and succeeds only when it holds a Float; any other type
            // throws a ClassCastException.
            cachedEndValueFloat = (float) endValue;
        }
        return cachedEndValueFloat;
    }

    public int getEndValueInt() {
        if (cachedEndValueInt == 784923401) {
            // Likewise this needs an Integer end value.
            cachedEndValueInt = (int) endValue;
        }
        return cachedEndValueInt;
    }

    /**
     * @return The normalized between 0 and 1 progress that this keyframe starts at.
     */
    public float getStartProgress() {
        if (composition == null) {
            return 0f;
        }
        if (cachedStartProgress == Float.MIN_VALUE) {
            // Progress is measured from the composition's own start frame, so a keyframe at that
            // frame starts at 0.
            cachedStartProgress = (startFrame - composition.getStartFrame()) / composition.getDurationFrames();
        }
        return cachedStartProgress;
    }

    public float getStartValueFloat() {
        if (cachedStartValueFloat == -3987645.8f) {
            cachedStartValueFloat = (float) startValue;
        }
        return cachedStartValueFloat;
    }

    public int getStartValueInt() {
        if (cachedStartValueInt == 784923401) {
            cachedStartValueInt = (int) startValue;
        }
        return cachedStartValueInt;
    }

    public boolean isStatic() {
        return interpolator == null && xInterpolator == null && yInterpolator == null;
    }

    @Override
    public String toString() {
        return "Keyframe{" +
                "startValue=" + startValue +
                ", endValue=" + endValue +
                ", startFrame=" + startFrame +
                ", endFrame=" + endFrame +
                ", interpolator=" + interpolator +
                '}';
    }
}
