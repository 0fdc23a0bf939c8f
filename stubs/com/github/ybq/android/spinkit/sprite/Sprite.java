// Stand-in for SpinKit's Sprite (the library is not served here): an animated drawable that
// redraws itself while it runs, handing each frame's progress (0 to 1) to its subclass.
package com.github.ybq.android.spinkit.sprite;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

public abstract class Sprite extends Drawable implements Animatable {
    private static final long CYCLE = 1200;
    private long startTime;
    private boolean running;

    protected abstract void drawFrame(Canvas canvas, float progress);

    @Override
    public void draw(Canvas canvas) {
        drawFrame(canvas, (SystemClock.uptimeMillis() - startTime) % CYCLE / (float) CYCLE);
        if (running) {
            invalidateSelf();
        }
    }

    @Override
    public void start() {
        startTime = SystemClock.uptimeMillis();
        running = true;
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
