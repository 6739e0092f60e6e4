package app.glide.transcode;

import androidx.annotation.NonNull;

import app.glide.engine.LoadData;
import app.glide.options.Options;

/**
 * An interface for transcoding between a given resource a new class of resource.
 *
 * @param <Z> The type of resource that will be transcoded from.
 * @param <R> The type of resource that will be transcoded to.
 */
public interface ResourceTranscoder<Z, R> {
  /**
   * Transcodes LoadData containing the given type {@code Z} to a new {@link
   * LoadData} containing an object of type {@code R}.
   */
  LoadData<R> transcode(@NonNull LoadData<Z> toTranscode, @NonNull Options options);
}
