/*
 * The picture's screen transform is baseMatrix, which fits it centred in the padded area and is
 * rebuilt on a new bitmap or size change, followed by zoomMatrix, which holds the gestures.
 * Gesture callbacks change only zoomMatrix and then call applyMatrix, which shifts zoomMatrix so
 * an overflowing picture leaves no gap at an edge and a smaller one stays centred, and then hands
 * the product to the image view. getScale reads the zoom's x scale; it bounds pinches to 1 to 4
 * and decides what a double tap does and whether the parent may intercept.
 */
package com.camera.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose picture fits the view and can be zoomed (pinch, double tap) and moved while
 * zoomed. Disabled, it only shows the picture.
 */
public class PhotoView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix baseMatrix = new Matrix();// fits the picture in the view
    private final Matrix zoomMatrix = new Matrix();// the user's zoom and move
    /**
     * Scratch for the product of baseMatrix and zoomMatrix, rebuilt on each apply.
     */
    private final Matrix drawMatrix = new Matrix();
    private final RectF rect = new RectF();
    /**
     * Scratch for Matrix.getValues in getScale.
     */
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                // keep the zoom between 1 and MAX_SCALE
                factor = Math.max(1f / scale, Math.min(factor, MAX_SCALE / scale));
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The distances are the previous position minus the current one, so negating them
                // moves the picture with the finger.
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The 1.01 margin absorbs float error left after pinching back to 1x.
                if (getScale() > 1.01f) {
                    zoomMatrix.reset();
                } else {
                    // Doubling from at most 1.01 gives at most 2.02, so this stays below MAX_SCALE
                    // without clamping.
                    zoomMatrix.postScale(2f, 2f, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // A new picture always starts unzoomed.
        zoomMatrix.reset();
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    private void updateBaseMatrix() {
        Drawable d = getDrawable();
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        baseMatrix.reset();
        // With no drawable, no room or no intrinsic size, the base stays the identity.
        if (d != null && w > 0 && h > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private float getScale() {
        zoomMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Keeps the zoomed picture over the view (or centred where it is smaller) and shows it. */
    private void applyMatrix() {
        Drawable d = getDrawable();
        if (d != null) {
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(zoomMatrix);
            rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            // rect now holds the picture's bounds in content coordinates after both matrices.
            drawMatrix.mapRect(rect);
            int w = getWidth() - getPaddingLeft() - getPaddingRight();
            int h = getHeight() - getPaddingTop() - getPaddingBottom();
            // The correction goes into zoomMatrix so the next gesture starts from the corrected
            // place.
            zoomMatrix.postTranslate(correction(rect.left, rect.right, w), correction(rect.top, rect.bottom, h));
        }
        // The product is rebuilt after the correction; with no drawable it is still set, from the
        // uncorrected matrices.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        setImageMatrix(drawMatrix);
    }

    private static float correction(float start, float end, int size) {
        if (end - start <= size) {
            // Example: size 1000 and a picture from 100 to 700 give (1000 - 600) / 2 - 100 = 100,
            // moving it to 200 to 800.
            return (size - (end - start)) / 2 - start;
        }
        // An overflowing picture starting at 50 shifts by -50; one ending at 900 of 1000 shifts by
        // 100.
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves these touches to the parent.
        if (!isEnabled() || getDrawable() == null) {
            return false;
        }
        // Every event goes to both detectors: the scale detector handles pinches, the gesture
        // detector handles drags and double taps.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // while zoomed the picture takes the moves, not the pager around it
        if (getParent() != null) {
            // A second finger also blocks interception, so a pinch that starts at 1x reaches the
            // scale detector; at 1x with one finger the parent may intercept again.
            getParent().requestDisallowInterceptTouchEvent(getScale() > 1.01f || event.getPointerCount() > 1);
        }
        return true;
    }
}
