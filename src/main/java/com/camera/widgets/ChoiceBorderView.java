/*
 * Shows an editable rectangle over a grid of w_line by h_line cells and keeps its four corners, in
 * pixels, in one static array that every move or resize snaps to whole cells. onLayout works out
 * the cell size, places the default box four cells in from each edge, and builds the hot zones
 * beside each edge. onDraw paints the grid, the red box, the tip text, thick corner brackets and a
 * highlight on the grabbed edge. onTouchEvent picks a corner, an edge or the whole box on press.
 * On drag it either shifts the box through center() or resizes it through left, right, top and
 * bottom, then reports the box in cell indices to the listener.
 */
package com.camera.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.x10_linked.cam.R;

public class ChoiceBorderView extends View {

    /**
     * Stroke width of the box outline: 2 dp times the density, with the density truncated to an
     * int in the constructor.
     */
    private int RECT_BORDER_WITH;// 边框的宽度
    /**
     * Stroke width of the corner brackets, 4 dp; thicker than the outline so the corners stand
     * out.
     */
    private int RECT_CORNER_WITH;// 转角的宽度
    /**
     * Used in three ways: the arm length of each corner bracket, the touch radius around a corner,
     * and the half-width of each edge's touch band in isInTheCornerCircle. It is 20 dp.
     */
    private int RECT_CORNER_HEIGHT;// 转角的高度
    /**
     * Pixel size of one grid cell across and down, set in onLayout as the measured size divided by
     * the line count. Every snapping step moves by whole multiples of these.
     */
    float wspace = 0, hspace = 0;// 宽度，以及高度的刻度从上标来看记数的话就是
    // 号 ： 0 1 2 3 4 5
    // | | | | | |
    private float borderWith;
    /**
     * With borderWith above, the view's pixel size, refreshed on each onLayout;
     * getoffsetXandoffsetY uses both as the right and bottom limits when the whole box is dragged.
     */
    private float borderHeight;
    /**
     * 是否按下的show
     */
    private boolean PRESS_SHOW = false;
    /**
     * 宽度的线
     */
    private int w_line = 0;
    /**
     * 高度的线
     */
    private int h_line = 0;
    /**
     * Half the corner stroke minus half the outline stroke, and half their sum. These offsets let
     * a thick bracket line sit flush with the outside of the thinner outline; at density 2 the
     * strokes are 8 and 4, so temp1 = 2 and temp2 = 6.
     */
    private int temp1;// 转角中的两根边
    private int temp2;

    /**
     * Position of the previous touch event. Each ACTION_MOVE measures its delta from it and then
     * overwrites it, so the offsets are per-event steps, not totals since the press.
     */
    private int lastX = 0;// 最后的地址
    private int lastY = 0;

    /**
     * Per-event drag delta in pixels. The limit checks in onTouchEvent and getoffsetXandoffsetY
     * may zero it before it is applied.
     */
    private int offsetX = 0;// 对于原有的位置X的偏移量
    private int offsetY = 0;

    /**
     * 记录按下的点
     */
    static int point = -1;
    /**
     *  转角的点：左上， 右上，左下，右下
     */
    private static final int LEFT_TOP = 17, RIGHT_TOP = 18, LEFT_BOTTOM = 19, RIGHT_BOTTOM = 20;

    /**
     * Edge and interior codes; with the corner codes 17 to 20 these are the values point takes on
     * ACTION_DOWN. judgementXandY and getoffsetXandoffsetY switch on the literals 17 to 20, so the
     * corner constants must keep those values.
     */
    private static final int TOP = 21, LEFT = 22,BOTTOM = 23,RIGHT = 24,CENTER = 25;
    // 当前的点记录点的位置，是否在左,是否在上？
    private int POINT_STATE = -1;

    /**
     * true 为整体移动，false 为拖动边角或边线缩放
     */
    private static boolean MOVE_OR_ZOOM_STATE = true;

    /**
     * 边框长度，我们设定一个边框边长为200dp
     */
    private float borderLength;

    private static int NOW_MOVE_STATE = 1;

    /**
     * 默认边框长为200dp，按屏幕密度换算成像素
     */
    public ChoiceBorderView(Context context, AttributeSet attrs) {
        // The density is truncated to an int, so a density of 1.5 gives scale 1 and 2.75 gives 2,
        // and all sizes below become whole multiples of that. At scale 3 the default length is 600
        // px.
        super(context, attrs);
        int scale = (int) (getResources().getDisplayMetrics().density);
        this.borderLength = 200 * scale;
        this.RECT_BORDER_WITH = 2 * scale;
        this.RECT_CORNER_WITH = 4 * scale;
        this.RECT_CORNER_HEIGHT = 20 * scale;
        // Integer halves of the stroke difference and sum; at scale 1 the strokes are 4 and 2,
        // giving temp1 = 1 and temp2 = 3.
        this.temp1 = (int)(RECT_CORNER_WITH - RECT_BORDER_WITH) / 2;
        this.temp2 = (int)(RECT_CORNER_WITH + RECT_BORDER_WITH) / 2;
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Read once here; onDraw splits it on newlines and draws one centred row per line.
        tipText = getResources().getString(R.string.alarm_area_lable);
        // Kept for onMeasure, which casts it to Activity to read the display size.
        this.context = context;
    }

    /**
     * Sets the height to the full display height and scales the offered width by display height
     * over offered height, which keeps the offered aspect ratio. For example, a 1920 px tall
     * display with 800 by 1000 offered gives wrap 1.92 and a measured size of 1536 by 1920.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width_mode = MeasureSpec.getMode(widthMeasureSpec);
        int width_default = MeasureSpec.getSize(widthMeasureSpec);
        int height_mode = MeasureSpec.getMode(heightMeasureSpec);
        int height_default =  MeasureSpec.getSize(heightMeasureSpec);

        // The cast needs the view to be inflated with an Activity context; any other Context type
        // throws ClassCastException here.
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager()
                .getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;
        float wrap = (float)height * 1.0f / (float)height_default;
        int height_init = (int)(wrap * (float)width_default );
        setMeasuredDimension(height_init, height);
    }



    /**
     * Number of grid columns. onLayout divides the measured width by it, so it must be set before
     * the first layout.
     */
    public void setW_line(int w_line) {
        this.w_line = w_line;
    }

    /**
     * Number of grid rows, used like w_line for the vertical spacing; it must also be set before
     * layout.
     */
    public void setH_line(int h_line) {
        this.h_line = h_line;
    }

