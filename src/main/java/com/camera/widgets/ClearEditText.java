package com.camera.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText with a clear button (a grey circle with an x) at its right end. The button shows while
 * the field has focus and text; a tap on it empties the field.
 */
public class ClearEditText extends AppCompatEditText {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int buttonSize;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        buttonSize = (int) (20 * density);
        paint.setStrokeWidth(2 * density);
        // room for the button at the right
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() + buttonSize + (int) (8 * density), getPaddingBottom());
    }

    private boolean isButtonShown() {
        return isEnabled() && hasFocus() && getText() != null && getText().length() > 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isButtonShown()) {
            return;
        }
        // the canvas is scrolled with the text, so the button is placed from the scroll offset
        float r = buttonSize / 2f;
        float cx = getScrollX() + getWidth() - r - 4 * getResources().getDisplayMetrics().density;
        float cy = getScrollY() + getHeight() / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.LTGRAY);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(Color.WHITE);
        float d = r / 2.5f;
        canvas.drawLine(cx - d, cy - d, cx + d, cy + d, paint);
        canvas.drawLine(cx - d, cy + d, cx + d, cy - d, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && isButtonShown()
                && event.getX() > getWidth() - getPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
