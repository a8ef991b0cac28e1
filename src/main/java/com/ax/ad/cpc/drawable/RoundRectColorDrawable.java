/*
 * Solid-colour drawable whose corner radius is half its height, giving pill-shaped ends. Alpha and
 * colour filter go straight to its single anti-aliased paint, and it draws in its own rectangle
 * from 0,0.
 */
package com.ax.ad.cpc.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A solid colour box of the given pixel size with fully rounded ends.
 */
public class RoundRectColorDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect;

    public RoundRectColorDrawable(int color, int width, int height) {
        paint.setColor(color);
        rect = new RectF(0, 0, width, height);
    }

    @Override
    public void draw(Canvas canvas) {
        // For a 200×60 box the radius is 30, so each short end is a full semicircle.
        float radius = rect.height() / 2;
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the rounded corners leave transparent pixels.
        return PixelFormat.TRANSLUCENT;
    }
}
