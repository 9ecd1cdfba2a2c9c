package com.solrinor.mediaVideo;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solrinor.bean.VideoWallBean;
import com.solrinor.camera.MediaActivity;
import com.solrinor.camera.sdk.R;

/**
 * Render thread of one video pane. It takes decoded frames from the PixelQueue, waits until each
 * is due by its timestamp (TimeStamp) and shows it in an ImageView added to the pane's scroll
 * view. The first frame tells the screen the picture is there (video_loading_success); the next
 * one marks the pane as playing and tells it rendering started (Start_Render_Vedio with the pane's
 * VideoWallBean). Pinch and drag zoom the picture, kept in the pane's MyMatrixState; a tap
 * selects the pane (Select_Vedio with its process_view_layout's id) and toggles the controls
 * (show_controller_popwindow), and a double tap switches between the wall and one pane
 * (double_click).
 */
public class DrawImage extends Thread {
    private final String TAG = "DrawImage";
    /**
     * Frames wider than this are shown subsampled, which keeps the conversion cheap.
     */
    private static final int MAX_SHOW_WIDTH = 640;
    private static final int MODE_FLAT = 0;
    private static final int MODE_CYLINDER = 1;
    private static final int MODE_BALL = 2;

    private final MediaActivity mediaActivity;
    private final VideoWallBean videoWallBean;
    private final PixelQueue pixelQueue;
    private final int width;
    private final int height;
    private final MyMatrixState matrixState;
    /**
     * Timestamp (ms) of the frame shown last; Player_audio syncs the audio to it.
     */
    public long videoTime;
    private volatile boolean isRun = true;
    private volatile boolean isPause = false;
    private volatile int mode = MODE_FLAT;
    private int shownFrames;
    private boolean isShowPosted = false;
    private ImageView imageView;
    private Bitmap lastBitmap;

    public DrawImage(MediaActivity mediaActivity, VideoWallBean videoWallBean, PixelQueue pixelQueue, int width, int height) {
        this.mediaActivity = mediaActivity;
        this.videoWallBean = videoWallBean;
        this.pixelQueue = pixelQueue;
        this.width = width;
        this.height = height;
        MyMatrixState state = videoWallBean.getMyMatrixState();
        this.matrixState = state != null ? state : new MyMatrixState();
    }

