package app.image.transition2;

import com.bumptech.glide.load.DataSource;

/**
 * Shows the new resource without animation by declining to handle it.
 */
public class NoTransition<R> implements Transition<R> {
  /**
   * A single instance is shared for every type, because transition() never uses its argument.
   */
  static final NoTransition<?> NO_TRANSITION = new NoTransition<>();

  private static final TransitionFactory<?> FACTORY = new NoTransitionFactory<>();

  @SuppressWarnings("unchecked")
  public static <R> TransitionFactory<R> noTransitionFactory() {
    return (TransitionFactory<R>) FACTORY;
  }

  @Override
  public boolean transition(Object current, ViewAdapter adapter) {
    // False makes the caller set the resource on the view itself.
    return false;
  }

  /**
   * A factory that always returns a transition that will display a new image immediately with no
   * animation.
   */
  @SuppressWarnings("unchecked")
  public static class NoTransitionFactory<R> implements TransitionFactory<R> {

    @Override
    public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
      // Ignores the data source and first-resource flag and always returns the shared instance.
      return (Transition<R>) NO_TRANSITION;
    }
  }
}
