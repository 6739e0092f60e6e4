package app.glide.transcode;

import androidx.annotation.NonNull;

import app.glide.engine.LoadData;
import app.glide.options.Options;

/**
 * A {@link ResourceTranscoder} that returns the resource passed to it from transcode.
 *
 * @param <Z> The type of resource to be transcoded.
 */
public class IdentityTranscoder<Z> implements ResourceTranscoder<Z, Z> {
  /**
   * One instance serves every type because it holds no state and transcode returns its argument
   * unchanged.
   */
  private static final IdentityTranscoder<?> instance = new IdentityTranscoder<>();

  /** Get a static instance of this class. */
  @SuppressWarnings("unchecked")
  public static <Z> ResourceTranscoder<Z, Z> get() {
    return (ResourceTranscoder<Z, Z>) instance;
  }

  @Override
  public LoadData<Z> transcode(@NonNull LoadData<Z> toTranscode, @NonNull Options options) {
    // No copy is made, so the returned LoadData is the same object the caller passed in.
    return toTranscode;
  }
}
