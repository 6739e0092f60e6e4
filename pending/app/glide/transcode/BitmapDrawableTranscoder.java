/*
 * Turns a decoded bitmap resource into a drawable resource tied to the given Resources, leaving
 * the wrapping to HeightValue.obtain.
 */
package app.glide.transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;

import app.glide.engine.LoadData;
import app.glide.options.Options;
import app.glide.resource.HeightValue;
import app.glide.util.Preconditions;

/**
 * An {@link ResourceTranscoder} that converts {@link Bitmap}s
 * into {@link BitmapDrawable}s.
 */
public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
  private final Resources resources;

  public BitmapDrawableTranscoder(@NonNull Resources resources) {
    this.resources = Preconditions.checkNotNull(resources);
  }

  @SuppressWarnings("unchecked")
  @Override
  public LoadData<BitmapDrawable> transcode(@NonNull LoadData<Bitmap> toTranscode, @NonNull Options options) {
    // No copy of the bitmap is made here. The same input resource object goes to
    // HeightValue.obtain together with the resources, and it is not recycled in this method.
    return HeightValue.obtain(resources, toTranscode);
  }
}
