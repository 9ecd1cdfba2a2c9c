/*
 * Draws an adjustable selection rectangle over a grid of w_line columns by h_line rows, and lets
 * the user drag it whole or resize it by a corner or an edge. Every change snaps to whole grid
 * cells. The rectangle lives in the static four_corner_coordinate_positions array, ordered
 * top-left, top-right, bottom-left, bottom-right, so all instances share it; onLayout creates it,
 * onDraw paints from it and the touch handlers rewrite it. ACTION_DOWN stores the touched corner,
 * edge or interior in point. Each ACTION_MOVE clamps the delta, then steps edges through left,
 * right, top, bottom or center once the tracked finger position enters a hot window that the
 * rectHotValue methods rebuild after each step. After every touch event the listener gets the
 * rectangle as column and row indices, the same form getCoordinatePositions and
 * setCoordinatePositions read and write.
 */
package com.solrinor.widgets;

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

import com.solrinor.camera.sdk.R;

public class ChoiceBorderView extends View {
	/**
	 * Density is truncated to an int, so a density of 2.75 gives 2 and every pixel size below
	 * grows in whole multiples of it.
	 */
	private int scale = (int) getResources().getDisplayMetrics().density;

	/**
	 * Starts at 200 density units; notifyNowborderLength later replaces it with the length of the
	 * top edge, and the corner-drag guard in onTouchEvent compares it with the step.
	 */
	private  float borderLength = scale * 200; //正方形边长
	private  int RECT_BORDER_WITH = scale * 2;//正方形内直线宽度
	private  int RECT_CORNER_WITH = scale * 4;//正方形四角宽度
	/**
	 * RECT_CORNER_HEIGHT is both the length of each drawn corner mark and, in isInTheCornerCircle,
	 * the touch radius around a corner and the half-width of each edge band.
	 */
	private int RECT_CORNER_HEIGHT =  scale * 20;//正方形四角高度

	/**
	 * Set from getWidth and getHeight in onLayout; getoffsetXandoffsetY uses them as the right and
	 * bottom limits for a whole-rectangle move.
	 */
	private  float borderWith;//视图的总宽
	private  float borderHeight;//视图的总高
	private  Context context;

	/**
	 * Pixel width and height of one grid cell, computed in onLayout as the measured size divided
	 * by w_line or h_line; every snap step multiplies by them and every index given to callers
	 * divides by them.
	 */
	float wspace = 0;
	float hspace = 0;
	/**
	 * True from ACTION_DOWN until ACTION_UP; while it is set, onDraw outlines the edges that
	 * belong to the touched point.
	 */
	private boolean PRESS_SHOW = false;
	/**
	 * Column and row counts of the grid. They must be set before the first layout, because
	 * onLayout divides the measured size by them, and a count of 0 gives an infinite cell size.
	 */
	private int w_line = 0;
	private int h_line = 0;

	public int getW_line() {
		return w_line;
	}

	public int getH_line() {
		return h_line;
	}

	public void setW_line(int w_line) {
		this.w_line = w_line;
	}

	public void setH_line(int h_line) {
		this.h_line = h_line;
	}

	/**
	 * 四个角的状态  17 左上  18右上  19左下 20右下 21上 22左 23下 24右 25在中间点，非边缘 -1不做任何操作
	 */
	static int point = -1;

	private static final int LEFT_TOP = 17;
	private static final int RIGHT_TOP = 18;
	private static final int LEFT_BOTTOM = 19;
	private static final int RIGHT_BOTTOM = 20;
	private static final int TOP = 21;
	private static final int LEFT = 22;
	private static final int BOTTOM = 23;
	private static final int RIGHT = 24;
	private static final int CENTER = 25;

	//是线条可以移动还是点可以移动
	private static boolean MOVE_OR_ZOOM_STATE = true;

	//区域颜色
	private int rectColor = getResources().getColor(R.color.red);

	/**
	 * Offsets that push the thick corner strokes outward. With scale 2, RECT_CORNER_WITH is 8 and
	 * RECT_BORDER_WITH is 4, so temp1 is 2 and temp2 is 6.
	 */
	private int temp1 = (RECT_CORNER_WITH - RECT_BORDER_WITH) / 2;
	private int temp2 = (RECT_CORNER_WITH + RECT_BORDER_WITH) / 2;

	//记录上次move事件的坐标位置
	private int lastX = 0;
	/**
	 * With lastX, the integer touch position of the previous DOWN or MOVE event; ACTION_MOVE
	 * subtracts it to get the delta since that event, then overwrites it.
	 */
	private int lastY = 0;

	private static int NOW_MOVE_STATE = 1;

	/**
	 * Per-event drag delta, kept in fields so judgementXandY and getoffsetXandoffsetY can read it
	 * and zero it before the edge methods use it.
	 */
	private int offsetX = 0;
	private int offsetY = 0;

	/**
	 * Set by judgementXandY: 0 when a dragged corner moves outward horizontally, 1 when it moves
	 * inward; -1 until the first corner drag.
	 */
	private int POINT_STATE = -1;

	//左边 kuang 左右边界
	private float left_l_start = 0;
	/**
	 * Each edge has a hot window on each side, from half a cell to one and a half cells away from
	 * the edge. The _start bound is the nearer one, so on the left or top side start is greater
	 * than end.
	 */
	private float left_l_end = 0;

	private float left_r_start = 0;
	private float left_r_end = 0;

	//右边 kuang 左右边界
	private float right_l_start = 0;
	private float right_l_end = 0;

	private float right_r_start = 0;
	private float right_r_end = 0;

	//上边 kuang 上下边界
	private float top_t_start = 0;
	private float top_t_end = 0;

	private float top_b_start = 0;
	private float top_b_end = 0;

	//下边 kuang 上下边界
	private float bottom_t_start = 0;
	private float bottom_t_end = 0;

	private float bottom_b_start = 0;
	private float bottom_b_end = 0;


	//四角左边坐标x
	private float left_x_temp = 0;
	//四角右边坐标x
	private float right_x_temp = 0;
	//四角上边坐标y
	private float top_y_temp = 0;
	//四角下边坐标y
	private float bottom_y_temp = 0;


	//正方形四个角的坐标点
	private static float[][] four_corner_coordinate_positions;

	private float center_x_temp = 0;
	private float center_y_temp = 0;


	/**
	 * Label drawn inside the rectangle. It comes from a string resource at construction,
	 * setRectColor replaces it, and onDraw splits it on newline characters.
	 */
	private String text;


