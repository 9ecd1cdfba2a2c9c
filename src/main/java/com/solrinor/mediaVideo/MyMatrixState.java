package com.solrinor.mediaVideo;

/**
 * Zoom and pan of one video pane. It belongs to the pane, not to a connection, so a reconnect
 * (a new DrawImage) keeps the user's zoom.
 */
public class MyMatrixState {
    private static final float MAX_SCALE = 4f;
    private float scale = 1f;
    private float transX;
    private float transY;

    /**
     * Scales by factor, kept between 1 and MAX_SCALE. Back at 1 the picture is centred again.
     */
    public void zoom(float factor) {
        scale = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        if (scale == 1f) {
            transX = 0;
            transY = 0;
        }
    }

    /**
     * Moves the zoomed picture, at most so far that its edge reaches the pane's edge.
     */
    public void move(float dx, float dy, int viewWidth, int viewHeight) {
        float maxX = viewWidth * (scale - 1) / 2;
        float maxY = viewHeight * (scale - 1) / 2;
        transX = Math.max(-maxX, Math.min(maxX, transX + dx));
        transY = Math.max(-maxY, Math.min(maxY, transY + dy));
    }

    public float getScale() {
        return scale;
    }

    public float getTransX() {
        return transX;
    }

    public float getTransY() {
        return transY;
    }
}
