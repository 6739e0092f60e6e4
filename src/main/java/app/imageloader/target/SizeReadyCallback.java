package app.imageloader.target;

/** Receives the size at which a target's resource should be loaded. */
public interface SizeReadyCallback {

  /**
   * BaseTarget passes its constructor values here unchanged.
   */
  void onSizeReady(int width, int height);
}
