/*
 * Holds a mutable pair of scale factors for x and y, defaulting to 1 and 1 (no scaling);
 * setScaleXY overwrites both in place and isEqualTo compares them exactly.
 */
package animation.keyframe;

public class ScaleXY {
    private float scaleX;
    private float scaleY;

    public ScaleXY(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public ScaleXY() {
        this(1f, 1f);
    }

    public boolean isEqualTo(float scaleX, float scaleY) {
        return this.scaleX == scaleX && this.scaleY == scaleY;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScaleXY(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public String toString() {
        // The numbers are joined with no separator, so 1.0 and 2.0 print as 1.02.0.
        return getScaleX() + "" + getScaleY();
    }
}
