/*
 * Paints, on each onDraw, a translucent mask around CameraManager's framing rectangle, L-shaped
 * corner marks and a scan line whose position lineTop moves down one step per draw. onDraw
 * schedules its own next redraw of the framing area, so the animation needs no external timer.
 * drawViewfinder forces a full redraw, and all overlay sizes derive from the frame width.
 */
package com.camera.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.camera.zxing.camera.CameraManager;
import com.x10_linked.cam.R;

/**
 * Overlay over the camera preview: a dark mask around the scan square, its corners and a line
 * that sweeps down the square while scanning.
 */
public final class ViewfinderView extends View {

    /**
     * Redraw delay in ms, about 50 frames a second.
     */
    private static final long ANIMATION_DELAY = 20L;
    /**
     * Black with alpha 0x60 of 0xff, so the preview shows through the mask.
     */
    private static final int MASK_COLOR = 0x60000000;
    /**
     * Pixels the line moves per frame; a 600 px tall frame takes about 100 frames, some 2 s, per
     * sweep.
     */
    private static final int LINE_STEP = 6;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int cornerColor;
    /**
     * -1 lies above any frame, so the first draw resets the line to frame.top.
     */
    private int lineTop = -1;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cornerColor = ContextCompat.getColor(context, R.color.corner_color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CameraManager manager = CameraManager.get();
        // Without a CameraManager nothing is drawn and no further redraw is scheduled.
        if (manager == null) {
            return;
        }
        Rect frame = manager.getFramingRect();
        int width = getWidth();
        int height = getHeight();

        paint.setColor(MASK_COLOR);
        // Top and bottom bands span the full width and the side bands only the frame's height, so
        // the frame area stays clear.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setColor(cornerColor);
        // A 500 px wide frame gives len 50 and thick max(4, 50 / 6 = 8) = 8; frames under 240 px
        // wide keep thick at 4.
        int len = frame.width() / 10;
        int thick = Math.max(4, len / 6);
        // Each corner is two bars: one len wide and thick tall, one thick wide and len tall.
        canvas.drawRect(frame.left, frame.top, frame.left + len, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + len, paint);
        canvas.drawRect(frame.right - len, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + len, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + len, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - len, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - len, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - len, frame.right, frame.bottom, paint);

        // Wraps to the top once the line would reach the bottom corner bars, or when it lies above
        // the frame, as the initial -1 does.
        if (lineTop < frame.top || lineTop >= frame.bottom - thick) {
            lineTop = frame.top;
        }
        // Inset by thick on both sides and thick / 2 tall, e.g. 4 px for thick 8.
        canvas.drawRect(frame.left + thick, lineTop, frame.right - thick, lineTop + thick / 2, paint);
        lineTop += LINE_STEP;

        // Only the frame rectangle is invalidated for the animation.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }

    /**
     * Redraws the overlay, e.g. when scanning starts again.
     */
    public void drawViewfinder() {
        invalidate();
    }
}
