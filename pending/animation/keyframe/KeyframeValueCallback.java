package animation.keyframe;

import androidx.annotation.Nullable;

import animator.KeyframeAnimation;

/**
 * Supplies the value of a keyframe segment from its frame information.
 */
public class KeyframeValueCallback<T> {
    private KeyframeAnimation<?, ?> layer;

    private final FrameInfo<T> helper = new FrameInfo<>();

    @Nullable
    protected T value = null;

    public KeyframeValueCallback() {
    }

    public final void setLayer(@Nullable KeyframeAnimation<?, ?> layer) {
        this.layer = layer;
    }

    /**
     * Fills the frame information and asks {@link #getValue(FrameInfo)} for the value.
     */
    public final T getInterpolatedValue(float startFrame, float endFrame,
                                        T startValue, T endValue,
                                        float linearKeyFrameValue, float startKeyFrame,
                                        float endKeyFrame) {
        return getValue(helper.set(startFrame, endFrame, startValue, endValue,
                linearKeyFrameValue, startKeyFrame, endKeyFrame));
    }

    /**
     * Not implemented in this base class.
     */
    @Nullable
    public T getValue(FrameInfo<T> frameInfo) {
        throw null;
    }
}
