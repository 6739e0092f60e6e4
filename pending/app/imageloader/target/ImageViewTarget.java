/*
 * Shows each load stage in an ImageView and keeps a reference to the current resource only while
 * it is Animatable. Placeholders and error drawables go straight onto the view through f. Loaded
 * resources go through setResourceInternal, which calls the subclass's setResource and then
 * records and starts the resource if it is Animatable. The animatable field is the only state: a
 * restarts it, c stops it, and every null-resource path clears it.
 */
package app.imageloader.target;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public abstract class ImageViewTarget<Z> extends ViewTarget<ImageView, Z> implements U8.c_2.a_2 {
  private Animatable animatable;

  public ImageViewTarget(ImageView view) {
    super(view);
  }

  /**
   * Sets the given resource on the view this target wraps.
   *
   * @see #setResourceInternal(Object)
   */
  protected abstract void setResource(Z resource);

  /**
   * Only an Animatable resource is kept; anything else, including null, drops the reference so a
   * and c stop acting on an old animation.
   */
  private void maybeUpdateAnimation(Z resource) {
    if (resource instanceof Animatable) {
      animatable = (Animatable) resource;
      animatable.start();
    } else {
      animatable = null;
    }
  }

  private void setResourceInternal(Z resource) {
    // Set the resource before starting any animation.
    setResource(resource);
    maybeUpdateAnimation(resource);
  }

  @Override
  public void a() {
    if (animatable != null) {
      animatable.start();
    }
  }

  @Override
  public void c() {
    if (animatable != null) {
      animatable.stop();
    }
  }

  @Override
  public void f(Drawable drawable) {
    ((ImageView) view).setImageDrawable(drawable);
  }

  @Override
  public Drawable g() {
    return ((ImageView) view).getDrawable();
  }

  @Override
  public void onLoadFailed(Drawable errorDrawable) {
    super.onLoadFailed(errorDrawable);
    // clear the current resource and show the given drawable
    setResourceInternal(null);
    f(errorDrawable);
  }

  @Override
  public void onLoadStarted(Drawable placeholder) {
    super.onLoadStarted(placeholder);
    // Stops any running animation before the null resource below drops its reference.
    if (animatable != null) {
      animatable.stop();
    }
    setResourceInternal(null);
    f(placeholder);
  }

  @Override
  public void onResourceReady(@NonNull Z resource, U8.c_2<? super Z> transition) {
    // With no transition, or when transition.a returns false, the resource is set directly;
    // otherwise the view is left to the transition and only the animation state is updated.
    if (transition == null || !transition.a(resource, this)) {
      setResourceInternal(resource);
    } else {
      maybeUpdateAnimation(resource);
    }
  }

  @Override
  public void onLoadCleared(Drawable placeholder) {
    super.onLoadCleared(placeholder);
    if (animatable != null) {
      animatable.stop();
    }
    // clear the current resource and show the given drawable
    setResourceInternal(null);
    // f runs after the null resource is set, so the placeholder is what stays on the view.
    f(placeholder);
  }
}