    /**
     * Refreshes the size limits, and rebuilds the default corners only when there are none yet or
     * the column count implied by the current spacing no longer equals w_line. This lets a
     * relayout keep a box the user has already placed.
     */
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        borderHeight = getHeight();
        borderWith = getWidth();
        // 初始化四个点的位置
        if (four_corner_coordinate_positions == null
                || (int) (getMeasuredWidth()/wspace) != w_line) {
            wspace = (float) getMeasuredWidth() / w_line;
            hspace = (float) getMeasuredHeight() / h_line;
            // Insets the default box four cells from every side. With a width of 1000 and w_line
            // 20, wspace is 50 and the corners sit at x = 200 and x = 800.
            float indentBorderWidth = 4;
            four_corner_coordinate_positions = new float[][] {
                    { wspace * indentBorderWidth, hspace * indentBorderWidth },
                    { wspace * (w_line - indentBorderWidth),
                            hspace * indentBorderWidth },
                    { wspace * indentBorderWidth,
                            hspace * (h_line - indentBorderWidth) },
                    { wspace * (w_line - indentBorderWidth),
                            hspace * (h_line - indentBorderWidth) } };
        }
        // The drag trackers and hot zones depend on the corner positions, so they are rebuilt
        // after every layout to match.
        initTempCoor();
        rectHotValueLeft();
        rectHotValueRight();
        rectHotValueTop();
        rectHotValueBottom();
    }

    /**
     * Resets the running edge trackers to the box's real edges; ACTION_DOWN calls it so each drag
     * starts accumulating from where the box actually is.
     */
    private void initTempCoor() {
        left_x_temp = four_corner_coordinate_positions[0][0];
        right_x_temp = four_corner_coordinate_positions[1][0];
        top_y_temp = four_corner_coordinate_positions[0][1];
        bottom_y_temp = four_corner_coordinate_positions[2][1];
    }

    /**
     * Static, so every instance of this view in the process shares one box, and it outlives any
     * single view. Rows are top-left, top-right, bottom-left and bottom-right, each as {x, y} in
     * pixels.
     */
    private static float[][] four_corner_coordinate_positions;// 存放四个点的位置

    @Override
    protected void onDraw(Canvas canvas) {
        // 画表格区域
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(getResources().getColor(R.color.sr_window_background));
        mPaint.setStrokeWidth(1);
        mPaint.setStyle(Paint.Style.STROKE);
        // 画线的x方向
        int w_offsetX = 0;
        // Uses <= so w_line + 1 lines are drawn, covering both the left and right borders.
        for (int i = 0; i <= w_line; i++) {
            canvas.drawLine(w_offsetX, 0, w_offsetX, getMeasuredHeight(),
                    mPaint);
            w_offsetX += wspace;
        }
        // 画线的y方向
        int h_offsetY = 0;
        for (int i = 0; i <= h_line; i++) {
            canvas.drawLine(0, h_offsetY, getMeasuredWidth(), h_offsetY,
                    mPaint);
            h_offsetY += hspace;
        }
        // 画线的bian
        mPaint.setColor(getResources().getColor(R.color.red));
        mPaint.setStrokeWidth(RECT_BORDER_WITH);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Style.STROKE);
        // 画出区域
        canvas.drawRect(four_corner_coordinate_positions[0][0],
                four_corner_coordinate_positions[0][1],
                four_corner_coordinate_positions[3][0],
                four_corner_coordinate_positions[3][1], mPaint);
        //引入文字内容
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(5);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Style.FILL);
        mPaint.setTextAlign(Align.CENTER);
        mPaint.setTextSize(65);
        // The text is centred on the box's horizontal midpoint and lifted a third of a cell above
        // its vertical middle.
        float field_x = four_corner_coordinate_positions[0][0] + (four_corner_coordinate_positions[1][0] - four_corner_coordinate_positions[0][0]) / 2;
        float field_y = four_corner_coordinate_positions[0][1] + (four_corner_coordinate_positions[2][1] - four_corner_coordinate_positions[0][1]) / 2 - hspace/3;
        int textWidth = getTextWidth(mPaint, tipText);
        // The text is drawn only if the box is wider than half the summed glyph width plus 50 px;
        // with a text width of 400 the box must be wider than 250 px.
        if((four_corner_coordinate_positions[1][0] - four_corner_coordinate_positions[0][0]) > ((textWidth / 2) + 50)){
            String[] split = tipText.split("\n");
            for(String text : split) {
                canvas.drawText(text, field_x, field_y,mPaint);
                // ascent() is negative, so descent minus ascent is the full line height, and each
                // following row goes one line lower.
                field_y = field_y + mPaint.descent() - mPaint.ascent();
            }

            // A second pass over the same positions, this time with a red stroke, outlines the
            // white glyphs just drawn.
            mPaint.setColor(Color.RED);
            mPaint.setStrokeWidth(2);
            mPaint.setAntiAlias(true);
            mPaint.setStyle(Style.STROKE);
            mPaint.setTextAlign(Align.CENTER);
            mPaint.setTextSize(65);
            field_x = four_corner_coordinate_positions[0][0] + (four_corner_coordinate_positions[1][0] - four_corner_coordinate_positions[0][0]) / 2;
            field_y = four_corner_coordinate_positions[0][1] + (four_corner_coordinate_positions[2][1] - four_corner_coordinate_positions[0][1]) / 2 - hspace/3;
            String[] red_split = tipText.split("\n");
            for(String red_text : red_split) {
                canvas.drawText(red_text, field_x, field_y,mPaint);
                field_y = field_y  + mPaint.descent() - mPaint.ascent();
            }
        }


        // 画转角的位置
        mPaint.setColor(Color.RED);
        mPaint.setStrokeWidth(RECT_CORNER_WITH);
        mPaint.setAntiAlias(true);
        // the 1 point
        canvas.drawLine(four_corner_coordinate_positions[0][0] - temp2,
                four_corner_coordinate_positions[0][1] - temp1,
                four_corner_coordinate_positions[0][0] + RECT_CORNER_HEIGHT - temp1,
                four_corner_coordinate_positions[0][1] - temp1, mPaint);
        canvas.drawLine(four_corner_coordinate_positions[0][0] - temp1,
                four_corner_coordinate_positions[0][1] - temp2,
                four_corner_coordinate_positions[0][0] - temp1,
                four_corner_coordinate_positions[0][1] - temp1
                        + RECT_CORNER_HEIGHT, mPaint);
        // the 3 point
        canvas.drawLine(four_corner_coordinate_positions[2][0] - temp2,
                four_corner_coordinate_positions[2][1] + temp1,
                four_corner_coordinate_positions[2][0] + RECT_CORNER_HEIGHT - temp1,
                four_corner_coordinate_positions[2][1] + temp1, mPaint);
        canvas.drawLine(four_corner_coordinate_positions[2][0] - temp1,
                four_corner_coordinate_positions[2][1] + temp1,
                four_corner_coordinate_positions[2][0] - temp1,
                four_corner_coordinate_positions[2][1] + temp1
                        - RECT_CORNER_HEIGHT, mPaint);
        // the 2 point
        canvas.drawLine(four_corner_coordinate_positions[1][0] + temp1,
                four_corner_coordinate_positions[1][1] - temp1,
                four_corner_coordinate_positions[1][0] + temp1 - RECT_CORNER_HEIGHT,
                four_corner_coordinate_positions[1][1] - temp1, mPaint);

        canvas.drawLine(four_corner_coordinate_positions[1][0] + temp1,
                four_corner_coordinate_positions[1][1] - temp2,
                four_corner_coordinate_positions[1][0] + temp1,
                four_corner_coordinate_positions[1][1] - temp1
                        + RECT_CORNER_HEIGHT, mPaint);
        // the 4 point
        canvas.drawLine(four_corner_coordinate_positions[3][0] + temp2,
                four_corner_coordinate_positions[3][1] + temp1,
                four_corner_coordinate_positions[3][0] + temp1 - RECT_CORNER_HEIGHT,
                four_corner_coordinate_positions[3][1] + temp1, mPaint);
        canvas.drawLine(four_corner_coordinate_positions[3][0] + temp1,
                four_corner_coordinate_positions[3][1] + temp1,
                four_corner_coordinate_positions[3][0] + temp1,
                four_corner_coordinate_positions[3][1] + temp1
                        - RECT_CORNER_HEIGHT, mPaint);
        // 若是按下while判断是按下那四个点，做不同的事物
        if (PRESS_SHOW) {
            mPaint.setColor(getResources().getColor(
                    R.color.corner_color));
            mPaint.setStrokeWidth(RECT_BORDER_WITH);
            mPaint.setAntiAlias(true);
            mPaint.setStyle(Style.STROKE);
            switch (point) {
                case LEFT_TOP:
                    press_left(canvas, mPaint);
                    press_top(canvas, mPaint);
                    break;
                case RIGHT_TOP:
                    press_right(canvas, mPaint);
                    press_top(canvas, mPaint);
                    break;
                case LEFT_BOTTOM:
                    press_left(canvas, mPaint);
                    press_bottom(canvas, mPaint);
                    break;
                case RIGHT_BOTTOM:
                    press_right(canvas, mPaint);
                    press_bottom(canvas, mPaint);
                    break;
                case TOP:
                    press_top(canvas, mPaint);
                    break;
                case LEFT:
                    press_left(canvas, mPaint);
                    break;
                case BOTTOM:
                    press_bottom(canvas, mPaint);
                    break;
                case RIGHT:
                    press_right(canvas, mPaint);
                    break;
            }
        }
    }

    /**
     * 点击左边的边线
     * @param canvas
     * @param mPaint
     */
    private void press_left(Canvas canvas, Paint mPaint){
        // Draws the left edge from corner 0 down to corner 2; like the other press_ methods it
        // uses the caller's paint as already set.
        canvas.drawLine(
                four_corner_coordinate_positions[0][0],
                four_corner_coordinate_positions[0][1],
                four_corner_coordinate_positions[2][0],
                four_corner_coordinate_positions[2][1], mPaint);
    }

    /**
     * 点击右边的边线
     * @param canvas
     * @param mPaint
     */
    private void press_right(Canvas canvas, Paint mPaint){
        // Right edge, from corner 1 to corner 3.
        canvas.drawLine(
                four_corner_coordinate_positions[1][0],
                four_corner_coordinate_positions[1][1],
                four_corner_coordinate_positions[3][0],
                four_corner_coordinate_positions[3][1], mPaint);
    }

    /**
     * 点击顶部的边线
     * @param canvas
     * @param mPaint
     */
    private void press_top(Canvas canvas, Paint mPaint){
        // Top edge, from corner 0 to corner 1.
        canvas.drawLine(
                four_corner_coordinate_positions[0][0],
                four_corner_coordinate_positions[0][1],
                four_corner_coordinate_positions[1][0],
                four_corner_coordinate_positions[1][1], mPaint);
    }

    /**
     * 点击底边的边线
     * @param canvas
     * @param mPaint
     */
    private void press_bottom(Canvas canvas, Paint mPaint){
        // Bottom edge, from corner 2 to corner 3.
        canvas.drawLine(
                four_corner_coordinate_positions[2][0],
                four_corner_coordinate_positions[2][1],
                four_corner_coordinate_positions[3][0],
                four_corner_coordinate_positions[3][1], mPaint);

    }

    /**
     * Handles press, drag and release, and after every event, whatever the action, reports the box
     * to the listener as cell indices. The listener is dereferenced with no null check, so
     * setOnViewTouchEventChanged must be called before touches arrive. Returning true keeps the
     * rest of the gesture coming to this view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 获取当前所触摸到的X,Y
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The trackers restart from the box's real edges so the last gesture's
                // accumulation does not carry over.
                initTempCoor();
                PRESS_SHOW = true;
                int isInTheCornerCircle = isInTheCornerCircle(event.getX(),
                        event.getY());
                // A hit on any corner or edge switches to resize mode. MOVE_OR_ZOOM_STATE is
                // static, so this mode is shared by all instances.
                if (isInTheCornerCircle != -1) {
                    MOVE_OR_ZOOM_STATE = false;
                    point = isInTheCornerCircle(x, y);
                } else {
                    // Any touch that hits no corner or edge band, even one outside the box, is
                    // treated as grabbing the whole box.
                    point = CENTER;
                }
                lastX = x;
                lastY = y;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Releasing clears the highlight and returns to move mode, so the next press
                // starts over.
                PRESS_SHOW = false;
                MOVE_OR_ZOOM_STATE = true;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // offsetX 以及offsetY
                offsetX = x - lastX;
                offsetY = y - lastY;
                // 求出当前的点实在制定的方位
                judgementXandY();
                // 若是处在原来图上面的移动,获取偏移矫正之后的offsetX,以及offsetY
                if (MOVE_OR_ZOOM_STATE) {
                    // Offsets are checked first so a drag cannot push the box past the view's
                    // edges. This runs before center sees them.
                    getoffsetXandoffsetY();

                    // Shifts the box by whole cells using offsets that may have been zeroed just
                    // above.
                    center(offsetX, offsetY);
                    invalidate();
                } else { // 对于四个角以及四条边的伸缩
                    // offsetX,offsetY都要根据每个点的具体的位置来判断他们具体的值是多少
                    if (POINT_STATE == 0) {
                        // 要调整一下偏移值
                        getoffsetXandoffsetY();
                    } else if (POINT_STATE == 1) { // 由于x左右的伸缩 要检查他们的值是否满足要求
                        // For POINT_STATE 1 a step is cancelled when the tracked length minus the
                        // offset would fall to or below 2 * RECT_CORNER_HEIGHT - temp2. At scale 2
                        // that limit is 74, so with borderLength 100 and offsetX 30 (70 ≤ 74) both
                        // offsets are zeroed.
                        if (borderLength - offsetY <= (2 * RECT_CORNER_HEIGHT - this.temp2)) {
                            offsetX = offsetY = 0;
                        }
                        if (borderLength - offsetX <= (2 * RECT_CORNER_HEIGHT - this.temp2)) {
                            offsetX = offsetY = 0;
                        }
                    }
                    // Passes the offsets to the edge methods that the grabbed corner or edge
                    // controls.
                    changgeFourCoodinatePosition(point, offsetX, offsetY);
                    // 没移动完成之后，重新设定现在的长
                    notifyNowborderLength();
                    invalidate();
                }
                // Stored after either branch, so the next delta is measured from this raw touch
                // point even if the box did not move.
                lastX = x;
                lastY = y;
                break;
        }
        //更新坐标
        onViewTouchEventChanged.onViewPositionChange(event,
                (int) (four_corner_coordinate_positions[0][0]/wspace),
                (int) (four_corner_coordinate_positions[3][0]/wspace),
                (int) (four_corner_coordinate_positions[0][1]/hspace),
                (int) (four_corner_coordinate_positions[3][1]/hspace)
        );
        return true;
    }

    /** 重新测量边长 */
    private void notifyNowborderLength() {
        // Distance from corner 0 to corner 1. These two share a y value, so this is the box's
        // pixel width; corners at x = 200 and x = 800 give 600.
        float pow_a = (float) Math.pow(
                this.four_corner_coordinate_positions[0][0]
                        - this.four_corner_coordinate_positions[1][0], 2);
        float pow_b = (float) Math.pow(
                this.four_corner_coordinate_positions[0][1]
                        - this.four_corner_coordinate_positions[1][1], 2);
        this.borderLength = (float) Math.sqrt(pow_a + pow_b);
    }

    /**
     * For a grabbed corner, sets POINT_STATE to 0 when the horizontal drag points outward (left
     * for the left corners, right for the right corners, with zero counting as outward) and to 1
     * otherwise. The two OR'd tests in each case differ only in the sign of offsetY and together
     * cover every offsetY, so only offsetX decides. Edges and CENTER leave POINT_STATE unchanged.
     */
    private void judgementXandY() {
        switch (point) {
            case 17:// 第一点
                if ((offsetX <= 0 && offsetY <= 0)
                        || (offsetX <= 0 && offsetY >= 0)
                        ) {
                    this.POINT_STATE = 0;
                } else {
                    this.POINT_STATE = 1;
                }
                break;
            case 18:// 第二点
                if ((offsetX >= 0 && offsetY <= 0)
                        || (offsetX >= 0 && offsetY >= 0)
                        ) {
                    this.POINT_STATE = 0;
                } else {
                    this.POINT_STATE = 1;
                }
                break;
            case 19:// 第三点
                if ((offsetX <= 0 && offsetY >= 0)
                        || (offsetX <= 0 && offsetY <= 0)
                        ) {
                    this.POINT_STATE = 0;
                } else {
                    this.POINT_STATE = 1;
                }
                break;
            case 20:// 第四点
                if ((offsetX >= 0 && offsetY >= 0)
                        || (offsetX >= 0 && offsetY <= 0)
                        ) {
                    this.POINT_STATE = 0;
                } else {
                    this.POINT_STATE = 1;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 调整偏移量
     */
    private void getoffsetXandoffsetY() {
        // In move mode each axis is checked on its own: offsetX is zeroed if it would put the left
        // edge at or below 0 or the right edge at or beyond the view width, and offsetY the same
        // way vertically. With a width of 1000, a right edge at 990 and offsetX 15, the result is
        // 1005 ≥ 1000, so offsetX becomes 0 while offsetY can still apply.
        if (MOVE_OR_ZOOM_STATE) {
            if (((four_corner_coordinate_positions[0][0] + offsetX) <= 0)
                    || ((four_corner_coordinate_positions[1][0] + offsetX) >= borderWith)) {
                this.offsetX = 0;
            }
            if (((four_corner_coordinate_positions[0][1] + offsetY) <= 0)
                    || (four_corner_coordinate_positions[2][1] + offsetY) >= borderHeight) {
                this.offsetY = 0;
            }
        } else {
            // In resize mode, both offsets are dropped if either would carry the grabbed corner to
            // or past the view border it faces. Edge codes match no case and pass through
            // unchanged.
            switch (point) {
                case 17:
                    if (((four_corner_coordinate_positions[0][0] + offsetX) <= 0)
                            || ((four_corner_coordinate_positions[0][1] + offsetY) <= 0)) {
                        this.offsetX = this.offsetY = 0;
                    }
                    break;
                case 18:
                    if (((four_corner_coordinate_positions[1][0] + offsetX) >= borderWith)
                            || ((four_corner_coordinate_positions[1][1] + offsetY) <= 0)) {
                        this.offsetX = this.offsetY = 0;
                    }
                    break;
                case 19:
                    if (((four_corner_coordinate_positions[2][0] - offsetX) <= 0)
                            || ((four_corner_coordinate_positions[2][1] + offsetY) >= borderHeight)) {
                        this.offsetX = this.offsetY = 0;
                    }
                    break;
                case 20:
                    if (((four_corner_coordinate_positions[3][0] + offsetX) >= borderWith)
                            || ((four_corner_coordinate_positions[3][1] + offsetY) >= borderHeight)) {
                        this.offsetX = this.offsetY = 0;
                    }
                    break;
            }
        }
    }

    /**
     * Hot zones beside each edge: one band on each side, from half a cell to one and a half cells
     * away from the edge line. start is the bound nearer the edge and end the farther one. A
     * running tracker landing inside a band triggers a one-cell step.
     */
    private float left_l_start = 0, left_l_end = 0, left_r_start = 0,
            left_r_end = 0;
    private float right_l_start = 0, right_l_end = 0, right_r_start = 0,
            right_r_end = 0;
    private float top_t_start = 0, top_t_end = 0, top_b_start = 0,
            top_b_end = 0;
    private float bottom_t_start = 0, bottom_t_end = 0, bottom_b_start = 0,
            bottom_b_end = 0;
    /**
     * Running edge positions: the box edges at press time plus the sum of raw drag offsets since
     * then, compared against the hot zones.
     */
    private float left_x_temp = 0, right_x_temp = 0, top_y_temp = 0,
            bottom_y_temp = 0, center_x_temp = 0, center_y_temp = 0;



    /**
     * 中心的移动
     *
     * @param centerOffsetX
     * @param centerOffsetY
     */
    private void center(int centerOffsetX, int centerOffsetY) {
        // The trackers take the raw pixel offset, while the real corners only move in whole cells,
        // either by the hot-zone rule or by a large single-event delta.
        right_x_temp = right_x_temp + centerOffsetX;

        left_x_temp = left_x_temp + centerOffsetX;
        top_y_temp = top_y_temp + centerOffsetY;
        bottom_y_temp = bottom_y_temp + centerOffsetY;
        // Whole cells in this event's delta, rounded up when the remainder exceeds half a cell,
        // but only if there is already at least one whole cell. With wspace 50, a delta of 80
        // gives 1 plus a remainder of 30 > 25, so 2; a delta of 40 gives 0 with no rounding.
        int offset_w = (int) Math.abs(centerOffsetX / wspace);
        // 余数
        int offset_w_rest = (int) Math.abs(centerOffsetX % wspace);
        if (offset_w > 0) {
            if (offset_w_rest > (wspace * 1.0f / 2.0)) {
                offset_w = offset_w + 1;
            }
        }
        // x移动的距离
        if (centerOffsetX > 0) {
            // If the right tracker lands in the band to the right of the real right edge, the
            // whole box moves one cell, provided the right edge stays within w_line * wspace. With
            // the right edge at 800 and wspace 50 the band is 825 to 875, so a tracker at 830
            // moves the edge to 850.
            if (right_x_temp >= right_r_start && right_x_temp <= right_r_end) {
                if (four_corner_coordinate_positions[1][0] + this.wspace <= wspace
                        * w_line) { // 说明可以右移
                    for (int i = 0; i < four_corner_coordinate_positions.length; i++) {
                        four_corner_coordinate_positions[i][0] += this.wspace;
                    }
                }
            } else {
                if (offset_w > 0) { // 右移整数个格子
                    if (four_corner_coordinate_positions[1][0] + this.wspace <= wspace
                            * w_line) {
                        for (int i = 0; i < four_corner_coordinate_positions.length; i++) {
                            four_corner_coordinate_positions[i][0] += this.wspace
                                    * offset_w;

                        }
                    } else {
                        // When one more cell would cross the grid's right side, only the
                        // right-hand corners are set to that side and the left corners keep their
                        // x.
                        four_corner_coordinate_positions[1][0] = wspace
                                * w_line;
                        four_corner_coordinate_positions[3][0] = wspace
                                * w_line;
                    }
                }
            }
        } else if (centerOffsetX < 0) {
            // Mirror test for leftward drags. The left band lies between 0.5 and 1.5 cells left of
            // the edge, so start is greater than end, hence the <= start and >= end test.
            if (left_x_temp <= left_l_start && left_x_temp >= left_l_end) {
                if (four_corner_coordinate_positions[0][0] - this.wspace >= 0) {
                    for (int i = 0; i < four_corner_coordinate_positions.length; i++) {
                        four_corner_coordinate_positions[i][0] -= this.wspace;

                    }
                }
            } else {
                if (offset_w > 0) { // 左移整数个格子
                    if (four_corner_coordinate_positions[0][0] - this.wspace * offset_w >= 0) {
                        for (int i = 0; i < four_corner_coordinate_positions.length; i++) {
                            four_corner_coordinate_positions[i][0] -= this.wspace
                                    * offset_w;

                        }
                    } else {
                        // Only the left-hand corners are clamped to 0 here; the right corners keep
                        // their x.
                        four_corner_coordinate_positions[0][0] = 0;
                        four_corner_coordinate_positions[2][0] = 0;
                    }
                }
            }
        }
        // y移动的距离
        int offset_h = (int) Math.abs(centerOffsetY / hspace);
        int offset_h_rest = (int) Math.abs(centerOffsetY % hspace);
        if (offset_h > 0) {
            if (offset_h_rest > (hspace * 1.0f / 2.0)) {
                offset_h = offset_h + 1;
            }
        }
        if (centerOffsetY > 0) {
            if (bottom_y_temp >= bottom_b_start && bottom_y_temp <= bottom_b_end) {
                for (int i = 0; i < four_corner_coordinate_positions.length; i++) {
                    four_corner_coordinate_positions[i][1] += hspace;

                }
            } else {
                if (offset_h > 0) {
                    for (int i = 0; i < four_corner_coordinate_positions.length; i++) {
                        four_corner_coordinate_positions[i][1] += this.hspace
                                * offset_h;
                    }
                }
            }
        } else if (centerOffsetY < 0) {
            if (top_y_temp <= top_t_start && top_y_temp >= top_t_end) {
                for (int i = 0; i < four_corner_coordinate_positions.length; i++) {
                    four_corner_coordinate_positions[i][1] -= this.hspace;

                }
            } else {
                if (offset_h > 0) {
                    for (int i = 0; i < four_corner_coordinate_positions.length; i++) {
                        four_corner_coordinate_positions[i][1] -= this.hspace
                                * offset_h;
                    }
                }
            }
        }
        // 重新计算热区
        this.rectHotValueRight();
        this.rectHotValueLeft();
        this.rectHotValueTop();
        this.rectHotValueBottom();
    }

    /**
     * Moves only the left corners (0 and 2): a rightward drag narrows the box and a leftward drag
     * widens it. A narrowing step is taken only while the current width plus the step exceeds
     * eight cells. For a single cell with wspace 50, a width of 400 gives 450 > 400, so the width
     * becomes 350.
     */
    private void left(int leftOffsetX) {

        left_x_temp = left_x_temp + leftOffsetX;
        int offset_w = (int) Math.abs(leftOffsetX / wspace);
        // 余数
        int offset_w_rest = (int) Math.abs(leftOffsetX % wspace);
        if (offset_w > 0) {
            if (offset_w_rest > (wspace * 1.0f / 2.0)) {
                offset_w = offset_w + 1;
            }
        }
        if (leftOffsetX > 0) { // 右移 (区域缩小)
            if (left_x_temp >= left_r_start && left_x_temp <= left_r_end) {

                if (four_corner_coordinate_positions[1][0]
                        - four_corner_coordinate_positions[0][0] + this.wspace > 4 * 2 * this.wspace) {
                    four_corner_coordinate_positions[0][0] += this.wspace;
                    four_corner_coordinate_positions[2][0] += this.wspace;
                }
                this.rectHotValueLeft();
            } else {
                if (offset_w > 0) { // 右移整数个格子 (靠近中线移动)
                    if (four_corner_coordinate_positions[1][0]
                            - four_corner_coordinate_positions[0][0] + this.wspace
                            * offset_w > 4 * 2 * this.wspace) {
                        four_corner_coordinate_positions[0][0] += this.wspace
                                * offset_w;
                        four_corner_coordinate_positions[2][0] += this.wspace
                                * offset_w;

                    }
                    this.rectHotValueLeft();
                }
            }
        } else if (leftOffsetX < 0) {
            // Widening one cell is allowed only if the left edge stays at or above 0.
            if (left_x_temp <= left_l_start && left_x_temp >= left_l_end) {
                if (four_corner_coordinate_positions[0][0] - this.wspace >= 0) {
                    four_corner_coordinate_positions[0][0] -= this.wspace;
                    four_corner_coordinate_positions[2][0] -= this.wspace;
                    this.rectHotValueLeft();
                }
            } else {
                if (offset_w > 0) { // 左移整数个格子 (远离中线移动)
                    if (four_corner_coordinate_positions[0][0] - this.wspace
                            * offset_w >= 0) {
                        four_corner_coordinate_positions[0][0] -= this.wspace
                                * offset_w;
                        four_corner_coordinate_positions[2][0] -= this.wspace
                                * offset_w;
                        this.rectHotValueLeft();
                    } else {
                        // A multi-cell jump past the left border pins both left corners to 0.
                        four_corner_coordinate_positions[0][0] = 0;
                        four_corner_coordinate_positions[2][0] = 0;
                        this.rectHotValueLeft();
                    }
                }
            }
        }
    }

    /**
     * Moves only the right corners (1 and 3), mirroring left(): a rightward drag widens the box up
     * to w_line * wspace, and a leftward drag narrows it under the same eight-cell test on width
     * plus the step.
     */
    private void right(int rightOffsetX) {
        right_x_temp = right_x_temp + rightOffsetX;
        int offset_w = (int) Math.abs(rightOffsetX / wspace);
        // 余数
        int offset_w_rest = (int) Math.abs(rightOffsetX % wspace);
        if (offset_w > 0) {
            if (offset_w_rest > (wspace * 1.0f / 2.0)) {
                offset_w = offset_w + 1;
            }
        }
        int offset_h = (int) Math.abs(offsetY / hspace);
        int offset_h_rest = (int) Math.abs(offsetY % hspace);
        if (rightOffsetX > 0) {
            if (right_x_temp >= right_r_start && right_x_temp <= right_r_end) {
                if (four_corner_coordinate_positions[1][0] + this.wspace <= wspace
                        * w_line) { // 说明可以右移
                    four_corner_coordinate_positions[1][0] += this.wspace;
                    four_corner_coordinate_positions[3][0] += this.wspace;
                    rectHotValueRight();
                }
            } else {
                if (offset_w > 0) { // 右移整数个格子
                    if (four_corner_coordinate_positions[1][0] + this.wspace <= w_line
                            * wspace) {

                        four_corner_coordinate_positions[1][0] += this.wspace
                                * offset_w;
                        four_corner_coordinate_positions[3][0] += this.wspace
                                * offset_w;
                        rectHotValueRight();
                    } else {
                        // A multi-cell jump past the grid's right side pins both right corners to
                        // it.
                        four_corner_coordinate_positions[1][0] = w_line
                                * wspace;
                        four_corner_coordinate_positions[3][0] = wspace
                                * w_line;
                    }
                }
            }
        } else if (rightOffsetX < 0) {
            // A single-cell narrowing step uses the left-facing band of the right edge, whose
            // start is greater than its end.
            if (right_x_temp <= right_l_start && right_x_temp >= right_l_end) {

                if (four_corner_coordinate_positions[1][0]
                        - four_corner_coordinate_positions[0][0] + this.wspace > 4 * 2 * this.wspace) {
                    four_corner_coordinate_positions[1][0] -= this.wspace;
                    four_corner_coordinate_positions[3][0] -= this.wspace;
                }
                rectHotValueRight();
            } else {
                if (offset_w > 0) { // 左移整数个格子
                    if (four_corner_coordinate_positions[1][0]
                            - four_corner_coordinate_positions[0][0] + this.wspace
                            * offset_w > 4 * 2 * this.wspace) {
                        four_corner_coordinate_positions[1][0] -= this.wspace
                                * offset_w;
                        four_corner_coordinate_positions[3][0] -= this.wspace
                                * offset_w;
                    }
                    rectHotValueRight();
                }
            }
        }
    }

    /**
     * Moves only the top corners (0 and 1). An upward drag grows the box with no bound test in
     * this method, and a downward drag shrinks it only while the height plus the step exceeds
     * eight cells.
     */
    private void top(int topOffsetY) {
        top_y_temp = top_y_temp + topOffsetY;

        int offset_h = (int) Math.abs(topOffsetY / hspace);

        // 余数
        int offset_h_rest = (int) Math.abs(topOffsetY % hspace);
        if (offset_h > 0) {
            if (offset_h_rest > (hspace * 1.0f / 2.0)) {
                offset_h = offset_h + 1;
            }
        }
        if (topOffsetY < 0) { // 上移
            if (top_y_temp <= top_t_start && top_y_temp >= top_t_end) {
                four_corner_coordinate_positions[0][1] -= this.hspace;
                four_corner_coordinate_positions[1][1] -= this.hspace;
                rectHotValueTop();
            } else {
                if (offset_h > 0) { // 整数个格子
                    four_corner_coordinate_positions[0][1] -= this.hspace
                            * offset_h;
                    four_corner_coordinate_positions[1][1] -= this.hspace
                            * offset_h;
                    rectHotValueTop();
                }
            }
        } else if (topOffsetY > 0) {
            // With hspace 50, a height of 400 gives 450 > 400, so the top drops one cell and the
            // height becomes 350.
            if (top_y_temp >= top_b_start && top_y_temp <= top_b_end) { // 可下移
                if (four_corner_coordinate_positions[2][1]
                        - four_corner_coordinate_positions[0][1] + this.hspace > 4 * 2 * this.hspace) {
                    four_corner_coordinate_positions[0][1] += this.hspace;
                    four_corner_coordinate_positions[1][1] += this.hspace;
                }
                rectHotValueTop();
            } else {
                if (offset_h > 0) { // y缩小
                    if (four_corner_coordinate_positions[2][1]
                            - four_corner_coordinate_positions[0][1] + this.hspace
                            * offset_h > this.hspace * 4 * 2) {
                        four_corner_coordinate_positions[0][1] += this.hspace
                                * offset_h;
                        four_corner_coordinate_positions[1][1] += this.hspace
                                * offset_h;
                    }
                    rectHotValueTop();
                }
            }
        }
    }

    /**
     * Moves only the bottom corners (2 and 3). Here an upward shrink step needs the height after
     * the step to exceed eight cells: with hspace 50, a height of 500 steps to 450, but 450 stays,
     * because 400 is not > 400.
     */
    private void bottom(int bottomOffsetY) {
        bottom_y_temp = bottom_y_temp + bottomOffsetY;
        int offset_h = (int) Math.abs(bottomOffsetY / hspace);
        // 余数
        int offset_h_rest = (int) Math.abs(bottomOffsetY % hspace);
        if (offset_h > 0) {
            if (offset_h_rest > (hspace * 1.0f / 2.0)) {
                offset_h = offset_h + 1;
            }
        }
        if (bottomOffsetY < 0) { // 上移
            if (bottom_y_temp <= bottom_t_start && bottom_y_temp >= bottom_t_end) {
                if (four_corner_coordinate_positions[2][1] - this.hspace
                        - four_corner_coordinate_positions[0][1] > this.hspace * 4 * 2) {
                    four_corner_coordinate_positions[2][1] -= this.hspace;
                    four_corner_coordinate_positions[3][1] -= this.hspace;
                }
                rectHotValueBottom();
            } else {
                if (offset_h > 0) {
                    if (four_corner_coordinate_positions[2][1] - this.hspace
                            * offset_h - four_corner_coordinate_positions[0][1] > this.hspace * 4 * 2) {
                        four_corner_coordinate_positions[2][1] -= this.hspace
                                * offset_h;
                        four_corner_coordinate_positions[3][1] -= this.hspace
                                * offset_h;
                    }
                    rectHotValueBottom();
                }
            }
        } else if (bottomOffsetY > 0) { // 下移
            // A single downward cell is allowed only while the bottom stays within h_line *
            // hspace; the multi-cell path just below makes no such test.
            if (bottom_y_temp >= bottom_b_start && bottom_y_temp <= bottom_b_end) {
                if (four_corner_coordinate_positions[2][1] + this.hspace <= h_line
                        * hspace) {
                    four_corner_coordinate_positions[2][1] += this.hspace;
                    four_corner_coordinate_positions[3][1] += this.hspace;
                }
                rectHotValueBottom();
            } else {
                if (offset_h > 0) {
                    four_corner_coordinate_positions[2][1] += this.hspace
                            * offset_h;
                    four_corner_coordinate_positions[3][1] += this.hspace
                            * offset_h;
                    rectHotValueBottom();
                }
            }
        }
    }

    /**
     * 计算左边线两侧的热区范围
     */
    private void rectHotValueLeft() {
        // With the left edge at 200 and wspace 50, the outer band runs from 175 (start) to 125
        // (end) and the inner band from 225 to 275.
        float avgX = this.four_corner_coordinate_positions[0][0];// 左边线的x
        /* 左向 */
        left_l_start = avgX - this.wspace * 1.0f / 2;
        left_l_end = avgX - this.wspace * 3.0f / 2;
        /* 右向 */
        left_r_start = avgX + this.wspace * 1.0f / 2;
        left_r_end = avgX + this.wspace * 3.0f / 2;
    }

    /**
     * 计算右边线两侧的热区范围
     */
    private void rectHotValueRight() {
        // Same layout around the right edge: with it at 800 and wspace 50, the bands are 775 to
        // 725 and 825 to 875.
        float avgX = this.four_corner_coordinate_positions[1][0];// 右边线的x

        /* 左向 */
        right_l_start = avgX - this.wspace * 1.0f / 2;
        right_l_end = avgX - this.wspace * 3.0f / 2;
        /* 右向 */
        right_r_start = avgX + this.wspace * 1.0f / 2;
        right_r_end = avgX + this.wspace * 3.0f / 2;

    }

    /**
     * 计算顶边线两侧的热区范围
     */
    private void rectHotValueTop() {
        // Vertical version for the top edge; with it at 200 and hspace 50, the upper band is 175
        // to 125 and the lower one 225 to 275.
        float avgY = this.four_corner_coordinate_positions[0][1];// 顶边线的y
        /* 上向 */
        top_t_start = avgY - this.hspace * 1.0f / 2;
        top_t_end = avgY - this.hspace * 3.0f / 2;
        /* 下向 */
        top_b_start = avgY + this.hspace * 1.0f / 2;
        top_b_end = avgY + this.hspace * 3.0f / 2;
    }

    /**
     * 计算底边线两侧的热区范围
     */
    private void rectHotValueBottom() {
        // Bands for the bottom edge, built from corner 2's y.
        float avgY = this.four_corner_coordinate_positions[2][1];// 底边线的y
        /* 上向 */
        bottom_t_start = avgY - this.hspace * 1.0f / 2;
        bottom_t_end = avgY - this.hspace * 3.0f / 2;
        /* 下向 */
        bottom_b_start = avgY + this.hspace * 1.0f / 2;
        bottom_b_end = avgY + this.hspace * 3.0f / 2;
    }

    /**
     * 上下左右偏移
     *
     * @param point
     * @param x
     * @param y
     */
    private void changgeFourCoodinatePosition(int point, int x, int y) {
        // A corner code calls one horizontal and one vertical edge method. They change different
        // coordinates, so the order does not matter; CENTER and -1 do nothing.
        switch (point) {
            case LEFT_TOP:
                left(x);
                top(y);
                break;
            case RIGHT_TOP:
                right(x);
                top(y);
                break;
            case LEFT_BOTTOM:
                left(x);
                bottom(y);
                break;
            case RIGHT_BOTTOM:
                right(x);
                bottom(y);
                break;
            case TOP:
                top(y);
                break;
            case LEFT:
                left(x);
                break;
            case BOTTOM:
                bottom(y);
                break;
            case RIGHT:
                right(x);
                break;
            default:
                break;
        }
    }

    /**
     * 判断触摸点落在哪个转角或哪条边线上，返回对应的类型，都不在则返回 -1
     */
    private int isInTheCornerCircle(float x, float y) {
        // Corners are tested first, in order 0 to 3, within a radius of RECT_CORNER_HEIGHT
        // inclusive, so a touch near a corner takes it ahead of the edge bands. With a corner at
        // (200, 200) and a radius of 40, a touch at (230, 220) is 36 away and returns LEFT_TOP.
        for (int i = 0; i < four_corner_coordinate_positions.length; i++) {
            float cicleX;
            float cicleY;
            cicleX = four_corner_coordinate_positions[i][0];
            cicleY = four_corner_coordinate_positions[i][1];
            float distance1 = (float) Math.pow(x - cicleX, 2);
            float distance2 = (float) Math.pow(y - cicleY, 2);
            if (RECT_CORNER_HEIGHT >= Math.sqrt(distance1 + distance2)) {
                if (i == 0) {
                    return LEFT_TOP;
                } else if (i == 1) {
                    return RIGHT_TOP;
                } else if (i == 2) {
                    return LEFT_BOTTOM;
                } else if (i == 3) {
                    return RIGHT_BOTTOM;
                }
            }
        }

        float left_x = four_corner_coordinate_positions[0][0];
        float top_y = four_corner_coordinate_positions[0][1];

        float right_x = four_corner_coordinate_positions[1][0];
        float right_y = four_corner_coordinate_positions[1][1];

        float bottom_x = four_corner_coordinate_positions[2][0];
        float bottom_y = four_corner_coordinate_positions[2][1];

        float bright_x = four_corner_coordinate_positions[3][0];
        float bright_y = four_corner_coordinate_positions[3][1];

        // left
        if (isInside(left_x - RECT_CORNER_HEIGHT,
                top_y + RECT_CORNER_HEIGHT, bottom_x + RECT_CORNER_HEIGHT,
                bottom_y - RECT_CORNER_HEIGHT, x, y)) {
            return LEFT;
        }
        // top
        if (isInside(left_x + RECT_CORNER_HEIGHT,
                top_y - RECT_CORNER_HEIGHT, right_x - RECT_CORNER_HEIGHT,
                right_y + RECT_CORNER_HEIGHT, x, y)) {
            return TOP;
        }
        // right
        if (isInside(right_x - RECT_CORNER_HEIGHT,
                right_y + RECT_CORNER_HEIGHT, bright_x + RECT_CORNER_HEIGHT,
                bright_y - RECT_CORNER_HEIGHT, x, y)) {
            return RIGHT;
        }
        // bottom
        if (isInside(bottom_x + RECT_CORNER_HEIGHT,
                bottom_y - RECT_CORNER_HEIGHT, bright_x - RECT_CORNER_HEIGHT,
                bright_y + RECT_CORNER_HEIGHT, x, y)) {
            return BOTTOM;
        }
        // -1 means neither a corner nor an edge was hit; onTouchEvent then treats the touch as
        // grabbing the whole box.
        return -1;
    }

    /**
     * Gets each touch event and the box as grid indices, in the order left column, right column,
     * top row and bottom row.
     */
    public interface onViewTouchEventChanged {
        void onViewPositionChange(MotionEvent event, int left, int right, int top, int bottom);
    }

    public ChoiceBorderView.onViewTouchEventChanged onViewTouchEventChanged;
    public void setOnViewTouchEventChanged(ChoiceBorderView.onViewTouchEventChanged onViewTouchEventChanged) {
        this.onViewTouchEventChanged = onViewTouchEventChanged;
    }

    /**
     * Returns the left, right, top and bottom indices, truncated by division by the cell size; an
     * edge at x = 200 with wspace 50 gives 4.
     */
    public int[] getCoordinatePositions(){
        int[] position = new int[4];
        position[0] = (int)(four_corner_coordinate_positions[0][0] / wspace);
        position[1] = (int)(four_corner_coordinate_positions[3][0] / wspace);
        position[2] = (int)(four_corner_coordinate_positions[0][1] / hspace);
        position[3] = (int)(four_corner_coordinate_positions[3][1] / hspace);
        return  position;
    }

    /**
     * Places the box from cell indices in the same order that getCoordinatePositions returns. It
     * needs a finished onLayout first, since the corner array and cell sizes are only set there;
     * arrays shorter than four entries are ignored.
     */
    public void setCoordinatePositions(int[] coordinatePositions) {
        if (coordinatePositions != null && coordinatePositions.length >= 4) {
            int left = coordinatePositions[0];
            int right = coordinatePositions[1];
            int top = coordinatePositions[2];
            int bottom = coordinatePositions[3];
            four_corner_coordinate_positions[0][0] = left * wspace;
            four_corner_coordinate_positions[2][0] = left * wspace;
            four_corner_coordinate_positions[1][0] = right * wspace;
            four_corner_coordinate_positions[3][0] = right * wspace;
            four_corner_coordinate_positions[0][1] = top * hspace;
            four_corner_coordinate_positions[1][1] = top * hspace;
            four_corner_coordinate_positions[2][1] = bottom * hspace;
            four_corner_coordinate_positions[3][1] = bottom * hspace;
            invalidate();
        }
    }

    private String tipText;
    private Context context;

    /**
     * 获得文字的宽度
     */
    public static int getTextWidth(Paint mPaint, String text) {
        if (text == null || text.length() <= 0) {
            return 0;
        }
        int iRet = 0;
        int len = text.length();
        float[] widths = new float[len];
        mPaint.getTextWidths(text, widths);
        for (int j = 0; j < len; j++) {
            iRet += (int) Math.ceil(widths[j]);
        }
        return iRet;
    }

    /**
     * True only when the point is strictly inside the box, so points on its edges count as
     * outside; if x1 ≥ x2 or y1 ≥ y2 no point passes.
     */
    public static boolean isInside(double x1, double y1, double x2, double y2, double x, double y) {
        if(x <= x1) return false;
        if(x >= x2) return false;
        if(y <= y1) return false;
        if(y >= y2) return false;
        return true;
    }
}
