/*
 * Scales a bitmap uniformly to fit inside the requested width and height while keeping its aspect
 * ratio. It draws into a pooled bitmap when the pool has one and a new bitmap otherwise. The
 * source is returned unchanged when no resize is needed.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Build;
import android.util.Log;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public final class FitCenterTransformation
  extends BitmapTransformation
{
  public FitCenterTransformation(BitmapPool bitmapPool)
  {
    super(bitmapPool);
  }
  
  @Override
  protected final Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight)
  {
    int width = toTransform.getWidth();
    int height = toTransform.getHeight();
    if ((width == outWidth) && (height == outHeight)) {
      return toTransform;
    }
    // The smaller ratio makes both sides fit; for example, 200x100 into 100x100 gives min(0.5,
    // 1.0) = 0.5, so the result is 100x50.
    float scale = Math.min((float)outWidth / width, (float)outHeight / height);
    int scaledWidth = (int)(scale * width);
    int scaledHeight = (int)(scale * height);
    // The int casts truncate, so a scale close to 1 can give back the original size; the source is
    // then returned instead of copied.
    if ((width == scaledWidth) && (height == scaledHeight)) {
      return toTransform;
    }
    Bitmap.Config config;
    if (toTransform.getConfig() != null) {
      config = toTransform.getConfig();
    }
    else {
      // A source with a null config gets ARGB_8888.
      config = Bitmap.Config.ARGB_8888;
    }
    Bitmap result = pool.get(scaledWidth, scaledHeight, config);
    if (result == null) {
      // Pool miss: allocate a fresh bitmap of the same size and config.
      result = Bitmap.createBitmap(scaledWidth, scaledHeight, config);
    }
    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) && (result != null)) {
      // setHasAlpha exists only from API 12 on, hence the version check.
      result.setHasAlpha(toTransform.hasAlpha());
    }
    if (Log.isLoggable("TransformationUtils", Log.VERBOSE)) {
      toTransform.getWidth();
      toTransform.getHeight();
      result.getWidth();
      result.getHeight();
    }
    Canvas canvas = new Canvas(result);
    Matrix matrix = new Matrix();
    matrix.setScale(scale, scale);
    // Filtering and dithering smooth the scaled pixels.
    canvas.drawBitmap(toTransform, matrix, new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG));
    return result;
  }
  
  @Override
  public final String getId()
  {
    // A fixed id makes every instance report the same identity.
    return "FitCenter.com.bumptech.glide.load.resource.bitmap";
  }
}