    public void startThread() {
        mediaActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                addView();
            }
        });
        start();
    }

    @Override
    public void run() {
        TimeStamp timeStamp = TimeStamp.getInstance();
        try {
            while (isRun) {
                VideoFrame frame;
                synchronized (pixelQueue.getLock()) {
                    frame = pixelQueue.getVideoFrame();
                    if (frame == null) {
                        if (isRun) {
                            pixelQueue.getLock().wait();
                        }
                        continue;
                    }
                }
                long delay = timeStamp.getDelay(this, frame.getTimeStamp());
                if (delay > 0) {
                    Thread.sleep(delay);
                }
                videoTime = frame.getTimeStamp();
                if (isPause) {
                    continue;
                }
                Bitmap bitmap = toBitmap(frame);
                if (bitmap != null) {
                    show(bitmap);
                }
            }
        } catch (InterruptedException e) {
            Log.i(TAG, "DrawImage interrupted");
        } finally {
            timeStamp.reset(this);
        }
    }

    public void stopThread() {
        isRun = false;
        synchronized (pixelQueue.getLock()) {
            pixelQueue.getLock().notifyAll();
        }
        mediaActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (imageView != null && imageView.getParent() != null) {
                    ((ViewGroup) imageView.getParent()).removeView(imageView);
                }
            }
        });
    }

    public void OnRes() {
        isPause = false;
    }

    public void OnPause() {
        isPause = true;
    }

    /**
     * The pane was resized (rotation, full screen): lay the view out again with the kept zoom.
     */
    public void screenChanged() {
        mediaActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (imageView != null) {
                    imageView.requestLayout();
                    applyMatrix();
                }
            }
        });
    }

    // Fisheye display modes: the plain renderer shows the picture as it is (flat), filling the pane
    // (cylinder), or cut to a circle (ball).
    public void cylinder() {
        mode = MODE_CYLINDER;
        screenChanged();
    }

    public void flat() {
        mode = MODE_FLAT;
        screenChanged();
    }

    public void ball() {
        mode = MODE_BALL;
        screenChanged();
    }

    /**
     * The last frame shown, scaled to width x height, or null before the first frame.
     */
    public synchronized Bitmap getBitmap(int width, int height) {
        if (lastBitmap == null || width <= 0 || height <= 0) {
            return null;
        }
        return Bitmap.createScaledBitmap(lastBitmap, width, height, true);
    }

    private void addView() {
        ViewGroup container = videoWallBean.getCgyScrollView();
        if (container == null || !isRun) {
            return;
        }
        imageView = new ImageView(mediaActivity);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        container.addView(imageView, 0, lp);
        imageView.setOnTouchListener(new ZoomListener());
        applyMatrix();
    }

    /**
     * Hands the bitmap to the UI thread. Only the newest one waits there, so frames are dropped
     * rather than queued when the UI thread is busy.
     */
    private void show(Bitmap bitmap) {
        synchronized (this) {
            lastBitmap = bitmap;
            if (isShowPosted) {
                return;
            }
            isShowPosted = true;
        }
        mediaActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Bitmap b;
                synchronized (DrawImage.this) {
                    b = lastBitmap;
                    isShowPosted = false;
                }
                if (!isRun) {
                    return;
                }
                if (imageView != null) {
                    imageView.setImageBitmap(mode == MODE_BALL ? circle(b) : b);
                }
                // the screen lays the pane out for the picture's size before rendering starts
                if (++shownFrames == 1) {
                    mediaActivity.getHandler().sendEmptyMessage(R.id.video_loading_success);
                } else if (shownFrames == 2) {
                    videoWallBean.setPlay(true);
                    mediaActivity.getHandler().obtainMessage(R.id.Start_Render_Vedio, videoWallBean).sendToTarget();
                }
            }
        });
    }

    private void applyMatrix() {
        if (imageView == null) {
            return;
        }
        imageView.setScaleType(mode == MODE_CYLINDER ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        imageView.setScaleX(matrixState.getScale());
        imageView.setScaleY(matrixState.getScale());
        imageView.setTranslationX(matrixState.getTransX());
        imageView.setTranslationY(matrixState.getTransY());
    }

    /**
     * Converts the decoded picture (I420 planes, or RGB565 pixels) to a bitmap.
     */
    private Bitmap toBitmap(VideoFrame frame) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        int step = (width + MAX_SHOW_WIDTH - 1) / MAX_SHOW_WIDTH;
        int w = width / step;
        int h = height / step;
        int[] argb = new int[w * h];
        byte[] y = frame.getYdata();
        byte[] u = frame.getUdata();
        byte[] v = frame.getVdata();
        byte[] pixels = frame.getPixelData();
        if (y != null && u != null && v != null && y.length >= width * height) {
            int cw = width / 2;
            for (int r = 0; r < h; r++) {
                int sy = r * step;
                for (int c = 0; c < w; c++) {
                    int sx = c * step;
                    int ci = (sy / 2) * cw + sx / 2;
                    int yy = (y[sy * width + sx] & 0xff) - 16;
                    int uu = (ci < u.length ? u[ci] & 0xff : 128) - 128;
                    int vv = (ci < v.length ? v[ci] & 0xff : 128) - 128;
                    int rr = clamp((298 * yy + 409 * vv + 128) >> 8);
                    int gg = clamp((298 * yy - 100 * uu - 208 * vv + 128) >> 8);
                    int bb = clamp((298 * yy + 516 * uu + 128) >> 8);
                    argb[r * w + c] = 0xff000000 | (rr << 16) | (gg << 8) | bb;
                }
            }
        } else if (pixels != null && pixels.length >= width * height * 2) {
            for (int r = 0; r < h; r++) {
                for (int c = 0; c < w; c++) {
                    int i = 2 * ((r * step) * width + c * step);
                    int p = (pixels[i] & 0xff) | ((pixels[i + 1] & 0xff) << 8);
                    int rr = (p >> 11) << 3;
                    int gg = ((p >> 5) & 0x3f) << 2;
                    int bb = (p & 0x1f) << 3;
                    argb[r * w + c] = 0xff000000 | (rr << 16) | (gg << 8) | bb;
                }
            }
        } else {
            return null;
        }
        // mutable, as the screenshot draws its watermark on (a copy of) it
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(argb, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : (value > 255 ? 255 : value);
    }

    private static Bitmap circle(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(out);
        canvas.translate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        canvas.drawCircle(source.getWidth() / 2f, source.getHeight() / 2f, size / 2f, paint);
        return out;
    }

    /**
     * Two fingers zoom, one finger drags the zoomed picture; a touch that neither zoomed nor moved
     * is a tap; the next tap within the double-tap timeout makes it a double tap.
     */
    private class ZoomListener implements View.OnTouchListener {
        private final ScaleGestureDetector detector = new ScaleGestureDetector(mediaActivity,
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector d) {
                        matrixState.zoom(d.getScaleFactor());
                        moved = true;
                        applyMatrix();
                        return true;
                    }
                });
        private float lastX;
        private float lastY;
        private boolean moved;
        private long lastTap;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            detector.onTouchEvent(event);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    moved = false;
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (event.getPointerCount() == 1 && !detector.isInProgress()) {
                        float dx = event.getRawX() - lastX;
                        float dy = event.getRawY() - lastY;
                        if (Math.abs(dx) + Math.abs(dy) > 8) {
                            moved = true;
                        }
                        if (matrixState.getScale() > 1f) {
                            matrixState.move(dx, dy, v.getWidth(), v.getHeight());
                            applyMatrix();
                        }
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (!moved) {
                        Handler handler = mediaActivity.getHandler();
                        if (lastTap != 0 && event.getEventTime() - lastTap <= ViewConfiguration.getDoubleTapTimeout()) {
                            lastTap = 0;
                            handler.sendEmptyMessage(R.id.double_click);
                        } else {
                            lastTap = event.getEventTime();
                            handler.obtainMessage(R.id.Select_Vedio, videoWallBean.getProcess_view_layout().getId(), 0).sendToTarget();
                            handler.sendEmptyMessage(R.id.show_controller_popwindow);
                        }
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    }
}
