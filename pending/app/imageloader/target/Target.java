package app.imageloader.target;

import P8.l_2;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

/**
 * A target that a loaded resource is delivered to.
 */
public interface Target<R> extends l_2 {

  /**
   * Returns the request stored on this target, if any.
   */
  S8.c_2 getRequest();

  /**
   * Removes the given {@link SizeReadyCallback}.
   *
   * @param cb The size ready callback that was passed to {@link #getSize}.
   */
  void removeCallback(@NonNull SizeReadyCallback cb);

  /**
   * Called when the load fails.
   *
   * @param error The error drawable to show, possibly null.
   */
  void onLoadFailed(Drawable error);

  /**
   * Called when the load starts.
   *
   * @param drawable The placeholder drawable to show, possibly null.
   */
  void onLoadStarted(Drawable drawable);

  /**
   * Stores the request for this target.
   *
   * @param request A request to be stored.
   */
  void setRequest(S8.c_2 request);

  /**
   * Called when a resource has successfully loaded.
   *
   * @param resource The loaded resource.
   * @param transition The transition to use to show this resource, possibly null.
   */
  void onResourceReady(@NonNull R resource,
                       U8.c_2<? super R> transition);

  /**
   * Called when the load was cleared.
   *
   * @param drawable The placeholder drawable to show, possibly null.
   */
  void onLoadCleared(Drawable drawable);

  /**
   * Reports the size to load at through the given callback.
   *
   * @param cb The callback to notify with the size.
   */
  void getSize(@NonNull SizeReadyCallback cb);

}
