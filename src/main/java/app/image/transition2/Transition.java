package app.image.transition2;

import android.graphics.drawable.Drawable;

/**
 * Strategy for putting a newly loaded resource onto a view, optionally animated.
 */
public interface Transition<R> {

  /**
   * A simple wrapper around view or drawable related class that {@link Transition Transitions}
   * may need to access.
   */
  interface ViewAdapter {
    /**
     * Returns the current drawable set on the view, or null if no drawable is yet set.
     */
    Drawable getDrawable2();

    /**
     * Update the current drawable on the view.
     */
    void setDrawable(Drawable drawable);
  }

  /**
   * Attempts to display a new resource on the view wrapped by the given adapter, possibly using an
   * animation to do so.
   *
   * @param current The new resource that should be displayed.
   * @param adapter The view wrapper that allows the Transition to update the View.
   * @return True if the Transition handled updating the view, otherwise false.
   */
  boolean transition(R current, ViewAdapter adapter);
}
