// Stand-in for SpinKit's Wave (the library is not served here): five white bars that rise and
// fall in turn.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class Wave extends Sprite {
    private static final int BARS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Wave() {
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void drawFrame(Canvas canvas, float progress) {
        Rect bounds = getBounds();
        float barWidth = bounds.width() / (BARS * 2f - 1);
        for (int i = 0; i < BARS; i++) {
            // Each bar's phase lags the one before it, so the peak travels from left to right.
            double phase = 2 * Math.PI * (progress - i * 0.1);
            float scale = 0.4f + 0.6f * (float) Math.max(0, Math.sin(phase));
            float half = bounds.height() * scale / 2;
            float left = bounds.left + i * 2 * barWidth;
            canvas.drawRect(left, bounds.exactCenterY() - half, left + barWidth, bounds.exactCenterY() + half, paint);
        }
    }
}
