/*
 * Base for targets that report one size fixed at construction and hold one stored request. Width
 * and height are checked once in the constructor and never change, so getSize answers immediately
 * and no SizeReadyCallback is ever kept. Every callback not needed by a subclass is an empty
 * default that subclasses may override.
 */
package app.imageloader.target;

import W8.l_2;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public abstract class BaseTarget<T> implements Target<T> {
  private final int height;
  private final int width;
  private S8.c_2 request;

  public BaseTarget() {
    // The no-argument form passes Integer.MIN_VALUE for both dimensions, which must still pass the
    // l_2.v check below.
    this(Integer.MIN_VALUE, Integer.MIN_VALUE);
  }

  public BaseTarget(int width, int height) {
    // A pair rejected by l_2.v throws here, so getSize never reports such a pair.
    if (!l_2.v(width, height)) {
      throw new IllegalArgumentException(
              "Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
                      + " width: "
                      + width
                      + " and"
                      + " height: "
                      + height);
    }

    this.height = height;
    this.width = width;
  }

  @Override
  public final S8.c_2 getRequest() {
    return request;
  }

  @Override
  public void onLoadFailed(Drawable errorDrawable) {
    // Do nothing
  }

  @Override
  public void onLoadCleared(Drawable placeholder) {
    // Do nothing.
  }

  @Override
  public final void removeCallback(@NonNull SizeReadyCallback cb) {
    // Do nothing, this class does not retain SizeReadyCallbacks.
  }

  @Override
  public final void setRequest(S8.c_2 request) {
    this.request = request;
  }

  @Override
  public final void getSize(@NonNull SizeReadyCallback cb) {
    // Calls back synchronously on the caller's thread with the stored width and height.
    cb.onSizeReady(width, height);
  }

  @Override
  public void a() {
    // Do nothing by default.
  }

  @Override
  public void c() {
    // Do nothing by default.
  }

  @Override
  public void d() {
    // Do nothing by default.
  }
}