	/**
	 * Keeps context because onMeasure casts it to Activity, so this view must be created with an
	 * Activity context.
	 */
	public ChoiceBorderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFocusable(true);
		setFocusableInTouchMode(true);
		text = getResources().getString(R.string.alarm_area_lable);
		this.context = context;
	}

	/**
	 * Ignores the measure modes. The height becomes the full screen height, and the width becomes
	 * the offered width scaled by screen height over offered height, which keeps the offered
	 * aspect ratio.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int modewidth = MeasureSpec.getMode(widthMeasureSpec);
		int sizewidth = MeasureSpec.getSize(widthMeasureSpec);

		int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
		int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

		// Screen metrics come from the Activity's window manager; a context that is not an
		// Activity makes this cast throw ClassCastException.
		DisplayMetrics size = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(size);
		int width = size.widthPixels;//取得屏幕宽度
		int heightp = size.heightPixels;//取得屏幕高度

		// For example, an offer of 540 by 960 on a screen 1920 pixels high gives scall 2, and the
		// view measures 1080 by 1920.
		float scall = size.heightPixels * 1.0f / sizeHeight;
		int newwidth = (int) (sizewidth * scall);

		setMeasuredDimension(newwidth, heightp);

	}

	/**
	 * Runs after each layout pass. It reads the final size, builds the rectangle if needed, then
	 * resets the tracked coordinates and all four hot windows from the corners, because the move
	 * logic needs both to agree with the corners.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		borderHeight = getHeight();
		borderWith = getWidth();
		//算出line坐标点
		if (four_corner_coordinate_positions == null || (int) (getMeasuredWidth() / wspace) != w_line) {
			wspace = getMeasuredWidth() * 1.0f / w_line;
			hspace = getMeasuredHeight() * 1.0f / h_line;
			// A new rectangle is inset 4 cells from each side. With w_line 22 and an 880-pixel
			// width, wspace is 40, so the left and right edges land at 160 and 720.
			int offset = 4;
			four_corner_coordinate_positions = new float[][]{
					{offset * wspace, offset * hspace}, //左上角
					{(w_line - offset) * wspace, offset * hspace}, //右上角
					{offset * wspace, (h_line - offset) * hspace},//左下角
					{(w_line - offset) * wspace, (h_line - offset) * hspace}};//右下角
		}
		initTempCoor();
		rectHotValueLeft();
		rectHotValueRight();
		rectHotValueTop();
		rectHotValueBottom();
	}

	/**
	 * Copies the current edges into the tracked coordinates, which each press does so finger
	 * travel is measured from where the edges are now. Right comes from corner 1 and bottom from
	 * corner 2, which share x and y with corner 3.
	 */
	private void initTempCoor() {
		left_x_temp = four_corner_coordinate_positions[0][0];
		right_x_temp = four_corner_coordinate_positions[1][0];
		top_y_temp = four_corner_coordinate_positions[0][1];
		bottom_y_temp = four_corner_coordinate_positions[2][1];
	}

	/**
	 * 设置区域值
	 *
	 * @param color 颜色
	 * @param text  文字
	 */
	public void setRectColor(int color, String text) {
		// Changes only the fill colour and the label; the rectangle and the grid stay as they are.
		rectColor = color;
		this.text = text;
		invalidate();
	}

	/**
	 * Paints in layers: grid lines, translucent fill, label, corner marks, and then the
	 * highlighted edges while pressed. Each later layer covers the earlier ones.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		Paint objPaint = new Paint();
		objPaint = new Paint();
		objPaint.setAntiAlias(true);
		objPaint.setColor(getResources().getColor(R.color.sr_window_background));
		objPaint.setStrokeWidth(1);
		objPaint.setStyle(Paint.Style.STROKE);

		/**
		 * ARGB
		 * A  说明：Alpha通道值，指定了该像素的透明度，取值范围是0~255
		 * R  说明: Red通道值，指定了该像素的红色的多少，取值范围是0~255
		 * G  说明：Green通道值，指定了该像素的绿色的多少，取值范围是0~255
		 * B  说明：Blue通道值，指定了该像素的蓝色的多少，取值范围是0~255
		 */

		//竖着的实线
		int xx = 0;
		// w_line + 1 vertical lines cover both outer borders. xx is an int, so the compound +=
		// truncates the position after each step and every line sits on a whole pixel.
		for (int i = 0; i <= w_line; i++) {
			canvas.drawLine(xx, 0, xx, getMeasuredHeight(), objPaint);//预览窗口线
			xx += wspace;
		}
		//横着的实线
		int yy = 0;
		for (int i = 0; i <= h_line; i++) {
			canvas.drawLine(0, yy, getMeasuredWidth(), yy, objPaint);//预览窗口线
			yy += hspace;
		}

		objPaint.setColor(rectColor);//线条颜色   ****************
		// An alpha of 100 out of 255 leaves the grid visible through the fill.
		objPaint.setAlpha(100);//透明度
		objPaint.setStrokeWidth(0);//线条宽度
		objPaint.setAntiAlias(true);
		objPaint.setStyle(Style.FILL);//无边框
		canvas.drawRect(four_corner_coordinate_positions[0][0], four_corner_coordinate_positions[0][1], four_corner_coordinate_positions[3][0], four_corner_coordinate_positions[3][1], objPaint);//绘制区域


		objPaint.setColor(Color.WHITE);//线条颜色   ****************
		objPaint.setStrokeWidth(5);//线条宽度
		objPaint.setAntiAlias(true);
		objPaint.setStyle(Style.FILL);

		//文字开始
		objPaint.setTextAlign(Align.CENTER); //文字居中显示
		objPaint.setTextSize(65f);
		// Text anchor: the horizontal middle of the rectangle, and its vertical middle raised by a
		// third of a cell. Centre alignment makes x the middle of each line.
		float originX = four_corner_coordinate_positions[0][0] + (four_corner_coordinate_positions[1][0] - four_corner_coordinate_positions[0][0]) / 2;
		float originY = four_corner_coordinate_positions[0][1] + (four_corner_coordinate_positions[2][1] - four_corner_coordinate_positions[0][1]) / 2 - hspace / 3;
		int w = getTextWidth(objPaint, text);
		// The label is drawn only when the rectangle is wider than 50 pixels plus half the label's
		// width at 65 pixels. A label 300 pixels wide needs more than 200 pixels.
		if (four_corner_coordinate_positions[1][0] - four_corner_coordinate_positions[0][0] > 50 + w / 2) {
			String str[] = text.split("\n");
			// Each line is drawn at originY, then the baseline drops by the font's line height,
			// which is descent minus ascent.
			for (int i = 0; i < str.length; i++) {
				canvas.drawText(str[i], originX, originY, objPaint);
				originY += (objPaint.descent() - objPaint.ascent());
			}


			// The second pass draws the same lines again as a red stroke over the white fill, so
			// originX and originY are reset to the starting anchor.
			objPaint.setColor(Color.RED);//线条颜色   ****************
			objPaint.setStrokeWidth(2);  //线条宽度
			objPaint.setAntiAlias(true);
			objPaint.setStyle(Style.STROKE);

			//画红色字
			objPaint.setTextAlign(Align.CENTER); //文字居中显示
			objPaint.setTextSize(65f);
			originX = four_corner_coordinate_positions[0][0] + (four_corner_coordinate_positions[1][0] - four_corner_coordinate_positions[0][0]) / 2;
			originY = four_corner_coordinate_positions[0][1] + (four_corner_coordinate_positions[2][1] - four_corner_coordinate_positions[0][1]) / 2 - hspace / 3;
			String str2[] = text.split("\n");
			for (int i = 0; i < str2.length; i++) {
				canvas.drawText(str2[i], originX, originY, objPaint);
				originY += (objPaint.descent() - objPaint.ascent());
			}

		}
		//文字结束

		// 左上 corner
		objPaint.setColor(Color.RED);//线条颜色   ****************
		// Each corner mark is two strokes RECT_CORNER_HEIGHT long. With scale 2, a stroke whose
		// centre is 2 pixels outside the edge spans from 6 pixels outside to 2 pixels inside, the
		// same inner side as a 4-pixel edge line.
		objPaint.setStrokeWidth(RECT_CORNER_WITH);//线条宽度
		objPaint.setAntiAlias(true);
		//左上里面的corner
		canvas.drawLine(four_corner_coordinate_positions[0][0] - temp2, four_corner_coordinate_positions[0][1] - temp1, four_corner_coordinate_positions[0][0] - temp1 + RECT_CORNER_HEIGHT, four_corner_coordinate_positions[0][1] - temp1, objPaint);//上面横线
		//竖线
		canvas.drawLine(four_corner_coordinate_positions[0][0] - temp1, four_corner_coordinate_positions[0][1] - temp2, four_corner_coordinate_positions[0][0] - temp1, four_corner_coordinate_positions[0][1] - temp1 + RECT_CORNER_HEIGHT, objPaint);// 左上角-竖线

		//右上 corner
		canvas.drawLine(four_corner_coordinate_positions[1][0] + temp1, four_corner_coordinate_positions[1][1] - temp1, four_corner_coordinate_positions[1][0] + temp1 - RECT_CORNER_HEIGHT, four_corner_coordinate_positions[1][1] - temp1, objPaint);//上面横线
		// 右上角 corner-竖线下
		canvas.drawLine(four_corner_coordinate_positions[1][0] + temp1, four_corner_coordinate_positions[1][1] - temp2, four_corner_coordinate_positions[1][0] + temp1, four_corner_coordinate_positions[1][1] - temp1 + RECT_CORNER_HEIGHT, objPaint);

		//右下 corner-横线
		canvas.drawLine(four_corner_coordinate_positions[3][0] + temp2, four_corner_coordinate_positions[3][1] + temp1, four_corner_coordinate_positions[3][0] + temp1 - RECT_CORNER_HEIGHT, four_corner_coordinate_positions[3][1] + temp1, objPaint);//下面横线
		//右下corner-竖线
		canvas.drawLine(four_corner_coordinate_positions[3][0] + temp1, four_corner_coordinate_positions[3][1] + temp1, four_corner_coordinate_positions[3][0] + temp1, four_corner_coordinate_positions[3][1] + temp1 - RECT_CORNER_HEIGHT, objPaint);// 右下角 corner上


		//左下 corner-横线
		canvas.drawLine(four_corner_coordinate_positions[2][0] - temp2, four_corner_coordinate_positions[2][1] + temp1, four_corner_coordinate_positions[2][0] - temp1 + RECT_CORNER_HEIGHT, four_corner_coordinate_positions[2][1] + temp1, objPaint);//下面横线
		// 左下corner-竖线
		canvas.drawLine(four_corner_coordinate_positions[2][0] - temp1, four_corner_coordinate_positions[2][1] + temp1, four_corner_coordinate_positions[2][0] - temp1, four_corner_coordinate_positions[2][1] + temp1 - RECT_CORNER_HEIGHT, objPaint);

		// Only corners and edges have a highlight; CENTER and -1 match no case and draw nothing.
		if (PRESS_SHOW) {//显示边宽
			objPaint.setColor(getResources().getColor(R.color.corner_color));//线条颜色   ****************
			objPaint.setStrokeWidth(RECT_BORDER_WITH);//线条宽度  ******
			objPaint.setAntiAlias(true);
			objPaint.setStyle(Style.STROKE);

			switch (point) {
				case LEFT_TOP:
					press_left(canvas, objPaint);
					press_top(canvas, objPaint);
					break;
				case RIGHT_TOP:
					press_right(canvas, objPaint);
					press_top(canvas, objPaint);
					break;
				case LEFT_BOTTOM:
					press_left(canvas, objPaint);
					press_bottom(canvas, objPaint);
					break;
				case RIGHT_BOTTOM:
					press_right(canvas, objPaint);
					press_bottom(canvas, objPaint);
					break;
				case LEFT:
					press_left(canvas, objPaint);
					break;
				case RIGHT:
					press_right(canvas, objPaint);
					break;
				case TOP:
					press_top(canvas, objPaint);
					break;
				case BOTTOM:
					press_bottom(canvas, objPaint);
					break;
			}
		}


	}

	/**
	 * Each highlight helper draws one side of the rectangle between two corners; onDraw combines
	 * two of them for a corner.
	 */
	private void press_left(Canvas canvas, Paint objPaint) {
		canvas.drawLine(four_corner_coordinate_positions[0][0], four_corner_coordinate_positions[0][1], four_corner_coordinate_positions[2][0], four_corner_coordinate_positions[2][1], objPaint);//竖线-左
	}

	private void press_right(Canvas canvas, Paint objPaint) {
		canvas.drawLine(four_corner_coordinate_positions[1][0], four_corner_coordinate_positions[1][1], four_corner_coordinate_positions[3][0], four_corner_coordinate_positions[3][1], objPaint);//竖线-右
	}

	private void press_top(Canvas canvas, Paint objPaint) {
		canvas.drawLine(four_corner_coordinate_positions[0][0], four_corner_coordinate_positions[0][1], four_corner_coordinate_positions[1][0], four_corner_coordinate_positions[1][1], objPaint);//横线-上
	}

	private void press_bottom(Canvas canvas, Paint objPaint) {
		canvas.drawLine(four_corner_coordinate_positions[2][0], four_corner_coordinate_positions[2][1], four_corner_coordinate_positions[3][0], four_corner_coordinate_positions[3][1], objPaint);//横线-下
	}

	/**
	 * Handles a gesture: DOWN picks the target, MOVE applies the delta since the previous event,
	 * and UP restores move mode. It always returns true so the view keeps getting the gesture. It
	 * reports the rectangle to onViewTouchEventChanged after every event, so a listener must be
	 * set before the first touch.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int i = (int) event.getX();
		int j = (int) event.getY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				initTempCoor();
				PRESS_SHOW = true;

				//点击的点在角或边上
				if ((isInTheCornerCircle(event.getX(), event.getY())) != -1) {
					MOVE_OR_ZOOM_STATE = false;
					point = isInTheCornerCircle(i, j);
				} else {
					point = 25;  //点在中间
				}

				lastX = i;
				lastY = j;
				invalidate();
				break;
			case MotionEvent.ACTION_MOVE:
				offsetX = i - lastX;
				offsetY = j - lastY;
				//判断x y 的移动方向

				judgementXandY();

				// Move mode: the clamp keeps the rectangle inside the view, then every edge method
				// and center run with the same delta. center rebuilds all four hot windows last.
				if (MOVE_OR_ZOOM_STATE) {
					getoffsetXandoffsetY();
					top(offsetY);
					left(offsetX);
					right(offsetX);
					bottom(offsetY);
					center(offsetX, offsetY);
					invalidate();

				} else {
					if (POINT_STATE == 0) {
						getoffsetXandoffsetY();
					} else if (POINT_STATE == 1) {
						// Inward corner drag guard. With scale 2 the threshold is 40 * 2 - 6 = 74,
						// so with borderLength 100 an offset of 30 leaves 70, which is not above
						// 74, and the step is dropped.
						if ((borderLength - offsetY) <= (RECT_CORNER_HEIGHT * 2 - temp2)) {
							offsetX = 0;
							offsetY = 0;
						}
						if ((borderLength - offsetX) <= (RECT_CORNER_HEIGHT * 2 - temp2)) {
							offsetX = 0;
							offsetY = 0;
						}
					}
					// Resize applies the delta to the edges of point, then refreshes borderLength
					// for the guard on the next event.
					changgeFourCoodinatePosition(point, offsetX, offsetY);
					notifyNowborderLength();
					invalidate();
				}
				lastX = i;
				lastY = j;
				break;
			case MotionEvent.ACTION_UP:
				// Releasing hides the highlight and returns to move mode, so the next press moves
				// the rectangle unless it lands on a corner or an edge.
				PRESS_SHOW = false;
				MOVE_OR_ZOOM_STATE = true;
				invalidate();
				break;

		}

		// Passes the left column, right column, top row and bottom row, each a truncated pixel
		// position divided by the cell size; an x of 160 with wspace 40 gives 4.
		onViewTouchEventChanged.onViewPositionChange(event,
				(int) (four_corner_coordinate_positions[0][0] / wspace),
				(int) (four_corner_coordinate_positions[3][0] / wspace),
				(int) (four_corner_coordinate_positions[0][1] / hspace),
				(int) (four_corner_coordinate_positions[3][1] / hspace));

		return true;
	}

	/**
	 * Length of the top edge from corner 0 to corner 1. The two corners share a y, so it equals
	 * their x distance: 160 and 720 give 560.
	 */
	private void notifyNowborderLength() {
		float x1 = four_corner_coordinate_positions[0][0];
		float y1 = four_corner_coordinate_positions[0][1];
		float x2 = four_corner_coordinate_positions[1][0];
		float y2 = four_corner_coordinate_positions[1][1];
		borderLength = (float) (Math.sqrt(((float) Math.pow((x1 - x2), 2) + (float) Math.pow(y1 - y2, 2))));

	}

	//拖动角点时，根据X Y 的移动方向设置 POINT_STATE
	private void judgementXandY() {
		// Each corner test reduces to the sign of offsetX alone. Outward (left for left corners,
		// right for right corners) or zero gives 0, and inward gives 1. Edge points and CENTER
		// leave POINT_STATE unchanged.
		switch (point) {
			case LEFT_TOP:
				if ((offsetX <= 0 && offsetY <= 0) || (offsetX <= 0 && offsetY >= 0))
					POINT_STATE = 0;
				else POINT_STATE = 1;
				break;
			case RIGHT_TOP:
				if ((offsetX >= 0 && offsetY <= 0) || (offsetX >= 0 && offsetY >= 0))
					POINT_STATE = 0;
				else POINT_STATE = 1;
				break;
			case LEFT_BOTTOM:
				if ((offsetX <= 0 && offsetY >= 0) || (offsetX <= 0 && offsetY <= 0))
					POINT_STATE = 0;
				else POINT_STATE = 1;
				break;
			case RIGHT_BOTTOM:
				if ((offsetX >= 0 && offsetY >= 0) || (offsetX >= 0 && offsetY <= 0))
					POINT_STATE = 0;
				else POINT_STATE = 1;
				break;
		}

	}

	/**
	 * 方框移动
	 */
	private void getoffsetXandoffsetY() {
		//根据点还是线来定吧
		if (MOVE_OR_ZOOM_STATE) {
			// Move mode drops a horizontal step that would put the left edge at or below 0 or the
			// right edge at or past the view width. The vertical step is checked the same way, on
			// its own.
			if ((four_corner_coordinate_positions[0][0] + offsetX <= 0 || four_corner_coordinate_positions[1][0] + offsetX >= borderWith)) {
				offsetX = 0;
			}
			if ((four_corner_coordinate_positions[0][1] + offsetY <= 0 || four_corner_coordinate_positions[2][1] + offsetY >= borderHeight)) {
				offsetY = 0;
			}

		} else {
			// Resize mode checks only the dragged corner; when the check fails, both parts of the
			// step are dropped together. Edge points match no case and pass through unchanged.
			switch (point) {
				case LEFT_TOP:
					if ((four_corner_coordinate_positions[0][0] + offsetX <= 0) || four_corner_coordinate_positions[0][1] - offsetY <= 0) {
						offsetX = 0;
						offsetY = 0;
					}
					break;
				case RIGHT_TOP:
					if ((four_corner_coordinate_positions[1][0] + offsetX >= borderWith) || (four_corner_coordinate_positions[1][1] - offsetY <= 0)) {
						offsetX = 0;
						offsetY = 0;
					}
					break;
				case LEFT_BOTTOM:
					if ((four_corner_coordinate_positions[2][0] - offsetX <= 0) || (four_corner_coordinate_positions[2][1] + offsetY >= borderHeight)) {
						offsetX = 0;
						offsetY = 0;
					}
					break;
				case RIGHT_BOTTOM:
					if ((four_corner_coordinate_positions[3][0] + offsetX >= borderWith) || (four_corner_coordinate_positions[3][1] + offsetY >= borderHeight)) {
						offsetX = 0;
						offsetY = 0;
					}
					break;
			}
		}

	}

	/**
	 * Moves all four corners together by whole cells. The tracked coordinates follow the raw
	 * finger. A one-cell step happens when the tracked edge sits in the hot window beyond the
	 * current edge; otherwise a step of x or y cells happens once the delta reaches at least one
	 * cell.
	 */
	private void center(int offsetX, int offsetY) {

		right_x_temp += offsetX;
		left_x_temp += offsetX;

		top_y_temp += offsetY;
		bottom_y_temp += offsetY;


		// Rounds the delta to cells. With wspace 40, a delta of 95 gives x 2 with remainder 15, so
		// it stays 2; 110 gives remainder 30, above 20, so it becomes 3; 30 gives x 0, so no
		// multi-cell step.
		int x = (int) Math.abs(offsetX / (wspace));
		int h = (int) Math.abs(offsetX % (wspace));
		if (x > 0 && h > 1.0f * wspace / 2) {
			x++;
		}
		int y = (int) Math.abs(offsetY / (hspace));
		int hh = (int) Math.abs(offsetY % (hspace));
		if (y > 0 && hh > 1.0f * hspace / 2) {
			y++;
		}
		if (offsetX > 0) {    //向右移动
			// Right hot window: the tracked right edge is half a cell to one and a half cells
			// right of the real one. The shift must keep the right edge within the grid width
			// w_line * wspace.
			if ((right_x_temp >= right_r_start) && (right_x_temp <= right_r_end)) {    //在右点边界内
				if (four_corner_coordinate_positions[1][0] + wspace <= wspace * w_line) {
					for (int temp_length = 0; temp_length < four_corner_coordinate_positions.length; temp_length++) {
						float old = four_corner_coordinate_positions[temp_length][0];
						float new_value = old + wspace;
						four_corner_coordinate_positions[temp_length][0] = new_value;
					}
				}
			} else if (x > 0) {
				if (four_corner_coordinate_positions[1][0] + wspace <= w_line * wspace) {
					for (int temp_length = 0; temp_length < four_corner_coordinate_positions.length; temp_length++) {
						float old = four_corner_coordinate_positions[temp_length][0];
						float new_value = old + wspace * x;
						four_corner_coordinate_positions[temp_length][0] = new_value;
					}
				} else {
					// When a step does not fit, only the right corners are pinned to the grid's
					// right border; the left corners keep their place.
					four_corner_coordinate_positions[1][0] = w_line * wspace;
					four_corner_coordinate_positions[3][0] = wspace * w_line;
				}
			}
		} else if (offsetX < 0) {    //向左移动
			// Left hot window, mirrored: the tracked left edge lies half a cell to one and a half
			// cells left of the real one, and the shift must keep x at or above 0.
			if ((left_x_temp <= left_l_start) && (left_x_temp >= left_l_end)) {    //在左点边界内
				if (four_corner_coordinate_positions[0][0] - wspace >= 0) {
					for (int temp_length = 0; temp_length < four_corner_coordinate_positions.length; temp_length++) {
						float old = four_corner_coordinate_positions[temp_length][0];
						float new_value = old - wspace;
						four_corner_coordinate_positions[temp_length][0] = new_value;
					}
				}
			} else if (x > 0) {
				if (four_corner_coordinate_positions[0][0] - wspace * x >= 0) {
					for (int temp_length = 0; temp_length < four_corner_coordinate_positions.length; temp_length++) {
						float old = four_corner_coordinate_positions[temp_length][0];
						float new_value = old - wspace * x;
						four_corner_coordinate_positions[temp_length][0] = new_value;
					}
				} else {
					// A multi-cell step past x = 0 pins only the left corners to 0.
					four_corner_coordinate_positions[0][0] = 0;
					four_corner_coordinate_positions[2][0] = 0;
				}

			}
		}

		// The vertical branches use the bottom and top hot windows in the same way as the
		// horizontal ones, stepping by hspace.
		if (offsetY > 0) {    //向下移动
			if ((bottom_y_temp >= bottom_b_start) && (bottom_y_temp <= bottom_b_end)) {    //在点之间
				for (int temp_length = 0; temp_length < four_corner_coordinate_positions.length; temp_length++) {
					float old = four_corner_coordinate_positions[temp_length][1];
					float new_value = old + hspace;
					four_corner_coordinate_positions[temp_length][1] = new_value;
				}

			} else if (y > 0) {
				for (int temp_length = 0; temp_length < four_corner_coordinate_positions.length; temp_length++) {
					float old = four_corner_coordinate_positions[temp_length][1];
					float new_value = old + hspace * y;
					four_corner_coordinate_positions[temp_length][1] = new_value;
				}
			}
		} else if (offsetY < 0) {    //向上移动
			if ((top_y_temp <= top_t_start) && (top_y_temp >= top_t_end)) {    //在点之间
				for (int temp_length = 0; temp_length < four_corner_coordinate_positions.length; temp_length++) {
					float old = four_corner_coordinate_positions[temp_length][1];
					float new_value = old - hspace;
					four_corner_coordinate_positions[temp_length][1] = new_value;
				}

			} else if (y > 0) {
				for (int temp_length = 0; temp_length < four_corner_coordinate_positions.length; temp_length++) {
					float old = four_corner_coordinate_positions[temp_length][1];
					float new_value = old - hspace * y;
					four_corner_coordinate_positions[temp_length][1] = new_value;
				}
			}
		}



		// All four windows are rebuilt around the moved corners, so the next step again needs
		// about one cell of tracked travel.
		rectHotValueRight();
		rectHotValueLeft();
		rectHotValueTop();
		rectHotValueBottom();
	}

	/**
	 * Moves only the left edge (corners 0 and 2), using the same hot-window and rounding rules as
	 * center. Moving right needs the current width plus the step to exceed 8 cells. Moving left
	 * stops at x = 0, and a multi-cell step that would pass it clamps the edge to 0.
	 */
	private void left(int offsetX) {
		left_x_temp += (offsetX);
		int x = (int) Math.abs(offsetX / (wspace));
		int h = (int) Math.abs(offsetX % (wspace));

		if (x > 0 && h > 1.0f * wspace / 2) {
			x++;
		}

		if (offsetX > 0) { //向右移动
			if ((left_x_temp >= left_r_start) && (left_x_temp <= left_r_end)) {
				// With wspace 40, corners at 160 and 480 (8 cells) give 8 + 1 > 8, so the step
				// runs and leaves 7 cells; at 7 cells it is refused.
				if ((four_corner_coordinate_positions[1][0] - four_corner_coordinate_positions[0][0]) + wspace > wspace * 8) {
					float new_valueX = four_corner_coordinate_positions[0][0] + wspace;
					four_corner_coordinate_positions[0][0] = new_valueX;
					float new_value = four_corner_coordinate_positions[2][0] + wspace;
					four_corner_coordinate_positions[2][0] = new_value;
				}
				// The window is rebuilt even when the width rule refuses the step.
				rectHotValueLeft();
			} else if (x > 0) {
				if ((four_corner_coordinate_positions[1][0] - four_corner_coordinate_positions[0][0]) + wspace * x > wspace * 8) {
					float new_valueX = four_corner_coordinate_positions[0][0] + wspace * x;
					four_corner_coordinate_positions[0][0] = new_valueX;
					float new_value = four_corner_coordinate_positions[2][0] + wspace * x;
					four_corner_coordinate_positions[2][0] = new_value;
				}
				rectHotValueLeft();
			}
		} else if (offsetX < 0) { //向左移动
			if ((left_x_temp <= left_l_start) && (left_x_temp >= left_l_end)) {
				if ((four_corner_coordinate_positions[0][0]) - wspace >= 0) {
					float new_valueX = four_corner_coordinate_positions[0][0] - wspace;
					four_corner_coordinate_positions[0][0] = new_valueX;
					float new_value = four_corner_coordinate_positions[2][0] - wspace;
					four_corner_coordinate_positions[2][0] = new_value;

					rectHotValueLeft();

				}
			} else if (x > 0) {
				if ((four_corner_coordinate_positions[0][0]) - wspace * x >= 0) {
					float new_valueX = four_corner_coordinate_positions[0][0] - wspace * x;
					four_corner_coordinate_positions[0][0] = new_valueX;
					float new_value = four_corner_coordinate_positions[2][0] - wspace * x;
					four_corner_coordinate_positions[2][0] = new_value;

					rectHotValueLeft();

				} else {
					four_corner_coordinate_positions[0][0] = 0;
					four_corner_coordinate_positions[2][0] = 0;

					rectHotValueLeft();

				}
			}
		}

	}

	/**
	 * Moves only the right edge, corners 1 and 3, in the same way as left. Moving right is bounded
	 * by the grid width w_line * wspace, and moving left follows the same 8-cell width rule.
	 */
	private void right(int offsetX) {
		right_x_temp += offsetX;

		int x = (int) Math.abs(offsetX / (wspace));
		int h = (int) Math.abs(offsetX % (wspace));
		if (x > 0 && h > 1.0f * wspace / 2) {
			x++;
		}

		int y = (int) Math.abs(offsetY / (hspace));
		int hh = (int) Math.abs(offsetY % (hspace));


		if (offsetX > 0) {    //向右移动
			if ((right_x_temp >= right_r_start) && (right_x_temp <= right_r_end)) {    //在右点边界内
				if (four_corner_coordinate_positions[1][0] + wspace <= w_line * wspace) {
					float new_valueX = four_corner_coordinate_positions[1][0] + wspace;
					four_corner_coordinate_positions[1][0] = new_valueX;
					float new_value = four_corner_coordinate_positions[3][0] + wspace;
					four_corner_coordinate_positions[3][0] = new_value;

					rectHotValueRight();

				}
			} else if (x > 0) {
				// When one more cell does not fit, the else branch pins the right corners to the
				// grid border.
				if (four_corner_coordinate_positions[1][0] + wspace <= w_line * wspace) {
					float new_valueX = four_corner_coordinate_positions[1][0] + wspace * x;
					four_corner_coordinate_positions[1][0] = new_valueX;
					float new_value = four_corner_coordinate_positions[3][0] + wspace * x;
					four_corner_coordinate_positions[3][0] = new_value;
					rectHotValueRight();
				} else {
					float new_valueX = w_line * wspace;
					four_corner_coordinate_positions[1][0] = new_valueX;
					float new_value = wspace * w_line;
					four_corner_coordinate_positions[3][0] = new_value;

				}
			}
		} else if (offsetX < 0) {    //向左移动
			if ((right_x_temp <= right_l_start) && (right_x_temp >= right_l_end)) {    //在右点边界内
				if (((four_corner_coordinate_positions[1][0] - four_corner_coordinate_positions[0][0]) + wspace) > wspace * 8) {
					float new_valueX = four_corner_coordinate_positions[1][0] - wspace;
					four_corner_coordinate_positions[1][0] = new_valueX;
					float new_value = four_corner_coordinate_positions[3][0] - wspace;
					four_corner_coordinate_positions[3][0] = new_value;

				}
				rectHotValueRight();

			} else if (x > 0) {
				if (((four_corner_coordinate_positions[1][0] - four_corner_coordinate_positions[0][0]) + wspace * x) > wspace * 8) {
					float new_valueX = four_corner_coordinate_positions[1][0] - wspace * x;
					four_corner_coordinate_positions[1][0] = new_valueX;
					float new_value = four_corner_coordinate_positions[3][0] - wspace * x;
					four_corner_coordinate_positions[3][0] = new_value;

				}
				rectHotValueRight();

			}
		}

	}

	/**
	 * Moves only the top edge, corners 0 and 1. Moving up steps by hspace or by y cells. Moving
	 * down needs the height plus the step to exceed 8 cells, the same rule left uses for width.
	 */
	private void top(int offsetY) {
		top_y_temp += offsetY;

		int y = (int) Math.abs(offsetY / (hspace));
		int h = (int) Math.abs(offsetY % (hspace));

		if (y > 0 && h > 1.0f * hspace / 2) {
			y++;
		}

		if (offsetY < 0) {    //向上移动
			if ((top_y_temp <= top_t_start) && (top_y_temp >= top_t_end)) { //在上点边界内
				float new_value = four_corner_coordinate_positions[0][1] - hspace;
				four_corner_coordinate_positions[0][1] = new_value;
				float new_valueX = four_corner_coordinate_positions[1][1] - hspace;
				four_corner_coordinate_positions[1][1] = new_valueX;

				rectHotValueTop();

			} else if (y > 0) {
				float new_value = four_corner_coordinate_positions[0][1] - hspace * y;
				four_corner_coordinate_positions[0][1] = new_value;
				float new_valueX = four_corner_coordinate_positions[1][1] - hspace * y;
				four_corner_coordinate_positions[1][1] = new_valueX;

				rectHotValueTop();

			}
		} else if (offsetY > 0) { //向下移动
			if ((top_y_temp >= top_b_start) && (top_y_temp <= top_b_end)) { //在上点边界内
				if ((four_corner_coordinate_positions[2][1] - four_corner_coordinate_positions[0][1]) + hspace > hspace * 8) {
					float new_value = four_corner_coordinate_positions[0][1] + hspace;
					four_corner_coordinate_positions[0][1] = new_value;
					float new_valueX = four_corner_coordinate_positions[1][1] + hspace;
					four_corner_coordinate_positions[1][1] = new_valueX;
				}
				rectHotValueTop();
			} else if (y > 0) {
				if ((four_corner_coordinate_positions[2][1] - four_corner_coordinate_positions[0][1]) + hspace * y > hspace * 8) {
					float new_value = four_corner_coordinate_positions[0][1] + hspace * y;
					four_corner_coordinate_positions[0][1] = new_value;
					float new_valueX = four_corner_coordinate_positions[1][1] + hspace * y;
					four_corner_coordinate_positions[1][1] = new_valueX;
				}
				rectHotValueTop();
			}
		}
	}

	/**
	 * Moves only the bottom edge, corners 2 and 3. Moving up needs the height left after the step
	 * to stay above 8 cells: with hspace 40, a top at 160 and a bottom at 520 (9 cells) leave 8,
	 * so the step is refused. A one-cell step down must keep the edge within h_line * hspace.
	 */
	private void bottom(int offsetY) {
		bottom_y_temp += offsetY;

		int y = (int) Math.abs(offsetY / (hspace));
		int h = (int) Math.abs(offsetY % (hspace));

		if (y > 0 && h > 1.0f * hspace / 2) {
			y++;
		}

		if (offsetY < 0) {    //向上移动
			if ((bottom_y_temp <= bottom_t_start) && (bottom_y_temp >= bottom_t_end)) { //在下点边界内
				if (((four_corner_coordinate_positions[2][1] - hspace) - four_corner_coordinate_positions[0][1]) > hspace * 8) {
					float new_value = four_corner_coordinate_positions[2][1] - hspace;
					four_corner_coordinate_positions[2][1] = new_value;
					float new_valueX = four_corner_coordinate_positions[3][1] - hspace;
					four_corner_coordinate_positions[3][1] = new_valueX;
				}
				rectHotValueBottom();
			} else if (y > 0) {
				if (((four_corner_coordinate_positions[2][1] - hspace * y) - four_corner_coordinate_positions[0][1]) > hspace * 8) {
					float new_value = four_corner_coordinate_positions[2][1] - hspace * y;
					four_corner_coordinate_positions[2][1] = new_value;
					float new_valueX = four_corner_coordinate_positions[3][1] - hspace * y;
					four_corner_coordinate_positions[3][1] = new_valueX;
				}
				rectHotValueBottom();
			}
		} else if (offsetY > 0) { //向下移动
			if ((bottom_y_temp >= bottom_b_start) && (bottom_y_temp <= bottom_b_end)) { //在下点边界内
				if ((four_corner_coordinate_positions[2][1] + hspace) <= h_line * hspace) {
					float new_value = four_corner_coordinate_positions[2][1] + hspace;
					four_corner_coordinate_positions[2][1] = new_value;
					float new_valueX = four_corner_coordinate_positions[3][1] + hspace;
					four_corner_coordinate_positions[3][1] = new_valueX;

				}
				rectHotValueBottom();

			} else if (y > 0) {
				float new_value = four_corner_coordinate_positions[2][1] + hspace * y;
				four_corner_coordinate_positions[2][1] = new_value;
				float new_valueX = four_corner_coordinate_positions[3][1] + hspace * y;
				four_corner_coordinate_positions[3][1] = new_valueX;
				rectHotValueBottom();
			}
		}

	}

	//上下左右平移临界值
	private void rectHotValueLeft() {
		/**
		 * 左边界
		 */
		left_l_start = four_corner_coordinate_positions[0][0] - wspace * 1f / 2;
		// With the left edge at 160 and wspace 40, the outer window is 100 to 140 and the inner
		// window is 180 to 220.
		left_l_end = four_corner_coordinate_positions[0][0] - wspace * 3f / 2;

		left_r_start = four_corner_coordinate_positions[0][0] + wspace * 1f / 2;
		left_r_end = four_corner_coordinate_positions[0][0] + wspace * 3f / 2;
	}

	/**
	 * Same layout as rectHotValueLeft, around corner 1's x.
	 */
	private void rectHotValueRight() {
		/**
		 * 右边界
		 */
		right_l_start = four_corner_coordinate_positions[1][0] - wspace * 1f / 2;
		right_l_end = four_corner_coordinate_positions[1][0] - wspace * 3f / 2;

		right_r_start = four_corner_coordinate_positions[1][0] + wspace * 1f / 2;
		right_r_end = four_corner_coordinate_positions[1][0] + wspace * 3f / 2;
	}

	/**
	 * Same layout, around corner 0's y, with hspace as the unit.
	 */
	private void rectHotValueTop() {
		/**
		 * 上边界
		 */
		top_t_start = four_corner_coordinate_positions[0][1] - hspace * 1f / 2;
		top_t_end = four_corner_coordinate_positions[0][1] - hspace * 3f / 2;

		top_b_start = four_corner_coordinate_positions[0][1] + hspace * 1f / 2;
		top_b_end = four_corner_coordinate_positions[0][1] + hspace * 3f / 2;
	}

	/**
	 * Same layout, around corner 2's y, with hspace as the unit.
	 */
	private void rectHotValueBottom() {
		/**
		 * 下边界
		 */
		bottom_t_start = four_corner_coordinate_positions[2][1] - hspace * 1f / 2;
		bottom_t_end = four_corner_coordinate_positions[2][1] - hspace * 3f / 2;

		bottom_b_start = four_corner_coordinate_positions[2][1] + hspace * 1f / 2;
		bottom_b_end = four_corner_coordinate_positions[2][1] + hspace * 3f / 2;

	}

	/**
	 * A corner moves its two edges, horizontal first, and an edge moves one; CENTER and -1 match
	 * no case and leave the rectangle alone.
	 */
	private void changgeFourCoodinatePosition(int condition, int offsetX, int offsetY) {
		switch (condition) {
			case LEFT_TOP:
				left(offsetX);
				top(offsetY);
				break;
			case RIGHT_TOP:
				right(offsetX);
				top(offsetY);
				break;
			case LEFT_BOTTOM:
				left(offsetX);
				bottom(offsetY);
				break;
			case RIGHT_BOTTOM:
				right(offsetX);
				bottom(offsetY);
				break;
			case LEFT:
				left(offsetX);
				break;
			case RIGHT:
				right(offsetX);
				break;
			case TOP:
				top(offsetY);
				break;
			case BOTTOM:
				bottom(offsetY);
				break;
		}
	}

	/**
	 * Callback for onTouchEvent. Whatever the parameter names say, it receives the left column,
	 * right column, top row and bottom row, in that order.
	 */
	public interface onViewTouchEventChanged {
		void onViewPositionChange(MotionEvent event, int x, int y, int w, int h);
	}

	public onViewTouchEventChanged onViewTouchEventChanged;  //接口

	/**
	 * 判断触摸点位于哪个角或哪条边上，都不在时返回 -1
	 */
	private int isInTheCornerCircle(float touchX, float touchY) {
		//判断角
		for (int i = 0; i < four_corner_coordinate_positions.length; i++) {

			// Corners are tested in array order and the first one within RECT_CORNER_HEIGHT wins;
			// with scale 2 that is a 40-pixel radius.
			float center_x = four_corner_coordinate_positions[i][0];
			float center_y = four_corner_coordinate_positions[i][1];
			float a = (float) Math.pow(touchX - center_x, 2);
			float b = (float) Math.pow(touchY - center_y, 2);

			if (RECT_CORNER_HEIGHT >= Math.sqrt(a + b)) {
				if (i == 0) return LEFT_TOP;
				if (i == 1) return RIGHT_TOP;
				if (i == 2) return LEFT_BOTTOM;
				if (i == 3) return RIGHT_BOTTOM;
			}
		}

		//判断框
		float top_left_x = four_corner_coordinate_positions[0][0];
		float top_left_y = four_corner_coordinate_positions[0][1];
		float top_right_x = four_corner_coordinate_positions[1][0];
		float top_right_y = four_corner_coordinate_positions[1][1];
		float lower_left_x = four_corner_coordinate_positions[2][0];
		float lower_left_y = four_corner_coordinate_positions[2][1];
		float lower_right_x = four_corner_coordinate_positions[3][0];
		float lower_right_y = four_corner_coordinate_positions[3][1];

		//判断左框
		if (isInside(top_left_x - RECT_CORNER_HEIGHT, top_left_y + RECT_CORNER_HEIGHT, lower_left_x + RECT_CORNER_HEIGHT, lower_left_y - RECT_CORNER_HEIGHT, touchX, touchY)) {
			return LEFT;
		}
		if (isInside(top_left_x + RECT_CORNER_HEIGHT, top_left_y - RECT_CORNER_HEIGHT, top_right_x - RECT_CORNER_HEIGHT, top_right_y + RECT_CORNER_HEIGHT, touchX, touchY)) {
			return TOP;
		}
		if (isInside(top_right_x - RECT_CORNER_HEIGHT, top_right_y + RECT_CORNER_HEIGHT, lower_right_x + RECT_CORNER_HEIGHT, lower_right_y - RECT_CORNER_HEIGHT, touchX, touchY)) {
			return RIGHT;
		}
		if (isInside(lower_left_x + RECT_CORNER_HEIGHT, lower_left_y - RECT_CORNER_HEIGHT, lower_right_x - RECT_CORNER_HEIGHT, lower_right_y + RECT_CORNER_HEIGHT, touchX, touchY)) {
			return BOTTOM;
		}

		return -1;
	}

	public void setOnViewTouchEventChanged(ChoiceBorderView.onViewTouchEventChanged onViewTouchEventChanged) {
		this.onViewTouchEventChanged = onViewTouchEventChanged;
	}

	/**
	 * Returns left column, right column, top row and bottom row, truncating each pixel position by
	 * the cell size. It is valid only after onLayout has set the corners and the cell sizes.
	 */
	public int[] getCoordinatePositions() {
		int[] Coordinate = new int[4];
		//x1
		Coordinate[0] = (int) (four_corner_coordinate_positions[0][0] / wspace);
		//x2
		Coordinate[1] = (int) (four_corner_coordinate_positions[3][0] / wspace);
		//y1
		Coordinate[2] = (int) (four_corner_coordinate_positions[0][1] / hspace);
		//y2
		Coordinate[3] = (int) (four_corner_coordinate_positions[3][1] / hspace);

		return Coordinate;
	}

	/**
	 * Inverse of getCoordinatePositions: each edge is placed at its index times the cell size.
	 * Values are not range-checked, and the array and cell sizes must already exist from onLayout.
	 */
	public void setCoordinatePositions(int[] coordinate){
		// A null array or one with fewer than 4 values leaves the rectangle unchanged.
		if(coordinate==null || coordinate.length<4){
			return;
		}

		int a1=coordinate[0];
		int a2=coordinate[1];
		int b1=coordinate[2];
		int b2=coordinate[3];

		//第一列[0][2]
		four_corner_coordinate_positions[0][0]=a1*wspace;
		four_corner_coordinate_positions[2][0]=a1*wspace;

		//第二列[1][3]
		four_corner_coordinate_positions[1][0]=a2*wspace;
		four_corner_coordinate_positions[3][0]=a2*wspace;

		//第一行[0][1]
		four_corner_coordinate_positions[0][1]=b1*hspace;
		four_corner_coordinate_positions[1][1]=b1*hspace;

		//第二行[2][3]
		four_corner_coordinate_positions[2][1]=b2*hspace;
		four_corner_coordinate_positions[3][1]=b2*hspace;

		// The hot windows must follow the new corners, or the next drag would step from the old
		// positions; the tracked coordinates are reset at the next press.
		rectHotValueLeft();
		rectHotValueRight();
		rectHotValueTop();
		rectHotValueBottom();
		invalidate();
	}


	/**
	 * Sums each character's width rounded up, so widths of 10.2 and 10.2 give 22; a null or empty
	 * string gives 0.
	 */
	public static int getTextWidth(Paint paint, String str) {
		int iRet = 0;
		if (str != null && str.length() > 0) {
			int len = str.length();
			float[] widths = new float[len];
			paint.getTextWidths(str, widths);
			for (int j = 0; j < len; j++) {
				iRet += (int) Math.ceil(widths[j]);
			}
		}
		return iRet;
	}

	/**
	 * 点在矩形内(4个点)
	 * x1左上角 x2右下角y1左上角 y2右下角
	 **/
	public static boolean isInside(double x1, double y1, double x2, double y2, double x, double y) {
		if (x <= x1) {
			return false;
		}

		if (x >= x2)
			return false;

		if (y <= y1)
			return false;

		if (y >= y2) {
			return false;
		}
		return true;

	}
}
