/*
 * Draws one of the two built-in icons into a new ARGB bitmap on each call, with nothing cached.
 * CORNER is a half-transparent black rounded rectangle, and CLOSE is a half-transparent black
 * circle with a white × centred in it.
 */
package com.ax.ad.cpc.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Icons drawn in code: the corner mark of an ad and the close button.
 */
public enum CommonIcons {
    CORNER,
    CLOSE;

    public Bitmap getBitmap() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (this == CORNER) {
            Bitmap bitmap = Bitmap.createBitmap(120, 30, Bitmap.Config.ARGB_8888);
            paint.setColor(Color.argb(128, 0, 0, 0));
            new Canvas(bitmap).drawRoundRect(new RectF(0, 0, 120, 30), 6, 6, paint);
            return bitmap;
        }
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        paint.setColor(Color.argb(128, 0, 0, 0));
        canvas.drawCircle(30, 30, 30, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(44);
        paint.setTextAlign(Paint.Align.CENTER);
        // ascent is negative and descent positive, so subtracting half their sum centres the glyph
        // on y = 30. With ascent -40 and descent 10, the baseline is 30 + 15 = 45.
        canvas.drawText("×", 30, 30 - (paint.ascent() + paint.descent()) / 2, paint);
        return bitmap;
    }
}
