/*
 * Glide transformation that redraws a bitmap through a shader onto a new, cleared bitmap of the
 * same size. It fills a rounded rect at the chosen top corner plus two plain rects for the rest of
 * the image. This leaves the margin border and the area outside the curve transparent. equals,
 * hashCode and updateDiskCacheKey all use radius, margin and cornerType, so Glide caches each
 * setting separately.
 */
package com.raldator.pocketmedical.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds one corner (radius px) of the image inset by margin px; the
 * other corners stay square.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    /**
     * Part of both hashCode and the disk cache key, so changing it changes every cache key.
     */
    public static final String ID = "com.raldator.pocketmedical.util.RoundedCornersTransformation";

    public enum CornerType {
        /**
         * Only these two corners exist; any value other than TOP_LEFT takes the top-right branch.
         */
        TOP_LEFT, TOP_RIGHT
    }

    public final int radius;
    public final int margin;
    public final CornerType cornerType;

    public RoundedCornersTransformation(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The result takes the source's size. A pooled bitmap may still hold old pixels, so
        // eraseColor(0) clears it to transparent.
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setHasAlpha(true);
        bitmap.eraseColor(0);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader maps each source pixel to the same spot, so the image is not scaled. CLAMP
        // only matters outside the source.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float diameter = radius * 2f;
        // The margin insets all four edges, leaving a transparent border margin pixels wide.
        float left = margin;
        float top = margin;
        float right = width - margin;
        float bottom = height - margin;
        Canvas canvas = new Canvas(bitmap);
        // The rounded corner as a round rect, the rest of the image as two plain rects.
        if (cornerType == CornerType.TOP_LEFT) {
            // Example: radius 10 and margin 0 on a 100x80 image. The round rect covers 0..20 x
            // 0..20, the strip covers 0..10 x 10..80 and the block covers 10..100 x 0..80. Only
            // the area outside the curve at the top-left stays transparent.
            canvas.drawRoundRect(new RectF(left, top, left + diameter, top + diameter), radius, radius, paint);
            canvas.drawRect(new RectF(left, top + radius, left + radius, bottom), paint);
            canvas.drawRect(new RectF(left + radius, top, right, bottom), paint);
        } else {
            // Mirror of the TOP_LEFT case. The round rect sits at the top-right, the block covers
            // left to right-radius, and the strip fills right-radius to right below top+radius.
            canvas.drawRoundRect(new RectF(right - diameter, top, right, top + diameter), radius, radius, paint);
            canvas.drawRect(new RectF(left, top, right - radius, bottom), paint);
            canvas.drawRect(new RectF(right - radius, top + radius, right, bottom), paint);
        }
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        // All three fields take part, so two instances with equal settings count as the same
        // transformation for Glide's memory cache.
        return o instanceof RoundedCornersTransformation
                && ((RoundedCornersTransformation) o).radius == radius
                && ((RoundedCornersTransformation) o).margin == margin
                && ((RoundedCornersTransformation) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // Equal settings always give equal hashes, as equals requires. For example, radius 8,
        // margin 2 and TOP_RIGHT add 80000 + 2000 + 10 to the hash of ID.
        return ID.hashCode() + radius * 10000 + margin * 1000 + cornerType.ordinal() * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Uses the same three values as equals, written as UTF-8 text after ID. For example,
        // radius 8, margin 2 and TOP_LEFT give ID followed by 82TOP_LEFT.
        messageDigest.update((ID + radius + margin + cornerType).getBytes(Charset.forName("UTF-8")));
    }
}
