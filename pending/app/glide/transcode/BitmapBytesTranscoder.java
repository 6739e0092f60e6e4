/*
 * Encodes a bitmap resource as a byte-array resource by compressing it with a fixed format and
 * quality, then recycles the input resource. The no-argument constructor chooses JPEG at quality
 * 100.
 */
package app.glide.transcode;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import app.glide.engine.LoadData;
import app.glide.options.Options;
import app.glide.bytes.BytesResource;

import java.io.ByteArrayOutputStream;

/**
 * An {@link ResourceTranscoder} that converts {@link
 * Bitmap}s into byte arrays using a {@link
 * Bitmap.CompressFormat} and a quality.
 */
public class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
  private final Bitmap.CompressFormat format;
  private final int quality;

  public BitmapBytesTranscoder() {
    this(Bitmap.CompressFormat.JPEG, 100);
  }

  public BitmapBytesTranscoder(@NonNull Bitmap.CompressFormat format, int quality) {
    this.format = format;
    this.quality = quality;
  }

  @Override
  public LoadData<byte[]> transcode(@NonNull LoadData<Bitmap> toTranscode, @NonNull Options options) {
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    // Compression has to finish before the input is recycled on the next line, because it reads
    // the bitmap from that resource. The bytes returned come from toByteArray, which is a fresh
    // copy, so they outlive the recycled source.
    toTranscode.get().compress(format, quality, os);
    toTranscode.recycle();
    return new BytesResource(os.toByteArray());
  }
}
