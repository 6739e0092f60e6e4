package app.glide.transcode;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * A class that registers and provides access to {@link ResourceTranscoder}s to either transcode or
 * find the {@link Class}es transcoded to.
 */
public class TranscoderRegistry {
  /**
   * Entries are kept in registration order. Lookups take the first match, so earlier registrations
   * win over later ones for overlapping pairs.
   */
  private final List<TranscoderEntry<?, ?>> transcoders = new ArrayList<>();

  /**
   * Returns the transcoder that can transcode from the first class to the second class, or the
   * {@link IdentityTranscoder} if the given resource class and transcoded class are assignable.
   *
   * @param resourceClass The base class that will be transcoded from.
   * @param transcodedClass The base class that will be transcoded to.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public synchronized <Z, R> ResourceTranscoder<Z, R> getTranscoder(
      @NonNull Class<Z> resourceClass, @NonNull Class<R> transcodedClass) {
    // Checked before any entry. For example, Bitmap to Object returns the identity transcoder even
    // if a Bitmap-to-Object transcoder is registered.
    if (transcodedClass.isAssignableFrom(resourceClass)) {
      return (ResourceTranscoder<Z, R>) IdentityTranscoder.get();
    }
    for (TranscoderEntry<?, ?> entry : transcoders) {
      if (entry.matches(resourceClass, transcodedClass)) {
        return (ResourceTranscoder<Z, R>) entry.transcoder;
      }
    }
    // An unmatched pair throws instead of returning null.
    throw new IllegalArgumentException(
        "No transcoder registered to transcode from " + resourceClass + " to " + transcodedClass);
  }

  /**
   * Returns a list of registered classes that the current resource can be transcoded to, or a
   * list holding only the transcoded class if the given resource class and transcoded class are
   * assignable.
   *
   * @param resourceClass The base class that will be transcoded from.
   * @param transcodedClass The base class that will be transcoded to.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public synchronized <Z, R> List<Class<R>> getTranscodeClasses(
      @NonNull Class<Z> resourceClass, @NonNull Class<R> transcodedClass) {
    List<Class<R>> result = new ArrayList<>();
    // The assignable case returns only transcodedClass and never looks at registered entries.
    if (transcodedClass.isAssignableFrom(resourceClass)) {
      result.add(transcodedClass);
      return result;
    }

    for (TranscoderEntry<?, ?> entry : transcoders) {
      // The contains check drops duplicate target classes when several entries share one. No match
      // gives an empty list, not an exception.
      if (entry.matches(resourceClass, transcodedClass) && !result.contains(entry.toClass)) {
        result.add((Class<R>) entry.toClass);
      }
    }

    return result;
  }

  /**
   * Registers the given {@link ResourceTranscoder} to transcode from the first resource to the second resource.
   *
   * @param resourceClass The base class that the given {@link ResourceTranscoder} can transcode
   *     from.
   * @param transcodedClass The base class that the given {@link ResourceTranscoder} will transcode
   *     to.
   * @param transcoder The transcoder to register.
   */
  public synchronized <Z, R> void register(
      @NonNull Class<Z> resourceClass,
      @NonNull Class<R> transcodedClass,
      @NonNull ResourceTranscoder<Z, R> transcoder) {
    // Appends without replacing, so an earlier entry for the same pair still takes precedence.
    transcoders.add(new TranscoderEntry<>(resourceClass, transcodedClass, transcoder));
  }

  private static final class TranscoderEntry<Z, R> {
    final Class<Z> fromClass;
    final Class<R> toClass;

    final ResourceTranscoder<Z, R> transcoder;

    TranscoderEntry(
        @NonNull Class<Z> fromClass,
        @NonNull Class<R> toClass,
        @NonNull ResourceTranscoder<Z, R> transcoder) {
      this.fromClass = fromClass;
      this.toClass = toClass;
      this.transcoder = transcoder;
    }

    public boolean matches(@NonNull Class<?> resourceClass, @NonNull Class<?> transcodedClass) {
      // Matching works by subtype in both directions. An entry for Drawable to byte[] serves a
      // GifDrawable request, and an entry for Bitmap to BitmapDrawable serves a request for Bitmap
      // to Drawable.
      return fromClass.isAssignableFrom(resourceClass) && transcodedClass.isAssignableFrom(toClass);
    }
  }
}
