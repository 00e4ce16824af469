/*
 * Crops the centre of a source bitmap to the output's aspect ratio and paints it with rounded
 * corners, as a Glide bitmap transformation. transform computes the crop size and scales the
 * radius into source pixels. It then offsets a clamped shader so the crop is centred, draws a
 * rounded rectangle, and paints square patches over any corner whose flag is set, which leaves
 * that corner square. The radius and the four flags are the shared state read by transform,
 * equals, hashCode and updateDiskCacheKey, so all four must change together.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Util;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * 绘制图片圆角，可以设置是否四个角要圆角.
 *
 */
public class CornerTransform implements Transformation<Bitmap> {

    /**
     * A true flag makes transform paint a radius-sized square over this corner, so the corner
     * comes out square instead of rounded; all four start false, so by default every corner is
     * rounded.
     */
    public boolean cornerTopLeft;
    public boolean cornerTopRight;
    public boolean cornerBottomLeft;
    public boolean cornerBottomRight;

    /**
     * Taken from the Glide singleton; it supplies the output bitmap in transform and is handed to
     * the returned resource.
     */
    public BitmapPool bitmapPool;
    //圆角程度
    public int radius;

    /**
     * Radius is in output pixels; transform rescales it into a local copy on each call and never
     * changes this field.
     */
    public CornerTransform(Context context, int radius) {
        this.bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    /**
     * Since equals, hashCode and the disk cache key read these flags at call time, changing them
     * changes this transform's identity for caching.
     */
    public void setCorners(boolean cornerTopLeft, boolean cornerTopRight, boolean cornerBottomLeft, boolean cornerBottomRight) {
        this.cornerTopLeft = cornerTopLeft;
        this.cornerTopRight = cornerTopRight;
        this.cornerBottomLeft = cornerBottomLeft;
        this.cornerBottomRight = cornerBottomRight;
    }

    @Override
    public boolean equals(Object obj) {
        // Only another CornerTransform with the same radius and the same four flags counts as
        // equal; null and other types give false.
        if (obj instanceof CornerTransform) {
            CornerTransform other = (CornerTransform) obj;
            return radius == other.radius
                    && cornerTopLeft == other.cornerTopLeft
                    && cornerTopRight == other.cornerTopRight
                    && cornerBottomLeft == other.cornerBottomLeft
                    && cornerBottomRight == other.cornerBottomRight;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // This hash and equals both depend on radius and the corner flags and must stay in step.
        return Util.hashCode(-1281219154,
                Util.hashCode(cornerTopLeft, Util.hashCode(cornerTopRight,
                        Util.hashCode(cornerBottomLeft, Util.hashCode(cornerBottomRight,
                                Util.hashCode(radius))))));
    }

    /**
     * Returns a bitmap sized to the crop area in source pixels, not outWidth by outHeight, so the
     * result keeps the source resolution of the cropped region.
     */
    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();

        int finalWidth, finalHeight;
        // 按输出图的宽高比计算原图中要裁剪的区域
        if (outWidth > outHeight) {
            // Landscape output keeps the full source width and derives the height from the output
            // ratio; a 1000 by 800 source with 200 by 100 output gives 1000 by 500. If the derived
            // height exceeds the source, the height is capped instead and the width derived from
            // it.
            finalWidth = source.getWidth();
            finalHeight = (int) ((float) source.getWidth() * ((float) outHeight / (float) outWidth));
            if (finalHeight > source.getHeight()) {
                finalHeight = source.getHeight();
                finalWidth = (int) ((float) source.getHeight() * ((float) outWidth / (float) outHeight));
            }
        } else if (outWidth < outHeight) {
            // Portrait output mirrors this with full height first; a 300 by 800 source with 400 by
            // 600 output derives width 533, which exceeds 300, so the crop becomes 300 by 450.
            finalHeight = source.getHeight();
            finalWidth = (int) ((float) source.getHeight() * ((float) outWidth / (float) outHeight));
            if (finalWidth > source.getWidth()) {
                finalWidth = source.getWidth();
                finalHeight = (int) ((float) source.getWidth() * ((float) outHeight / (float) outWidth));
            }
        } else {
            // Square output takes the shorter source side for both sides.
            finalHeight = Math.min(source.getWidth(), source.getHeight());
            finalWidth = finalHeight;
        }

        // Scales radius from output pixels to source pixels into a local variable. For
        // example, radius 10, finalHeight 500 and outHeight 100 give 50.
        int radius = (int) (this.radius * ((float) finalHeight / (float) outHeight));

        // ARGB_8888 keeps an alpha channel so pixels outside the rounded shape can be transparent;
        // a new bitmap is created only when the pool returns null.
        Bitmap outBitmap = bitmapPool.get(finalWidth, finalHeight, Bitmap.Config.ARGB_8888);
        if (outBitmap == null) {
            outBitmap = Bitmap.createBitmap(finalWidth, finalHeight, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(outBitmap);

        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        float dx, dy;
        // 裁剪后图片的坐标计算，要根据原图，输出图的大小决定
        dx = (source.getWidth() - finalWidth) / 2;
        dy = (source.getHeight() - finalHeight) / 2;
        if (dx != 0 || dy != 0) { // 设置好偏移坐标
            // For the 1000 by 800 source cropped to 1000 by 500, dx is 0 and dy is 150, so the
            // translation makes canvas row 0 show source row 150.
            Matrix matrix = new Matrix();
            matrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);

        // The rounded rectangle spans the whole canvas with the scaled radius on both axes, and
        // the shader fills it with the centred crop.
        RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);

        // Each set flag repaints a radius by radius square at its corner with the same shader,
        // filling the rounded cut-out so that corner ends up square.
        if (cornerTopLeft) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }

        if (cornerTopRight) {
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        }

        if (cornerBottomLeft) {
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }

        if (cornerBottomRight) {
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
        }

        // Wrapping with the pool lets Glide put outBitmap back into the pool when the resource is
        // recycled.
        return BitmapResource.obtain(outBitmap, bitmapPool);
    }

    /**
     * The disk cache key is built from this id plus radius and the corner flags.
     */
    public static final String CACHE_ID = "com.bumptech.glide.load.resource.bitmap.CornerTransform";
    /**
     * CACHE_ID encoded with Glide's Key.CHARSET once, and fed first into every disk cache key.
     */
    public static final byte[] CACHE_ID_BYTES = CACHE_ID.getBytes(CHARSET);

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(CACHE_ID_BYTES);

        // The radius goes in as four big-endian bytes, ByteBuffer's default order, then one byte
        // per corner flag, so transforms differing in any of these get distinct cache entries.
        byte[] radiusData = ByteBuffer.allocate(4).putInt(radius).array();
        messageDigest.update(radiusData);
        messageDigest.update(new byte[]{
                (byte) (cornerTopLeft ? 1 : 0), (byte) (cornerTopRight ? 1 : 0),
                (byte) (cornerBottomLeft ? 1 : 0), (byte) (cornerBottomRight ? 1 : 0)});
    }
}
