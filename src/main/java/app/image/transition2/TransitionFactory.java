/*
 * Creates a Transition from the load's data source and first-resource flag.
 */
package app.image.transition2;

import com.bumptech.glide.load.DataSource;

public interface TransitionFactory<R> {
  Transition<R> build(DataSource dataSource, boolean isFirstResource);
}
