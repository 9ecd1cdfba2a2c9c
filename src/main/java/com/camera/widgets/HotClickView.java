/*
 * Shows a bitmap and turns taps into codes of rectangles read from XML; setImageBitmap loads both
 * and replaces codes, areas and image together only after parsing and decoding succeed. Measuring
 * and drawing use one scale: 1 for SCALE_NONE, or content width over bitmap width for
 * SCALE_FIT_WIDTH. Touches are mapped back into image pixels with that scale, the first matching
 * area is found, and a down and up in the same area send that area's code to the handler given to
 * setHandler.
 */
package com.camera.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.MotionEvent;
import android.view.View;

import com.camera.bean.HotAreaBean;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * An image with tappable areas. The areas come from an XML of the form
 * {@code <areas><area code="home" left="0" top="0" right="80" bottom="80"/>...</areas>}, in
 * pixels of the image. A tap inside an area sends the handler a Message (what as set) whose obj
 * is a HotAreaBean with the area's code.
 */
public class HotClickView extends View {

    /** Draws the image at its own size. */
    public static final short SCALE_NONE = 1;
    /** Scales the image to the view's width, keeping its aspect. */
    public static final short SCALE_FIT_WIDTH = 2;

    private Bitmap bitmap;
    private short scaleMode = SCALE_NONE;
    /**
     * codes and areas are parallel lists: index i of one belongs to index i of the other.
     */
    private final List<String> codes = new ArrayList<>();
    private final List<Rect> areas = new ArrayList<>();
    private Handler handler;
    private int what;
    /**
     * Area index under the last ACTION_DOWN; -1 when there was none or after an up or cancel.
     */
    private int downIndex = -1;
    private final Rect dst = new Rect();

    public HotClickView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reads the areas and the image (neither stream is closed here) and redraws.
     */
    public void setImageBitmap(InputStream areasXml, InputStream image, short scaleMode) throws Exception {
        // Parsing goes into new lists so that a parse error or an undecodable image throws before
        // the view's state is touched.
        List<String> newCodes = new ArrayList<>();
        List<Rect> newAreas = new ArrayList<>();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(areasXml, "UTF-8");
        for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
            if (type == XmlPullParser.START_TAG && "area".equals(parser.getName())) {
                // A missing code attribute stores a null code; a missing coordinate makes parseInt
                // throw.
                newCodes.add(parser.getAttributeValue(null, "code"));
                newAreas.add(new Rect(Integer.parseInt(parser.getAttributeValue(null, "left")),
                        Integer.parseInt(parser.getAttributeValue(null, "top")),
                        Integer.parseInt(parser.getAttributeValue(null, "right")),
                        Integer.parseInt(parser.getAttributeValue(null, "bottom"))));
            }
        }
        Bitmap newBitmap = BitmapFactory.decodeStream(image);
        if (newBitmap == null) {
            throw new IllegalArgumentException("image cannot be decoded");
        }
        codes.clear();
        codes.addAll(newCodes);
        areas.clear();
        areas.addAll(newAreas);
        bitmap = newBitmap;
        this.scaleMode = scaleMode;
        // Layout is requested because the measured size depends on the new bitmap.
        requestLayout();
        invalidate();
    }

    public void setHandler(Handler handler, int what) {
        this.handler = handler;
        this.what = what;
    }

    /**
     * Before the first layout the width is 0, so the scale is 1; with a 720 px view, no padding
     * and a 360 px image it is 2, putting image pixel 80 at view pixel 160.
     */
    private float scale() {
        if (bitmap == null || scaleMode != SCALE_FIT_WIDTH || getWidth() == 0) {
            return 1f;
        }
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) bitmap.getWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (bitmap == null) {
            setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
            return;
        }
        int pad = getPaddingLeft() + getPaddingRight();
        int width = resolveSize(bitmap.getWidth() + pad, widthMeasureSpec);
        // Fit-width takes the whole offered width whether exact or at-most; only an unspecified
        // spec keeps the image's own width.
        if (scaleMode == SCALE_FIT_WIDTH && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }
        float s = scaleMode == SCALE_FIT_WIDTH ? (width - pad) / (float) bitmap.getWidth() : 1f;
        // Example: width 720, no padding, a 360 by 200 image gives s 2 and a height of 400.
        int height = (int) (bitmap.getHeight() * s) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        float s = scale();
        dst.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + (int) (bitmap.getWidth() * s),
                getPaddingTop() + (int) (bitmap.getHeight() * s));
        // A null source rectangle draws the whole bitmap into dst.
        canvas.drawBitmap(bitmap, null, dst, null);
    }

    /** Index of the area under a touch point in view coordinates, or -1. */
    private int areaAt(float x, float y) {
        float s = scale();
        // Dividing by the scale undoes the drawing scale: with s 2 a touch at (100, 60) is image
        // pixel (50, 30).
        int ix = (int) ((x - getPaddingLeft()) / s);
        int iy = (int) ((y - getPaddingTop()) / s);
        // Where areas overlap, the one listed first in the XML wins; Rect.contains excludes the
        // right and bottom edges.
        for (int i = 0; i < areas.size(); i++) {
            if (areas.get(i).contains(ix, iy)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || bitmap == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downIndex = areaAt(event.getX(), event.getY());
                // A down outside every area returns false, so the rest of that gesture is not
                // delivered here.
                return downIndex >= 0;
            case MotionEvent.ACTION_UP:
                // a tap counts when it starts and ends in the same area
                int index = areaAt(event.getX(), event.getY());
                if (index >= 0 && index == downIndex && handler != null) {
                    HotAreaBean bean = new HotAreaBean();
                    // The code is null when the area had no code attribute.
                    bean.setCode(codes.get(index));
                    Message msg = handler.obtainMessage(what, bean);
                    handler.sendMessage(msg);
                    // performClick also fires any click listener and accessibility click event.
                    performClick();
                }
                downIndex = -1;
                return true;
            case MotionEvent.ACTION_CANCEL:
                downIndex = -1;
                return true;
            default:
                return true;
        }
    }
}
