/*
 * Displays a new drawable by placing the view's current drawable and the new one in an Android
 * TransitionDrawable, starting a fade between them, and setting that TransitionDrawable on the
 * view through the adapter.
 */
package app.image.transition2;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

public class DrawableCrossFadeTransition
    implements Transition<Drawable> {
  private int crossFadeDuration;

  private boolean crossFadeEnabled;

  @Override
  public boolean transition(Drawable current, ViewAdapter viewAdapter) {
    Drawable previous = viewAdapter.getDrawable2();
    // Fall back to a transparent drawable when the view has none yet.
    if (previous == null) {
      previous = new ColorDrawable(Color.TRANSPARENT);
    }
    // The old image is layer 0 and the new one layer 1; startTransition fades from the first layer
    // to the second, so this order leaves the new image showing.
    TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[] {previous, current});
    transitionDrawable.setCrossFadeEnabled(crossFadeEnabled);
    transitionDrawable.startTransition(crossFadeDuration);
    viewAdapter.setDrawable(transitionDrawable);

// True tells the caller that this transition already updated the view.
return true;
  }
}
