package app.glide.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.glide.engine.LoadData;
import app.glide.options.Options;
import app.glide.pool.BitmapPool;
import app.glide.resource.BitmapResource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * An {@link ResourceTranscoder} for converting
 * {@link android.graphics.drawable.Drawable}s into byte arrays by delegating to Bitmap or binary
 * transcoders depending on whether the drawable is a wrapper around a {@link android.graphics.Bitmap} or
 * {@link GifDrawable}.
 */
public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
  private final BitmapPool pool;
  private final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
  private final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

  public DrawableBytesTranscoder(
      @NonNull BitmapPool pool,
      @NonNull ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder,
      @NonNull ResourceTranscoder<GifDrawable, byte[]> gifTranscoder) {
    this.pool = pool;
    this.bitmapTranscoder = bitmapTranscoder;
    this.gifTranscoder = gifTranscoder;
  }

  @Nullable
  @Override
  public LoadData<byte[]> transcode(@NonNull LoadData<Drawable> toTranscode, @NonNull Options options) {
    Drawable drawable = toTranscode.get();
    // Only BitmapDrawable and GifDrawable are handled. Any other drawable yields null, so callers
    // must handle a null result.
    if (drawable instanceof BitmapDrawable) {
      // The bitmap gets a new pooled wrapper. When bitmapTranscoder is BitmapBytesTranscoder, that
      // wrapper is recycled after compressing, while toTranscode itself is not recycled here.
      LoadData<Bitmap> bitmapResource =
          BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), pool);

      return bitmapTranscoder.transcode(bitmapResource, options);
    } else if (drawable instanceof GifDrawable) {
      // The instanceof test above is what makes the unchecked cast hold.
      return gifTranscoder.transcode(castToGif(toTranscode), options);
    } else {
      return null;
    }
  }

  @SuppressWarnings("unchecked")
  @NonNull
  private static LoadData<GifDrawable> castToGif(@NonNull LoadData<Drawable> toTranscode) {
    // This is safe because we're changing the type from Drawable to GifDrawable and are just
    // notifying the compiler we know about it. transcode will verify that the type is correct
    // by looking at the actual object rather than the class.
    return (LoadData<GifDrawable>) (LoadData<?>) toTranscode;
  }
}
