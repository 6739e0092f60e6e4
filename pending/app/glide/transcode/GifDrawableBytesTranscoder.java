/*
 * Converts a GIF drawable resource into a byte-array resource by taking the drawable's byte buffer
 * and turning it into bytes with ByteBufferUtil.toBytes.
 */
package app.glide.transcode;

import androidx.annotation.NonNull;

import app.glide.bytes.BytesResource;
import app.glide.engine.LoadData;
import app.glide.options.Options;
import app.glide.util.ByteBufferUtil;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.nio.ByteBuffer;

/**
 * An {@link ResourceTranscoder} for converting {@link GifDrawable}s into byte arrays.
 */
public class GifDrawableBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {

  @SuppressWarnings("resource")
  @Override
  public LoadData<byte[]> transcode(@NonNull LoadData<GifDrawable> toTranscode, @NonNull Options options) {
    GifDrawable gifData = toTranscode.get();
    ByteBuffer byteBuffer = gifData.getBuffer();
    // Unlike the bitmap transcoder, this method does not recycle its input resource after
    // producing the bytes.
    return new BytesResource(ByteBufferUtil.toBytes(byteBuffer));
  }
}
